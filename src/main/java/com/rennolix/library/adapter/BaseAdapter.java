/*
 * RecyclerView adapter base that holds a list of T, stores each bound item in its BaseViewHolder
 * and delegates the rest of binding to bindViewHolder. refresh either replaces the list and
 * scrolls to the top, or appends a non-empty batch.
 */
package com.rennolix.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected LayoutInflater mInflater;

    private RecyclerView mRecyclerView;
    private List<T> mDatas = new ArrayList<>();

    public BaseAdapter(Context context, List<T> datas) {
        mContext = context;
        // A non-null list is kept by reference, so later changes made through getDatas or through
        // the caller's list act on the adapter's data directly.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mInflater = LayoutInflater.from(context);
    }

    public BaseAdapter(Context context) {
        this(context, null);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        T data = getItem(position);
        // Storing the item first lets the holder's click and long-click callbacks receive it.
        holder.setupDatas(data);
        bindViewHolder(holder, data, position);
    }

    abstract protected void bindViewHolder(VH holder, T data, int position);

    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void refresh(List<T> datas) {
        refresh(datas, true);
    }

    public void refresh(List<T> datas, boolean isRefresh) {
        if (isRefresh) {
            List<T> list = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
            mDatas.clear();
            mDatas.addAll(list);
            notifyDataSetChanged();
            // Uses the RecyclerView captured in onAttachedToRecyclerView; before that there is
            // nothing to scroll.
            if (mRecyclerView != null) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        } else {
            if (datas != null) {
                // In append mode a null or empty batch changes nothing and sends no notification.
                if (datas.size() == 0) {
                    return;
                }
                mDatas.addAll(datas);
                notifyItemRangeInserted(getItemCount() - datas.size(), datas.size());
            }
        }
    }

    public List<T> getDatas() {
        return mDatas;
    }

}
