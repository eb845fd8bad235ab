/*
 * Traffic modes with int codes 1 to 3, plus converters between a list position and a code.
 */
package com.bradatra.enums;

/**
 * 流量类型
 */
public enum TrafficType {
    NORMAL(1),
    SAVE(2),
    SUPER_SAVE(3);

    private int mType;
    TrafficType(int type){
        this.mType = type;
    }


    public int  valueOf() {
        return mType;
    }

    /**
     * Position 0 gives 2 (SAVE), 1 gives 3 (SUPER_SAVE), and any other position gives 1 (NORMAL).
     */
    public static int prasePatterns(int pos){
        TrafficType type;
        if (pos == 0){
            type= TrafficType.SAVE;
        }else if (pos == 1){
            type = SUPER_SAVE;
        }else type = NORMAL;
        return type.valueOf();
    }

    public static int prasePosition(int value){
        // Reverses prasePatterns: code 1 gives position 2, code 2 gives 0, and 3 or any other code
        // gives 1.
        if (value == 1){
            return 2;
        }else if (value == 2){
            return 0;
        }else return 1;

    }
}
