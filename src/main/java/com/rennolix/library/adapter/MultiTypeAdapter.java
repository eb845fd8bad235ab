/*
 * BaseAdapter over Visitable items whose view type is a layout resource id; the adapter inflates
 * that layout and the TypeFactory turns it into a holder.
 */
package com.rennolix.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class MultiTypeAdapter<T extends TypeFactory> extends BaseAdapter<Visitable, MultiTypeViewHolder> {

    private T mTypeFactory;

    public MultiTypeAdapter(Context context, T type) {
        super(context);
        mTypeFactory = type;
    }

    @Override
    public MultiTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is inflated directly as a layout, so the subclass's getItemViewType must return
        // a layout resource id.
        View itemView = View.inflate(parent.getContext(), viewType, null);
        return mTypeFactory.createViewHolder(viewType, itemView);
    }

    @Override
    protected void bindViewHolder(MultiTypeViewHolder holder, Visitable data, int position) {
        holder.setUpView(getItem(position), position, this);
    }

    @Override
    public final int getItemViewType(int position) {
        return getItemViewType(getItem(position), mTypeFactory);
    }

    abstract public int getItemViewType(Visitable visitable, T typeFactory);

}
