/*
 * Persists a seven-day forecast text through LitePal, together with a fishery name, publish date,
 * a long time value and a 0/1 latest flag. DataSupport supplies saving and querying, and getId
 * exposes the row id LitePal keeps.
 */
package com.bradatra.entites;

import org.litepal.crud.DataSupport;

public class SevenDaysWeather extends DataSupport {

    /**
     * True only when the stored flag is 1. The setter takes the raw int, so any value other than 1
     * reads as not latest.
     */
    public boolean isLatest() {
        return isLatest == 1;
    }
    public void setIsLatest(int isLatest) {
        this.isLatest = isLatest;
    }


    private int isLatest;
    private String publishDate;

    private long time;
    private String contents;

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String content) {
        this.contents = content;
    }

    public String getFishery_name() {
        return fishery_name;
    }

    public void setFishery_name(String fishery_name) {
        this.fishery_name = fishery_name;
    }

    private String fishery_name;

    /**
     * No id field is declared here, so the id comes from getBaseObjId.
     */
    public long getId() {
        return getBaseObjId();
    }
}
