package com.bradatra.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * vlayout子适配器基类：持有一组数据，子类给出LayoutHelper、ViewHolder和绑定
 */
public abstract class SubAdapter<T, VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    private List<T> mDatas = new ArrayList<>();

    public SubAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Holds the given list itself (null becomes an empty list), so later changes made through
     * getDatas act on it, and redraws.
     */
    public void refresh(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public T getData(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
