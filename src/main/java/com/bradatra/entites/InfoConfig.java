/*
 * Serializable holder for one integer refresh time, exposed through a getter and setter.
 */
package com.bradatra.entites;

import java.io.Serializable;

public class InfoConfig implements Serializable{
int refreshTime;

    public int getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }
}
