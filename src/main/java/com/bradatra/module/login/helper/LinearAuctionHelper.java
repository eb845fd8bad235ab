/*
 * Shows a module that has one auction entry as a full-width row with a title, content text and an
 * image in a vlayout list. The constructor creates LinearAdapter and passes it the module's
 * entries through refresh. Each bind sets the row's width, texts and image from the entry at that
 * position, and attaches a tap that opens the entry's URL through AppUtils.intent. ItemViewHolder
 * gets its views through ButterKnife.
 */
package com.bradatra.module.login.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class LinearAuctionHelper extends Helper {

    private LinearAdapter mLinearAdapter;
    private String mTitle;

    public LinearAuctionHelper(Context context, HomeModulesInfo info) {
        super(context);
        // Created before refresh so the entries are already in place when getAdapter hands the
        // adapter out.
        mLinearAdapter = new LinearAdapter(context);

        // info must not be null here; HelperFactory builds this helper only for modules with
        // exactly one entry.
        mTitle = info.getTitle();
        mLinearAdapter.refresh(info.getInfo());
    }

    @Override
    public DelegateAdapter.Adapter getAdapter() {
        return mLinearAdapter;
    }

    @Override
    public void recycle() {

    }

    class LinearAdapter extends SubAdapter<OnePlusNInfo, ItemViewHolder> {

        private final int mTopMargin;

        public LinearAdapter(Context context) {
            super(context);

            mTopMargin = context.getResources().getDimensionPixelSize(R.dimen.dimen_15dp);
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            LinearLayoutHelper helper = new LinearLayoutHelper();

            // A half-dp divider between rows, and a top margin that separates this block from the
            // one above it.
            helper.setDividerHeight(mContext.getResources().getDimensionPixelSize(R.dimen.dimen_half_dp));
            helper.setMarginTop(mContext.getResources().getDimensionPixelSize(R.dimen.item_card_margin_top));

            return helper;
        }

        @Override
        public int getItemViewType(int position) {
            return ViewTypeConotant.AUCTION_ONE;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(mInflater.inflate(R.layout.layout_item_one_auction, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // The cast relies on the row being laid out by a RecyclerView; the width is forced to
            // MATCH_PARENT on every bind so the row spans the list whatever width it was inflated
            // with.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.itemView.setLayoutParams(layoutParams);

            // Reads the entry that refresh stored for this position; it is final so the click
            // listener below can use it.
            final OnePlusNInfo plusNInfo = getData(position);

            holder.mTxtTitle.setText(plusNInfo.getTitle());
            holder.mTxtContent.setText(plusNInfo.getContent());

            ImageLoder.getInstance().loadImage(holder.mImgPic, plusNInfo.getPicUrl(), ImageLoder.getInstance().getHomeLinearAuctionDefaultOptions());

            // The listener is replaced on each bind, so a reused holder opens the URL of the entry
            // it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentInfo dataInfo = new IntentInfo(plusNInfo.getUrl(), plusNInfo.isInternalIntent(), plusNInfo.isUseCache());
                    AppUtils.intent(mContext, dataInfo);
                }
            });
        }
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView mTxtTitle;
        @BindView(R.id.txt_content)
        TextView mTxtContent;
        @BindView(R.id.img_pic)
        ImageView mImgPic;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through
            // LinearAuctionHelper$ItemViewHolder_ViewBinding, so they are set before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }

}
