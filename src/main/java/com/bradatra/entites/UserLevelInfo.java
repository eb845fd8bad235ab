package com.bradatra.entites;

import com.rennolix.library.util.DateUtils;

/**
 * The user's level, experience and shells.
 */
public class UserLevelInfo {

    private int level;
    private String levelName;
    private int experience;
    /** Experience still missing for the next level. */
    private int nextLevelExp;
    /** Experience range of the current level. */
    private ExpInterval expInterval;
    private int shell;
    /** When it was cached, in millis. */
    private long createTime;

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getExperience() {
        return experience;
    }

    public int getNextLevelExp() {
        return nextLevelExp;
    }

    public ExpInterval getExpInterval() {
        return expInterval;
    }

    public int getShell() {
        return shell;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * True when the cached level was not saved today and must be fetched again.
     */
    public boolean isRefresh() {
        return !DateUtils.isSameDay(createTime);
    }

    /** Experience range of a level. */
    public static class ExpInterval {
        private int max;

        public int getMax() {
            return max;
        }
    }
}
