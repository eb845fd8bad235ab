/*
 * RecyclerView holder base that caches child views by id and keeps the bound item. It turns clicks
 * and long clicks into onItemClick and onItemLongClick calls that carry that item. Clicks are
 * wired only when isItemClickEnable returns true; long clicks are always wired.
 */
package com.rennolix.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    protected T mDatas;
    protected Context       mContext;

    private SparseArray<View> mViews;
    private View              mItemView;

    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mViews = new SparseArray<>();
        mItemView = itemView;
        // Called from the constructor, so an override runs before subclass fields are initialised
        // and cannot rely on them.
        if (isItemClickEnable()) {
            mItemView.setOnClickListener(this);
        }
        mItemView.setOnLongClickListener(this);
    }

    protected <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // A lookup that finds nothing stores null, which the next call treats as a miss and
        // searches again.
        if (view == null) {
            view = mItemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public View getItemView() {
        return mItemView;
    }

    public void setText(int viewId, String text) {
        TextView txt = (TextView) getView(viewId);
        if (txt != null) {
            txt.setText(text);
        }
    }

    public void setupDatas(T data) {
        mDatas = data;
    }


    @Override
    public final void onClick(View v) {
        onItemClick(mDatas);
    }

    @Override
    public boolean onLongClick(View v) {
        onItemLongClick(mDatas);
        // Returning false leaves the long click unconsumed.
        return isItemLongClick();
    }

    protected void onItemClick(T data) {
    }

    protected void onItemClick(int position, T data) {
    }

    protected void onItemLongClick(T data) {
    }

    protected boolean isItemClickEnable() {
        return false;
    }

    protected boolean isItemLongClick() {
        return false;
    }
}
