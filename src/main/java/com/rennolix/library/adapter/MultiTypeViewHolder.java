/*
 * Holder base for Visitable items that sets itself up from the item, its position and the adapter.
 */
package com.rennolix.library.adapter;

import android.content.Context;
import android.view.View;

public abstract class MultiTypeViewHolder<T extends Visitable> extends BaseViewHolder<T> {

    public MultiTypeViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    abstract public void setUpView(T visitable, int position, MultiTypeAdapter adapter);
}
