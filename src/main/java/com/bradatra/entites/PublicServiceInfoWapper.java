/*
 * Wraps a list of PublicServiceInfo entries behind a getter and setter, with nothing else.
 */
package com.bradatra.entites;

import java.util.List;

public class PublicServiceInfoWapper {


    private List<PublicServiceInfo> list;

    public List<PublicServiceInfo> getList() {
        return list;
    }

    public void setList(List<PublicServiceInfo> list) {
        this.list = list;
    }
}
