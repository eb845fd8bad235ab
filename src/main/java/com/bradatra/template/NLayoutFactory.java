/*
 * Maps a card count from 1 to 5 to its layout helper; any other count, such as 0 or 6, yields
 * null, which callers must check.
 */
package com.bradatra.template;

public class NLayoutFactory {

    public static NLayoutHelper getNLayoutHelper(int layoutCount) {
        switch (layoutCount) {
            case 1:
                return new OneLayoutHelper();
            case 2:
                return new TwoLayoutHelper();
            case 3:
                return new ThreeLayoutHelper();
            case 4:
                return new FourLayoutHelper();
            case 5:
                return new FiveLayoutHelper();
            default:
                return null;
        }
    }
}
