package com.bradatra.entites;

import org.litepal.crud.DataSupport;

/**
 * Details of a news item, cached per news id.
 */
public class NewsDetails extends DataSupport {

    /** Column newsid, which rows are looked up by. */
    private int newsId;
    /** Whether the user liked it (column ispraise). */
    private boolean isPraise;
    /** Number of likes. */
    private int praise;
    private String title;
    private String content;
    private String source;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }
}
