/*
 * A full-screen popup that lets the user choose between all records and this device's records, and
 * reports each change to a listener. The choice is written to shared preferences through SPUtils
 * under KEY_RECHARGE_RECORD_TYPE. mCurrChecked mirrors that choice in memory, so only an actual
 * change fires the callback. Building the popup always resets the stored choice to all. The
 * Context passed in must be an Activity, because the constructor casts it to find the content view
 * used as the anchor.
 */
package com.bradatra.module.recharge.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bradatra.R;
import com.lib.utils.util.SPUtils;

public class RechargeRecordPopWindow {
	private static final String KEY_RECHARGE_RECORD_TYPE = "KEY_RECHARGE_RECORD_TYPE";

	private PopupWindow popupWindow;
	private Context mContext;
	private Drawable mDrawable;
	private View rootView;
	private CheckedTextView mTxtAll;
	private CheckedTextView mTxtOwn;

	/**
	 * true means all records are selected. It is compared on every touch, so repeated touches on
	 * the current option do nothing.
	 */
	private boolean mCurrChecked;
	private ImageView imgIndicator;
	private int offY = 0;
	private onItemClickListener mOnItemClickListener;

	public RechargeRecordPopWindow(Context context) {
		mContext = context;
		offY = mContext.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
		// This cast throws ClassCastException if the popup is built from a non-Activity context.
		rootView = ((Activity) mContext).findViewById(android.R.id.content);
		mDrawable = context.getResources().getDrawable(R.drawable.ic_recharge_record_checked);
		// Bounds are required here because setCompoundDrawables, unlike the WithIntrinsicBounds
		// variant, uses the drawable's own bounds when drawing it.
		mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
		init();
	}

	public void setOnItemClickListener(onItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	private void init() {
		popupWindow = new PopupWindow(mContext);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		final View contentView = LayoutInflater.from(mContext).inflate(
				R.layout.layout_popupwindow_recharge_record, null);
		popupWindow.setContentView(contentView);

		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);// 设置touch事件
		// On older platform versions, a background must be set for outside touches and the back
		// key to dismiss the window.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		//设置箭头图片位置
		imgIndicator = (ImageView) contentView.findViewById(R.id.img_indicator);
		ViewTreeObserver observer = contentView.getViewTreeObserver();
		// The indicator's height is only known after layout. So the adjustment waits for the first
		// global layout and removes itself, making it run once. The top margin shrinks by that
		// height: a 20px margin with a 12px indicator becomes 8px, which pulls the arrow upward.
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgIndicator.getLayoutParams();
				params.topMargin -= imgIndicator.getMeasuredHeight();
				imgIndicator.setLayoutParams(params);
			}
		});

		mTxtAll = (CheckedTextView) contentView.findViewById(R.id.ctxt_all);
		mTxtOwn = (CheckedTextView) contentView.findViewById(R.id.ctxt_own);

		// 监听
		contentView.findViewById(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		// A touch listener fires for every event of a gesture (down, move, up). The guard lets
		// only the first event of a real change act. Returning true consumes all the events, so
		// the CheckedTextView's own click handling never runs.
		mTxtAll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!mCurrChecked) {
					changeChecked(true);
					setupChecked();
					// The listener is called before mCurrChecked is updated. A listener that
					// queried this popup's state through isCheckedAll would already see the new
					// value, since it was stored just above.
					callback(true);
					mCurrChecked = true;
					popupWindow.dismiss();
				}
				return true;
			}
		});

		mTxtOwn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mCurrChecked) {
					changeChecked(false);
					setupChecked();
					callback(false);
					mCurrChecked = false;
					popupWindow.dismiss();
				}
				return true;
			}
		});

		// This runs at every construction and overwrites any stored choice with all, matching the
		// all-records fragment that the activity shows first.
		changeChecked(true);
		mCurrChecked = true;

		setupChecked();
	}

	private void callback(boolean isAllRechargeRecord) {
		if (mOnItemClickListener != null) {
			mOnItemClickListener.onIitemCLick(isAllRechargeRecord);
		}
	}

	/**
	 * The preference is written before the views change, and the two options are always set
	 * opposite, so exactly one is checked.
	 */
	private void changeChecked(boolean isChecked) {
		SPUtils.put(mContext, KEY_RECHARGE_RECORD_TYPE, isChecked);
		mTxtAll.setChecked(isChecked);
		mTxtOwn.setChecked(!isChecked);
	}

	/**
	 * This reads the stored preference, not mCurrChecked, so it must be called after changeChecked
	 * has written the new value.
	 */
	private void setupChecked() {
		if (isCheckedAll()) {
			mTxtAll.setCompoundDrawables(null, null, mDrawable, null);
			mTxtOwn.setCompoundDrawables(null, null, null, null);
		} else {
			mTxtAll.setCompoundDrawables(null, null, null, null);
			mTxtOwn.setCompoundDrawables(null, null, mDrawable, null);
		}
	}

	public boolean isCheckedAll() {
		// Returns true when nothing has been stored yet. The cast relies on SPUtils returning a
		// Boolean when given a Boolean default.
		return (Boolean) SPUtils.get(mContext, KEY_RECHARGE_RECORD_TYPE, true);
	}

	public void show() {
		if (popupWindow != null) {
			popupWindow.showAtLocation(rootView, Gravity.RIGHT, 0, 0);
		}
	}

	/**
	 * Receives true for all records and false for this device's records. It is called only when
	 * the selection actually changes.
	 */
	public interface onItemClickListener {
		void onIitemCLick(boolean isAllRechargeRecord);
	}
}
