package com.bradatra.entites;

/**
 * Paging fields shared by paged responses.
 */
public class MoreInfo {

    /** Cursor for the next page. */
    private int lastId;
    /** True while a further page may be requested. */
    private boolean more;

    public int getLastId() {
        return lastId;
    }

    public boolean isMore() {
        return more;
    }
}
