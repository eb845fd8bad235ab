/*
 * Constructing it puts a classic pull-to-refresh header on the list. The last-update time is tied
 * to the given context, so each page keeps its own.
 */
package com.bradatra.base;

import android.content.Context;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

/**
 * 列表下拉刷新头：经典刷新头，"上次更新"时间按页面分别记录
 */
public class RefheshHelper {

    public RefheshHelper(Context context, SwipeRecyclerView swipeRecyclerView) {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(context);
        swipeRecyclerView.setHeaderView(header);
    }
}
