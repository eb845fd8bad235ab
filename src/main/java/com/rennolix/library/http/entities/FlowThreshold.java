package com.rennolix.library.http.entities;

import java.io.Serializable;

/**
 * Data-flow threshold notice sent in GlobalData: which threshold was reached (0 resets) and the
 * notice's title and text.
 */
public class FlowThreshold implements Serializable {

    private int    flag;
    private String title;
    private String info;

    public int getFlag() {
        return flag;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }
}
