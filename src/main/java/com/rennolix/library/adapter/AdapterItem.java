/*
 * Contract for a list item: layout id, view binding and per-position data.
 */
package com.rennolix.library.adapter;

import android.support.annotation.LayoutRes;

public interface AdapterItem<T> {

    @LayoutRes
    int getLayoutResId();

    void bindView(AdapterItem viewHolder);

    void handlerData(T data, int position);

}
