/*
 * Renders a grid of purchasable packages and keeps a single selection among them. conver fills
 * each cell in one of two text layouts chosen by isFlowCharge, then shows the note and the checked
 * state. It also attaches a click handler that moves the checked flag to that item, redraws every
 * cell and notifies the optional listener. getCheckedItem and clearChecked read and reset the same
 * flags on the adapter's data list, so the selection lives in the entities rather than in the
 * views.
 */
package com.bradatra.module.recharge.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.R;
import com.bradatra.module.recharge.entities.FlowPackageEntity;
import com.rennolix.library.adapter.CommonAdapter;
import com.rennolix.library.adapter.ViewHolder;

import java.util.List;

public class FlowGridAdapter extends CommonAdapter<FlowPackageEntity> {

    /**
     * Fired after a click has already updated the selection. It carries no item, so callers fetch
     * the choice with getCheckedItem.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }

    private OnItemClickListener mOnItemClickListener;
    /**
     * True shows the flow size as the headline with a "price:" line below; false shows the price
     * as the headline with the package name below.
     */
    private boolean isFlowCharge;


    public FlowGridAdapter(Context context, boolean isFlowCharge) {
        super(context);
        this.isFlowCharge = isFlowCharge;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void conver(ViewHolder holder, final FlowPackageEntity flowPackageEntity, View
            itemView, int pos) {
        // Keeps only the part of the price before the first dot: "30.00" gives "30元", and "30"
        // also gives "30元".
        String charge = flowPackageEntity.getPrice().split("\\.")[0] + "元";
        if (isFlowCharge) {
            holder.setText(R.id.txt_flow, flowPackageEntity.getFlow() + "M");
            holder.setText(R.id.txt_charge, "售价：" + charge);
        } else {
            holder.setText(R.id.txt_flow, charge);
            holder.setText(R.id.txt_charge, flowPackageEntity.getName());
        }
        TextView txtChargeDes = (TextView) holder.getView(R.id.txt_charge_des);
        if (TextUtils.isEmpty(flowPackageEntity.getNote())) {
            txtChargeDes.setVisibility(View.GONE);
        } else {
            txtChargeDes.setVisibility(View.VISIBLE);
            txtChargeDes.setText(flowPackageEntity.getNote());
        }
        ImageView imvChecked = (ImageView) holder.getView(R.id.img_checked);
        LinearLayout imgFlow = (LinearLayout) holder.getView(R.id.group_flow);
        // Both branches set visibility and background explicitly, so whatever the cell showed for
        // an earlier item is always overwritten.
        if (flowPackageEntity.isChecked()) {
            imvChecked.setVisibility(View.VISIBLE);
            imgFlow.setBackgroundResource(R.drawable.shape_item_flow_grid_checked);
        } else {
            imgFlow.setBackgroundResource(R.drawable.shape_item_flow_grid_normal);
            imvChecked.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every entry before checking this one keeps at most one item checked.
                // notifyDataSetChanged then redraws all cells with the new flags before the
                // listener runs.
                List<FlowPackageEntity> data = getDatas();
                for (FlowPackageEntity entity : data) {
                    entity.setChecked(false);
                }
                flowPackageEntity.setChecked(true);
                notifyDataSetChanged();
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick();
            }
        });
    }

    /**
     * Returns the first checked entity, or null when nothing has been clicked yet or after
     * clearChecked.
     */
    public FlowPackageEntity getCheckedItem() {
        List<FlowPackageEntity> data = getDatas();
        for (FlowPackageEntity entity : data) {
            if (entity.isChecked()) {
                return entity;
            }
        }
        return null;
    }

    public void clearChecked() {
        List<FlowPackageEntity> data = getDatas();
        for (FlowPackageEntity entity : data) {
            entity.setChecked(false);
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_flow_online;
    }
}
