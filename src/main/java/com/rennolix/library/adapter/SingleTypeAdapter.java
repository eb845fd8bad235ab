/*
 * BaseAdapter with one item layout, where the subclass builds the holders and each holder binds
 * itself through setUpView.
 */
package com.rennolix.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SingleTypeAdapter<T, VH extends SingleTypeViewHolder> extends BaseAdapter<T, VH> {

    public SingleTypeAdapter(Context context) {
        this(context, null);
    }

    public SingleTypeAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the item root's layout attributes are
        // honoured and the RecyclerView attaches it later.
        return newViewHolder(mInflater.inflate(getItemLayoutId(), parent, false));
    }

    @Override
    protected void bindViewHolder(VH holder, T data, int position) {
        holder.setUpView(data, position, this);
    }

    /**
     * 获取子类的ViewHolder对象
     * @param itemView 子类的ItemView
     * @return 子类的ViewHolder
     */
    protected abstract VH newViewHolder(View itemView);

    /**
     * 获取子类ViewHolder的布局id
     * @return 布局id
     */
    protected abstract int getItemLayoutId();
}
