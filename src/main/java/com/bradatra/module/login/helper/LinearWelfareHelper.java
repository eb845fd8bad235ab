/*
 * Turns one home module into a vertical list of welfare cards for a vlayout DelegateAdapter. The
 * constructor takes the module title and the module's list of OnePlusNInfo entries and hands the
 * list to an inner adapter, which the host gets through getAdapter. Each row shows its entry's
 * subtitle, content text and picture. Only the first row also shows the shared module title and
 * gets extra top margin, so the list reads as one titled block. Tapping a row routes through
 * AppUtils.intent with the entry's URL and flags.
 */
package com.bradatra.module.login.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.bradatra.entites.IntentInfo;
import com.bradatra.enums.OnePlusNInfo;
import com.bradatra.image.ImageLoder;
import com.bradatra.util.AppUtils;

public class LinearWelfareHelper extends Helper {

    private LinearAdapter mLinearAdapter;

    private String mTitle;

    public LinearWelfareHelper(Context context, HomeModulesInfo homeModulesInfo) {
        super(context);
        mLinearAdapter = new LinearAdapter(context);
        // Every row's title view receives this same module title, but only row 0 makes it visible.
        mTitle = homeModulesInfo.getTitle();
        mLinearAdapter.refresh(homeModulesInfo.getInfo());

    }

    @Override
    public DelegateAdapter.Adapter getAdapter() {
        return mLinearAdapter;
    }


    class LinearAdapter extends SubAdapter<OnePlusNInfo, ItemViewHolder> {

        /**
         * Top margin in pixels, from the 15dp dimension, applied only to the first row's content
         * block.
         */
        private final int mTopMargin;

        public LinearAdapter(Context context) {
            super(context);
            mTopMargin = context.getResources().getDimensionPixelSize(R.dimen.dimen_15dp);
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            // Half-dp dividers between rows, plus a card top margin above the whole block.
            linearLayoutHelper.setDividerHeight(mContext.getResources().getDimensionPixelSize(R.dimen.dimen_half_dp));
            linearLayoutHelper.setMarginTop(mContext.getResources().getDimensionPixelSize(R.dimen.item_card_margin_top));
            return linearLayoutHelper;
        }

        @Override
        public int getItemViewType(int position) {
            // All rows share one view type, so holders can be reused at any position.
            return ViewTypeConotant.WELFARE;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ItemViewHolder(mInflater.inflate(R.layout.layout_item_linear, parent, false));

        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {

            // The cast assumes the content LinearLayout's parent in layout_item_linear gives it
            // FrameLayout params; any other parent type makes this throw ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.mLlContent.getLayoutParams();
            // Both branches set visibility and margin because holders are recycled. A holder first
            // bound at position 0 and later reused at position 3 must get the title hidden and the
            // margin reset to 0.
            if (position == 0) {
                holder.mTxtTitle.setVisibility(View.VISIBLE);
                layoutParams.topMargin = mTopMargin;
            } else {
                holder.mTxtTitle.setVisibility(View.GONE);
                layoutParams.topMargin = 0;
            }
            // Setting the params again requests a new layout, so the changed margin takes effect.
            holder.mLlContent.setLayoutParams(layoutParams);

            final OnePlusNInfo plusNInfo = getData(position);
            holder.mTxtTitle.setText(mTitle);
            holder.mTxtSubTitle.setText(plusNInfo.getTitle());
            holder.mTxtContent.setText(plusNInfo.getContent());
            ImageLoder.getInstance().loadImage(holder.mImgPic, plusNInfo.getPicUrl(),
                    ImageLoder.getInstance().getHomeLinearWelfarDefaultOptions());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    plusNInfo.getUrl();
                    // IntentInfo carries the entry's URL plus its internal-intent and use-cache
                    // flags. The listener captures plusNInfo, so each rebind replaces it with the
                    // current row's entry.
                    AppUtils.intent(mContext, new IntentInfo(plusNInfo.getUrl(), plusNInfo.isInternalIntent(), plusNInfo.isUseCache()));

                }
            });

        }

    }

    @Override
    public void recycle() {

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_sub_title)
        TextView mTxtSubTitle;
        @BindView(R.id.txt_content)
        TextView mTxtContent;
        @BindView(R.id.img_pic)
        ImageView mImgPic;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;
        @BindView(R.id.txt_title)
        TextView mTxtTitle;

        private int mTopMargin;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }
}
