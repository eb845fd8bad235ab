/*
 * Adapter base for ListView-style widgets over a list of T, with a single layout from getLayoutId.
 * getView builds a new ViewHolder on every call and hands it, with the item, its view and its
 * position, to conver. refresh replaces or appends the list and always notifies a full data
 * change.
 */
package com.rennolix.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter公共适配类
 */

public abstract class CommonAdapter<T> extends android.widget.BaseAdapter {
    //公共上下文
    protected Context mContext;
    //公共的数据源
    protected List<T> mDatas;
    //公共的视图填充器
    private LayoutInflater mInflater;

    public CommonAdapter(Context context){
        this(context,null);
    }

    public CommonAdapter(Context context, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        if (datas == null)
            mDatas = new ArrayList<>();
        else mDatas = datas;

    }
    public int getCount() {
        if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public long getItemId(int position) {
        // Ids are the positions themselves, so they change whenever rows shift after a refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.create(mInflater,getLayoutId(),parent);
        conver(holder, getItem(position), holder.getItemView(),position);
        return holder.getItemView();
    }

    /**
     * 刷新数据
     * @param data
     */
    public void refresh(List<T> data){
        refresh(data,true);
    }

    /**
     * 刷新数据
     * @param data
     * @param flush true 覆盖数据  false  追加数据
     */
    public void refresh(List<T> data,boolean flush){
        if (data == null) {
            // A null batch is treated as empty, so refresh(null) clears the list and refresh(null,
            // false) only sends a notification.
            data = new ArrayList<>();
        }
        if (flush) {
            if (data == mDatas) {
                data = new ArrayList<>(data);
            }
            mDatas.clear();
        }
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public abstract void conver(ViewHolder holder, T item, View itemView, int position);
    protected abstract int getLayoutId();
}
