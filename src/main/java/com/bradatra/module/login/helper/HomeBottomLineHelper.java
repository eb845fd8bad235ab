/*
 * Adds one divider row at the end of the home list. SingleLayoutHelper lays out that one item from
 * item_home_bottom_line; it has no data to bind and reports view type HOME_BOTTOM_LINE. getAdapter
 * creates a new adapter on every call, and recycle has nothing to release.
 */
package com.bradatra.module.login.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bradatra.R;
import com.bradatra.base.SubAdapter;
import com.bradatra.constants.ViewTypeConotant;

/**
 * 主页底部分割线
 */
public class HomeBottomLineHelper extends Helper {
    public HomeBottomLineHelper(Context context) {
        super(context);
    }

    @Override
    public DelegateAdapter.Adapter getAdapter() {
        return new HomeBottomLineAdapter(mContext);
    }

    @Override
    public void recycle() {

    }

    /**
     * Takes no data: the count is fixed at one and binding does nothing, so the row only shows its
     * layout.
     */
    private class HomeBottomLineAdapter extends SubAdapter<com.bradatra.entites.Void, ItemViewHolder> {

        public HomeBottomLineAdapter(Context context) {
            super(context);
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            LayoutHelper layoutHelper = new SingleLayoutHelper();

            return layoutHelper;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(mInflater.inflate(R.layout.item_home_bottom_line, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            //no op
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return ViewTypeConotant.HOME_BOTTOM_LINE;
        }
    }

    /**
     * Holds only the inflated view, since nothing in the row is changed after inflation.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

    }
}
