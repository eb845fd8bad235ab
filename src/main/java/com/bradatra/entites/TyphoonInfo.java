package com.bradatra.entites;

import com.bradatra.enums.OnePlusNInfo;

/**
 * Typhoon warning shown on the weather card.
 */
public class TyphoonInfo {

    private String title;
    private String content;
    private String url;
    /** True while a typhoon warning is out. */
    private boolean typhoon;
    /** When it was cached, in millis. */
    private long time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public boolean isTyphoon() {
        return typhoon;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Builds the warning from the weather module's entry; a warning is out when the entry names its page.
     */
    public static TyphoonInfo parse(OnePlusNInfo info) {
        TyphoonInfo typhoonInfo = new TyphoonInfo();
        typhoonInfo.title = info.getTitle();
        typhoonInfo.content = info.getContent();
        typhoonInfo.url = info.getUrl();
        typhoonInfo.typhoon = info.getUrl() != null && info.getUrl().length() > 0;
        return typhoonInfo;
    }
}
