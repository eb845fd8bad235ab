/*
 * Page of experience records that adds the user's total and its rows to the paging fields
 * inherited from MoreInfo. The list getter returns the field as held, which is null when never
 * set.
 */
package com.bradatra.entites;

import java.util.List;

/**
 * One page of the user's experience records.
 */
public class ExperienceInfo extends MoreInfo {

    /** Total experience of the user. */
    private int experience;
    private List<Info> list;

    public int getExperience() {
        return experience;
    }

    public List<Info> getList() {
        return list;
    }

    /**
     * Each row's experience is a String, unlike the int total, so it is kept as received rather
     * than summed.
     */
    public static class Info {
        private String origin;
        private String created_at;
        private String experience;

        public String getOrigin() {
            return origin;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getExperience() {
            return experience;
        }
    }
}
