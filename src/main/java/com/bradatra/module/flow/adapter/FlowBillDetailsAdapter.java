/*
 * Shows a flow bill as a RecyclerView list whose first position is a header and whose other
 * positions are data rows. Item count and item lookup are both shifted by one so that the header
 * takes position 0. Each content row is filled from a FlowBillDetailsInfo through a holder whose
 * text views are bound by view id. The inflated header view is kept so that callers can reach it
 * once the list has created it.
 */
package com.bradatra.module.flow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.R;
import com.bradatra.entites.FlowBillDetailsInfo;
import com.rennolix.library.adapter.BaseAdapter1;
import com.rennolix.library.adapter.ViewHolder;

public class FlowBillDetailsAdapter extends BaseAdapter1<FlowBillDetailsInfo> {

    private View mHeaderView;

    private static final int HEADER = 1;

    private static final int YEAR_ROW = 2;

    public FlowBillDetailsAdapter(Context context) {
        super(context);
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the header type, and every other position falls back to the base
        // class's type.
        if (position == 0) {
            return HEADER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (HEADER == viewType) {
            // The header view is stored so that getHeaderView can return it. It stays null until
            // the list first asks for a header holder, and it is replaced each time a new one is
            // created.
            mHeaderView = mLayoutInflater.inflate(R.layout.layout_flow_bill_details_header, viewGroup, false);
            return new HeaderViewHolder(mHeaderView);
        }

        View view = mLayoutInflater.inflate(R.layout.item_flow_bill_content, viewGroup, false);
        return new ContentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the header, so 5 data items make 6 positions.
        return super.getItemCount() + 1;
    }

    // Position 0 is the header, so data items are shifted by one
    @Override
    public FlowBillDetailsInfo getItem(int position) {
        return super.getItem(position - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof HeaderViewHolder) {

        } else {
            // Here i is at least 1, so getItem(i) reads data index i - 1; position 1 shows the
            // first item.
            FlowBillDetailsInfo item = getItem(i);
            ContentViewHolder contentViewHolder = (ContentViewHolder) viewHolder;
            contentViewHolder.mTxtTimeSlot.setText(item.getExplain());
            contentViewHolder.mTxtIp.setText("上网IP：" + item.getLoginIp());
            contentViewHolder.mTxtCostFlow.setText("消费：" + item.getUseFlow());
            // The ship name view is shown only when the item has a non-empty ship name, and
            // removed from the layout otherwise. This way a recycled holder never keeps an earlier
            // row's name.
            String currentShip = item.getCurrentShip();
            if (!TextUtils.isEmpty(currentShip)) {
                contentViewHolder.mTxtShipName.setVisibility(View.VISIBLE);
                contentViewHolder.mTxtShipName.setText(currentShip);
            } else {
                contentViewHolder.mTxtShipName.setVisibility(View.GONE);
            }

        }

    }

    @Override
    protected void convert(ViewHolder holder, FlowBillDetailsInfo flowBillDetailsInfo) {

    }

    @Override
    protected int getItemLayoutId() {
        return 0;
    }


    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_time_slot)
        TextView mTxtTimeSlot;
        @BindView(R.id.txt_ip)
        TextView mTxtIp;
        @BindView(R.id.txt_cost_flow)
        TextView mTxtCostFlow;
        @BindView(R.id.txt_ship_name)
        TextView mTxtShipName;

        public ContentViewHolder(View view) {
            super(view);
            // Fills the four annotated TextView fields from the row view through the generated
            // binding class.
            ButterKnife.bind(this, view);
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }


}
