/*
 * BaseAdapter1 variant that shows a fixed header view at adapter position 0 and the data rows
 * after it, shifting every item lookup down by one.
 */
package com.rennolix.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class HeaderListAdapter<T> extends BaseAdapter1<T> {

    private View                               mHeaderView;
    private static final int HEADER_VIEW = 0x01;
    private static final int ITEM_VIEW   = 0x02;

    public HeaderListAdapter(Context _context, View vHeader) {
        super(_context);
        mHeaderView = vHeader;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty list still shows one row.
        return super.getItemCount() + 1;
    }

    public T getItem(int position) {
        // Maps an adapter position to a data index, so position 3 reads item 2; bindItemView
        // passes adapter positions, so rows bind correctly.
        return super.getItem(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            // The header is given full width and wrapping height each time its holder is created,
            // and it is never bound.
            mHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(mHeaderView) {};
        }
        return ViewHolder.create(mLayoutInflater, getItemLayoutId(), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != HEADER_VIEW) {
            bindItemView((ViewHolder)holder, position);
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public int getItemViewType(int position) {
        return position == 0 ? HEADER_VIEW : ITEM_VIEW;
    }

}
