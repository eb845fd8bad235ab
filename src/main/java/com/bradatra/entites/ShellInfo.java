/*
 * Holds the user's total shell count and one page of shell records. Each record is a content line,
 * a creation time and a number, all kept as strings. Paging comes from the parent MoreInfo.
 */
package com.bradatra.entites;

import java.util.List;

/**
 * One page of the user's shell records.
 */
public class ShellInfo extends MoreInfo {

    /** Shells the user holds. */
    private int shell;
    private List<Info> list;

    public int getShell() {
        return shell;
    }

    public List<Info> getList() {
        return list;
    }

    /**
     * created_at and number stay strings as received; nothing here parses them.
     */
    public static class Info {
        private String content;
        private String created_at;
        private String number;

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getNumber() {
            return number;
        }
    }
}
