/*
 * Supplies an emoticon tab: a paged grid of images named in mImages, eight per page, with one
 * indicator dot per page. obtainTabPager must run before anything else, because it stores the
 * context and current user id that getView and the page callback use, and then builds the pager.
 * The current page is saved per user through ExtensionHistoryUtil and restored the next time the
 * pager is built. Tapping any cell makes sendFaceText build a LikeEmojiMessage and pass it to the
 * listener registered with setILikeEmojiItemClickListener.
 */
package com.bradatra.im.emoji.emoticontab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradatra.im.R;
import com.bradatra.im.emoji.LikeEmojiMessage;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.utilities.ExtensionHistoryUtil;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikeEmojiTab implements IEmoticonTab {


	private Context mContext;
	private LinearLayout mIndicator;
	private LayoutInflater mLayoutInflater;
	/**
	 * Index of the highlighted indicator dot; the page callback reads it as the old index before
	 * overwriting it.
	 */
	private int selected = 0;
	/**
	 * Cells per page; both the page count in initView and each page's cell count in EmojiAdapter
	 * derive from it.
	 */
	private int mEmojiCountPerPage = 8;
	/**
	 * Drawable resource names, resolved by name in getView.
	 */
	private List<String> mImages = new ArrayList<>();
	private ILikeEmojiItemClickListener mILikeEmojiItemClickListener;
	private String mUserId;



	/**
	 * Nine entries at eight per page give two pages: eight cells, then one.
	 */
	public LikeEmojiTab() {
		mImages.add("ic_im_official");
		mImages.add("ic_im_official");
		mImages.add("ic_im_official");
		mImages.add("ic_im_official");
		mImages.add("ic_im_official");
		mImages.add("ic_im_official");
		mImages.add("ic_im_official");
	    mImages.add("ic_im_official");
		mImages.add("ic_im_official");

	}

	@Override
	public Drawable obtainTabDrawable(Context context) {

		return context.getResources().getDrawable(R.drawable.ic_tab_like);


		   }

	@Override
	public View obtainTabPager(Context context) {
		mContext = context;
		// The user id keys the saved page position, so each account reopens its own last page.
		mUserId = RongIMClient.getInstance().getCurrentUserId();

		return initView(context);


	}

	@Override
	public void onTableSelected(int tab) {

	}

	private View initView(final Context context) {

		int size = mImages.size();
		// Ceiling division: 9 images give 9/8 = 1 plus 1 for the remainder, so 2 pages; 16 give
		// exactly 2; an empty list gives 0.
		int count = size / mEmojiCountPerPage + (size % mEmojiCountPerPage == 0 ? 0 : 1);
		View rootView = LayoutInflater.from(context).inflate(R.layout.rc_ext_emoji_pager, null);
		ViewPager vp = (ViewPager) rootView.findViewById(R.id.rc_view_pager);
		mIndicator = (LinearLayout) rootView.findViewById(R.id.rc_indicator);
		mLayoutInflater = LayoutInflater.from(context);

		vp.setAdapter(new EmojiPagerAdapter(count));
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// The page is saved first so the next build of this tab reopens here.
				ExtensionHistoryUtil.setEmojiPosition(context,mUserId, position);
				onIndicatorChanged(selected, position);
				// This must follow onIndicatorChanged, which still needs the previous index to
				// clear the old dot.
				selected = position;

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Keeps one page on each side alive when the user swipes.
		vp.setOffscreenPageLimit(1);

		initIndicator(count, mIndicator);

		// A saved position beyond the pages is clamped by ViewPager; onIndicatorChanged ignores it
		// and highlights nothing.
		int selectci = ExtensionHistoryUtil.getEmojiPosition(context, mUserId);
		vp.setCurrentItem(selectci);
		// -1 as the old index means there is no previous dot to clear.
		onIndicatorChanged(-1, selectci);
		return rootView;
	}

	/**
	 * Adds one dot per page, all unselected; onIndicatorChanged reads them back by child index.
	 */
	private void initIndicator(int count, LinearLayout indicator) {

		for(int index = 0; index < count; index++ ) {
			ImageView iv = (ImageView) mLayoutInflater.inflate(R.layout.rc_ext_indicator, null);
			iv.setImageResource(R.drawable.rc_ext_indicator);
			indicator.addView(iv);
		}
	}

	private void onIndicatorChanged(int oldIndex, int selectedIndex) {

		int childCount = mIndicator.getChildCount();

		if(childCount > 0) {
			// Both indices must be below the dot count or nothing changes; negative indices are
			// skipped one by one. With 2 dots, (-1, 1) only highlights dot 1.
			if(oldIndex < childCount && selectedIndex < childCount ) {
				if (oldIndex >= 0) {
					ImageView oldIV = (ImageView) mIndicator.getChildAt(oldIndex);
					oldIV.setImageResource(R.drawable.rc_ext_indicator);
				}

				if (selectedIndex >= 0) {
					ImageView selectedIV = (ImageView) mIndicator.getChildAt(selectedIndex);
					selectedIV.setImageResource(R.drawable.rc_ext_indicator_hover);
				}
			}
		}
	}


	/**
	 * Empty content sends nothing. The extra becomes JSON holding cmd under "txt_msgType" and the
	 * description array under "msg_data". The listener must already be set.
	 */
	public void sendFaceText(String content, JSONArray faceDesArray, String cmd) {


			if(content.length() > 0) {

				LikeEmojiMessage ImUnityDemoMessage = LikeEmojiMessage.obtain(content);
                JSONObject extJsonObj = new JSONObject();
                try {
                    extJsonObj.put("txt_msgType",cmd);
                    extJsonObj.put("msg_data",faceDesArray);

                }catch (JSONException e){
                    e.printStackTrace();

                }

                // If a put failed, the extra holds only the keys set before the failure.
                String str = extJsonObj.toString();

                ImUnityDemoMessage.setBqmmExtra(str);

				mILikeEmojiItemClickListener.onItemLick(content,ImUnityDemoMessage);

			}

	}

	
	 


	/**
	 * Each page is a GridView showing that page's slice of mImages.
	 */
	private class EmojiPagerAdapter extends PagerAdapter {

		int count;

		public EmojiPagerAdapter(int count) {
			this.count = count;
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			
			
			GridView view = (GridView) mLayoutInflater.inflate(R.layout.rc_ext_emoji_grid_view, null);
			// A page starts at position times eight: page 1 starts at index 8, and EmojiAdapter
			// gives it min(8, 9 - 8) = 1 cell.
			view.setAdapter(new EmojiAdapter(position * mEmojiCountPerPage, mImages.size()));
			view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
					// Every cell sends the same fixed text and one-element description, whichever
					// position was tapped.
					JSONArray faceDesArray = new JSONArray();
					faceDesArray.put("1");
					sendFaceText("[大哭]",faceDesArray,"facttype");
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {

			// POSITION_NONE makes notifyDataSetChanged rebuild every page rather than keep old
			// ones.
			return POSITION_NONE;
		}

	}

	private class EmojiAdapter extends BaseAdapter {

		int count;
		int index;

		public EmojiAdapter(int index, int totalCount) {
			// The cell count is capped by the images left from index, so the last page may be
			// shorter.
			this.count = Math.min(mEmojiCountPerPage, totalCount - index);
			this.index = index;
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new view and holder are inflated only when there is no view to reuse; the tag
			// carries the holder across reuses.
			if (convertView == null) {
				ViewHolder holder = new ViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.rc_ext_emoji_item, null);
				holder.emojiIV = (ImageView) convertView.findViewById(R.id.rc_ext_emoji_item);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
		    // Looks up the drawable by its name in this package; getIdentifier returns 0 when the
		    // name is not found.
		    int id = mContext.getResources().getIdentifier(mImages.get(position + index), "drawable",
					mContext.getPackageName());
			holder.emojiIV.setImageResource(id);
			return convertView;
		}
	}

	private class ViewHolder {

		ImageView emojiIV;
	}

	public interface  ILikeEmojiItemClickListener{

		/**
		 * Receives the content text and the fully built message, extra included.
		 */
		void onItemLick(String text, LikeEmojiMessage ImUnityDemoMessage);
	}

	public void setILikeEmojiItemClickListener(ILikeEmojiItemClickListener ILikeEmojiItemClickListener) {
		this.mILikeEmojiItemClickListener = ILikeEmojiItemClickListener;
	}

}
