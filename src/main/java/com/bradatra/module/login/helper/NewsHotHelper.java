/*
 * Supplies a one-item block for a vlayout DelegateAdapter that shows up to two lines of news text,
 * each with a randomly chosen label icon, and opens NewsListActivity when tapped. The two
 * constructors set isDefault, which decides whether the row is drawn as a grey placeholder or
 * filled from the module's info list. The adapter is created once and returned by every getAdapter
 * call. NewsHotAdapter reads isDefault and the outer random source while binding, and
 * NewsHotViewHolder receives its views from the ButterKnife binding.
 */
package com.bradatra.module.login.helper;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bradatra.R;
import com.bradatra.base.SubAdapter;
import com.bradatra.constants.ViewTypeConotant;
import com.bradatra.entites.HomeModulesInfo;
import com.bradatra.enums.ENewsTypeLable;
import com.bradatra.enums.OnePlusNInfo;
import com.bradatra.module.main.NewsListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NewsHotHelper extends Helper {
    /**
     * Shared by every setLeftDrawable call, so icons can change each time the row is rebound.
     */
    private Random mRandom = new Random();
    private final NewsHotAdapter mAdapter;
    /**
     * Read at bind time, not at construction of the adapter; true means placeholder mode where no
     * text is set.
     */
    private boolean isDefault = true;

    public NewsHotHelper(Context context) {
        super(context);
        isDefault = true;
        mAdapter = new NewsHotAdapter(mContext);
        // The empty list only fills the adapter's data; the placeholder branch of onBindViewHolder
        // never reads it.
        mAdapter.refresh(new ArrayList<>());
    }

    public NewsHotHelper(Context context, HomeModulesInfo moduleInfo) {
        super(context);
        isDefault = false;
        mAdapter = new NewsHotAdapter(mContext);
        // moduleInfo must not be null because getInfo is called on it directly; a null or empty
        // info list is handled at bind time.
        mAdapter.refresh(moduleInfo.getInfo());
    }

    @Override
    public DelegateAdapter.Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void recycle() {

    }

    class NewsHotAdapter extends SubAdapter<OnePlusNInfo, NewsHotViewHolder> {

        public NewsHotAdapter(Context context) {
            super(context);
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            // A 1dp top margin, converted to pixels for the screen density, separates this block
            // from the one above.
            linearLayoutHelper.setMarginTop(mContext.getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
            return linearLayoutHelper;
        }

        @Override
        public NewsHotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // One layout serves every position, matching the single view type returned below.
            return new NewsHotViewHolder(mInflater.inflate(R.layout.layout_news_hot_default, parent, false));
        }

        @Override
        public void onBindViewHolder(NewsHotViewHolder holder, int position) {
            // Placeholder mode only paints both text views grey and leaves visibility, text and
            // icons as the inflated layout has them.
            if (isDefault) {
                holder.mTxtNewsOne.setBackgroundColor(Color.parseColor("#efefef"));
                holder.mTxtNewsTwo.setBackgroundColor(Color.parseColor("#efefef"));
            } else {
                holder.mTxtNewsOne.setBackgroundColor(Color.TRANSPARENT);
                holder.mTxtNewsTwo.setBackgroundColor(Color.TRANSPARENT);
                List<OnePlusNInfo> datas = getDatas();
                // A null or empty list hides the row, but the item still occupies one adapter slot
                // because getItemCount stays 1.
                if (datas != null && !datas.isEmpty()) {
                    holder.itemView.setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.setVisibility(View.GONE);
                    return;
                }

                // One entry hides the second line; any other size reads indexes 0 and 1.
                if (datas.size() == 1) {
                    OnePlusNInfo onePlusNInfo = datas.get(0);
                    holder.mTxtNewsOne.setText(onePlusNInfo.getContent());
                    holder.mLlNewsTwo.setVisibility(View.GONE);
                    setLeftDrawable(holder.mImgNewsOne);
                } else {
                    OnePlusNInfo onePlusNInfoOne = datas.get(0);
                    holder.mTxtNewsOne.setText(onePlusNInfoOne.getContent());
                    setLeftDrawable(holder.mImgNewsOne);

                    holder.mLlNewsTwo.setVisibility(View.VISIBLE);
                    OnePlusNInfo onePlusNInfoTwo = datas.get(1);
                    holder.mTxtNewsTwo.setText(onePlusNInfoTwo.getContent());
                    setLeftDrawable(holder.mImgNewsTwo);
                }
            }
            // Set in both modes; only the hidden-row path returns before reaching it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsListActivity.launch(mContext);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Fixed at one row whatever the data size; that row shows at most the first two
            // entries.
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return ViewTypeConotant.NEWS;
        }
    }

    /**
     * Draws an index in 0..5, so the same entry can get a different icon on every bind.
     */
    private void setLeftDrawable(ImageView imgNewsOne) {
        ENewsTypeLable weatherType = getWeatherType(mRandom.nextInt(6));
        int resId = weatherType.getResId();
        imgNewsOne.setImageResource(resId);
    }

    /**
     * Maps 0 through 5 to the six labels, for example 3 to REYI; any other index, such as 6 or -1,
     * falls back to JINGHUA, the same result as index 1.
     */
    public ENewsTypeLable getWeatherType(int index) {
        ENewsTypeLable weatherType = ENewsTypeLable.JINGHUA;
        switch (index) {
            case 0:
                weatherType = ENewsTypeLable.FENGCHUAN;
                break;
            case 1:
                weatherType = ENewsTypeLable.JINGHUA;
                break;
            case 2:
                weatherType = ENewsTypeLable.REPING;
                break;
            case 3:
                weatherType = ENewsTypeLable.REYI;
                break;
            case 4:
                weatherType = ENewsTypeLable.TOUTIAO;
                break;
            case 5:
                weatherType = ENewsTypeLable.WEIGUAN;
                break;
        }
        return weatherType;
    }

    /**
     * Holds one news row's views; the fields are package-visible so the binding class in this
     * package can assign them.
     */
    class NewsHotViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_news_one)
        TextView mTxtNewsOne;
        @BindView(R.id.txt_news_two)
        TextView mTxtNewsTwo;
        @BindView(R.id.img_news_one)
        ImageView mImgNewsOne;
        @BindView(R.id.img_news_two)
        ImageView mImgNewsTwo;
        @BindView(R.id.ll_news_one)
        LinearLayout mLlNewsOne;
        @BindView(R.id.ll_news_two)
        LinearLayout mLlNewsTwo;

        public NewsHotViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through NewsHotHelper$NewsHotViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
