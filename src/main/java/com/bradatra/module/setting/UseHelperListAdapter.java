/*
 * Shows help entries by name in a RecyclerView and routes each row's tap to onItemClick. By
 * default, onItemClick opens the entry's URL in the app's web container. refresh replaces the
 * whole list and redraws every row, and subclasses override onItemClick to send some entries
 * elsewhere.
 */
package com.bradatra.module.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradatra.R;
import com.bradatra.base.UniversalWebActviity;
import com.bradatra.entites.UseHeplerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用帮助列表：每行显示名称，点击打开该条目的帮助网页
 */
public class UseHelperListAdapter extends RecyclerView.Adapter<UseHelperListAdapter.ViewHolder> {
    /**
     * The adapter's own list; refresh copies entries into it instead of keeping the caller's list.
     */
    private List<UseHeplerBean> mInfos = new ArrayList<>();
    protected final Context mContext;

    public UseHelperListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_use_helper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UseHeplerBean info = mInfos.get(position);
        holder.mTxtName.setText(info.getName());
        // A new listener on each bind captures that row's entry, so a recycled view opens the
        // entry it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(info);
            }
        });
    }

    /**
     * Opens the entry's help page in the web container.
     */
    protected void onItemClick(UseHeplerBean info) {
        UniversalWebActviity.launch(mContext, info.getUrl(), true);
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    public void refresh(List<UseHeplerBean> list) {
        // A null list throws here; an empty one clears all rows.
        mInfos.clear();
        mInfos.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTxtName;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtName = (TextView) itemView.findViewById(R.id.txt_name);
        }
    }
}
