/*
 * Base RecyclerView holder that binds one data item and routes clicks on the row view to
 * overridable hooks. setupDatas stores the item, which later onClick and onLongClick pass to
 * onItemClick and onItemLongClick. Child views are looked up by id once and cached for reuse.
 */
package com.rennolix.library.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{

	/**
	 * 上下文
	 */
	protected Context mContext;

	/**
	 * 每个组件的缓存
	 */
	private SparseArray<View> mViews;
	private View mItemView;
	protected T mDatas;

	public BaseViewHolder(View itemView, Context context) {
		super(itemView);
		this.mContext = context;
		mViews = new SparseArray<>();
		mItemView = itemView;
		// Checked once in the constructor, so enabling clicks later has no effect.
		if (isItemClickEnable()) {
			mItemView.setOnClickListener(this);
		}
		mItemView.setOnLongClickListener(this);
	}

	/**
	 * 通过ViewId获得控件,如果缓存存在则返回，不存在则findById
	 *
	 * @param viewId 控件id
	 * @return 获得的view
	 */
	protected View getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mItemView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return view;
	}

	public View getItemView() {
		return mItemView;
	}

	public void setText(int viewId,String word){
		TextView tv = (TextView) getView(viewId);
		if (tv != null) {
			tv.setText(word);
		}
	}

	public void setupDatas(T obj) {
		this.mDatas = obj;
	}

	@Override
	public final void onClick(View v) {
		// Passes null if setupDatas was never called.
		onItemClick(mDatas);
	}

	@Override
	public boolean onLongClick(View v) {
		onItemLongClick(mDatas);
		// Return value tells Android whether the long press was consumed; default false.
		return isItemLongClick();
	}

	protected boolean isItemClickEnable() {
		return false;
	}

	protected boolean isItemLongClick(){
		return false;
	}
	protected void onItemClick(T obj) {

	}

	protected void onItemLongClick(T obj) {

	}

}
