/*
 * Holder base for single-layout lists that binds itself from one item, its position and the
 * adapter.
 */
package com.rennolix.library.adapter;

import android.content.Context;
import android.view.View;

public abstract class SingleTypeViewHolder<T> extends BaseViewHolder<T> {


    public SingleTypeViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    public abstract void setUpView(T data, int position, SingleTypeAdapter adapter);

}
