/*
 * Maps the int role codes stored in ActivityTaskInfo to enum values, with UNKNOW for any
 * unrecognised code.
 */
package com.bradatra.module.timetask.enums;

public enum EUserRole {
    UNKNOW(-1),
    ALL(0),
    SHIPMASTER(1),
    SHIPMAN(2);

    private final int mRole;

    EUserRole(int role) {
        mRole = role;
    }

    public int getRole() {
        return mRole;
    }

    /**
     * prase starts from UNKNOW and replaces it only for 0, 1 or 2. So -1, 3 and any negative value
     * all return UNKNOW.
     */
    public static EUserRole prase(int roleValue) {
        EUserRole role = UNKNOW;
        switch (roleValue) {
            case 0:
                role = ALL;
                break;
            case 1:
                role = SHIPMASTER;
                break;
            case 2:
                role = SHIPMAN;
                break;
        }
        return role;
    }
}
