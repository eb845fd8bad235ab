package com.bradatra.entites;

/**
 * A privilege shown on the level page.
 */
public class UserLevelPrivilege {

    public UserLevelPrivilege(int resId, String title, String des, boolean checked) {
        this.resId = resId;
        this.title = title;
        this.des = des;
        this.checked = checked;
    }

    /** Icon drawable. */
    private int resId;
    private String title;
    private String des;
    /** True when the privilege is open. */
    private boolean checked;

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public boolean isChecked() {
        return checked;
    }
}
