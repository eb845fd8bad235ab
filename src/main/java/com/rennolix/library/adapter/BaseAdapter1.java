/*
 * Simple RecyclerView adapter over a list of T that uses one item layout for every row and builds
 * holders with ViewHolder.create. Binding calls both convert hooks. When a listener is set,
 * binding also attaches a click handler that reports the holder, the item and its position. Data
 * changes go through refresh, which replaces the list, or loadMore, which appends; loadData
 * chooses between them with a flag.
 */
package com.rennolix.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter1<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mDatas;

    public BaseAdapter1(Context context) {
        this(context, null);
    }

    public BaseAdapter1(Context _context, List<T> _datas) {
        mContext = _context;
        mLayoutInflater = LayoutInflater.from(_context);
        // A non-null list is kept by reference, not copied.
        mDatas = _datas == null ? new ArrayList<T>() : _datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mLayoutInflater, getItemLayoutId(), parent);
    }

    protected abstract int getItemLayoutId();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ViewHolder) holder, position);
    }

    protected void bindItemView(final ViewHolder viewHolder, final int position) {
        // Both hooks run for every row: the abstract two-argument one and the empty position-aware
        // one, which subclasses may override when they need the index.
        convert(viewHolder, getItem(position));
        convert(viewHolder, getItem(position), position);
        // Without a listener no click handler is attached, and holders bound before
        // setOnItemClickListener keep none until they are bound again.
        if (mOnItemClickListener == null) return;
        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; it is not looked up again on click.
                mOnItemClickListener.onItemClick(viewHolder, getItem(position), position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T item);

    protected void convert(ViewHolder holder, T item, int position) {

    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void loadData(List<T> datas, boolean isRefresh) {
        if (isRefresh) {
            refresh(datas);
        } else {
            loadMore(datas);
        }
    }

    public void refresh(List<T> datas) {
        List<T> temp = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
        mDatas.clear();
        mDatas.addAll(temp);
        notifyDataSetChanged();
    }

    public void loadMore(List<T> datas) {
        if (isEmpty(datas))
            return;
        // Read before addAll, so it is the index of the first new row; for example, 10 rows plus 5
        // new ones notifies 5 rows inserted at 10.
        int position = getItemCount();
        mDatas.addAll(datas);
        notifyItemRangeInserted(position, datas.size());
    }

    public void add(T item) {
        mDatas.add(item);
        notifyItemInserted(getItemCount() - 1);
    }

    public boolean isEmpty(List<T> datas) {
        return datas == null || datas.size() == 0;
    }

    public void loadData(T data) {
        if (data != null) {
            mDatas.add(data);
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public List<T> getDatas() {
        return mDatas;
    }

    private OnItemClickListener<T> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(ViewHolder viewHolder, T data, int position);
    }

}
