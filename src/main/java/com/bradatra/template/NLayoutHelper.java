/*
 * Pairs a configured one-plus-N layout with its card count.
 */
package com.bradatra.template;

import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;

public interface NLayoutHelper {
    OnePlusNLayoutHelper getOnePlusNLayoutHelper();

    int getItemCount();
}
