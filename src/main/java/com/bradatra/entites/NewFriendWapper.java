/*
 * Extends MoreInfo with a list of NewFriendInfo entries, exposed through a getter and setter.
 */
package com.bradatra.entites;

import java.util.List;

public class NewFriendWapper extends MoreInfo{


    private List<NewFriendInfo> list;

    public List<NewFriendInfo> getList() {
        return list;
    }

    public void setList(List<NewFriendInfo> list) {
        this.list = list;
    }


}
