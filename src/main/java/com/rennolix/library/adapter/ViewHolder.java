/*
 * Wraps one item view; getView searches the view tree the first time an id is asked for and
 * answers later calls for that id from a per-holder cache.
 */
package com.rennolix.library.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holder of one inflated item layout that caches its child views by id; serves both RecyclerView
 * and ListView adapters.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * An id that findViewById misses is stored as null, so that id is searched again on every
     * call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mItemView;

    public ViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
    }

    public static ViewHolder create(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(layoutId, parent, false));
    }

    public View getItemView() {
        return mItemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong subtype throws ClassCastException at the caller's
        // assignment.
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        // An id missing from this layout is skipped without error.
        if (textView != null) {
            textView.setText(text);
        }
    }
}
