/*
 * Maps a user's numeric level to a drawable resource id, with one set for small icons and one for
 * larger images; both methods use the same level rule.
 */
package com.bradatra.util;

import com.bradatra.R;
import com.bradatra.entites.UserLevelInfo;

public class UserLevelHelper {

    /**
     * levelInfo must be non-null, because getLevel is called on it at once.
     */
    public static int praseIcon(UserLevelInfo levelInfo){
        int level = levelInfo.getLevel();
        switch(level){
            case 2:
                return R.drawable.ic_level_2;
            case 3:
                return R.drawable.ic_level_3;
            case 4:
                return R.drawable.ic_level_4;
            case 5:
                return R.drawable.ic_level_5;
            case 6:
                return R.drawable.ic_level_6;
            // Any level other than 2 to 6, including 1, 0, negative values and values above 6,
            // falls back to the level-1 icon.
            default:
                return R.drawable.ic_level_1;
        }
    }

    public static int praseImg(UserLevelInfo levelInfo){
        int level = levelInfo.getLevel();
        switch(level){
            case 2:
                return R.drawable.img_level2;
            case 3:
                return R.drawable.img_level3;
            case 4:
                return R.drawable.img_level4;
            case 5:
                return R.drawable.img_level5;
            case 6:
                return R.drawable.img_level6;
            // Same fallback as praseIcon: levels outside 2 to 6 get the level-1 image.
            default:
                return R.drawable.img_level1;
        }
    }
}
