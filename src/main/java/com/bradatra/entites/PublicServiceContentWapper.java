/*
 * Wraps a list of PublicServiceContentV520 entries behind a getter and setter, with no other state
 * or logic.
 */
package com.bradatra.entites;

import com.bradatra.im.entites.PublicServiceContentV520;

import java.util.List;

public class PublicServiceContentWapper {

    private List<PublicServiceContentV520> list;

    public List<PublicServiceContentV520> getList() {
        return list;
    }

    public void setList(List<PublicServiceContentV520> list) {
        this.list = list;
    }
}
