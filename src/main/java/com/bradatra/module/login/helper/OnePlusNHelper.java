/*
 * Builds a block of image tiles for a vlayout DelegateAdapter from a module's info list. Each tile
 * shows a title, content and picture and opens the entry's link on tap. The constructor keeps the
 * list and asks NLayoutFactory for a layout helper sized by the entry count, capped at three. The
 * adapter takes both its layout and its item count from that helper. The item count then decides
 * the view type, the inflated layout, the gaps between tiles and the image options, and the first
 * of three tiles gets its own layout and options.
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
import com.bradatra.R;
import com.bradatra.base.SubAdapter;
import com.bradatra.constants.ViewTypeConotant;
import com.bradatra.entites.HomeModulesInfo;
import com.bradatra.entites.IntentInfo;
import com.bradatra.enums.OnePlusNInfo;
import com.bradatra.image.GlideImageOptions;
import com.bradatra.image.ImageLoder;
import com.bradatra.template.NLayoutFactory;
import com.bradatra.template.NLayoutHelper;
import com.bradatra.util.AppUtils;

import java.util.List;

public class OnePlusNHelper extends Helper {
    private NLayoutHelper mNLayoutHelper;
    private List<OnePlusNInfo> mDatas;

    public OnePlusNHelper(Context context, HomeModulesInfo moduleInfo) {
        super(context);
        mDatas = moduleInfo.getInfo();
        int size = mDatas.size();
        // A list of five entries asks for the three-item helper, while counts up to three pass
        // through unchanged.
        mNLayoutHelper = NLayoutFactory.getNLayoutHelper(mDatas.size() > 3 ? 3 : size);
    }

    @Override
    public DelegateAdapter.Adapter getAdapter() {
        // A fresh adapter on each call; every instance reads the same mNLayoutHelper and mDatas.
        return new OnePlusNAdapter(mContext);
    }

    @Override
    public void recycle() {

    }

    class OnePlusNAdapter extends SubAdapter<OnePlusNInfo, ItemViewHolder> {
        private int mDividerHeight;

        public OnePlusNAdapter(Context context) {
            super(context);
            // One dp in pixels, used as the gap between tiles.
            mDividerHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return mNLayoutHelper.getOnePlusNLayoutHelper();
        }

        @Override
        public int getItemViewType(int position) {
            int type = ViewTypeConotant.AUCTION_TWO;
            // Only position 0 of exactly three items gets AUCTION_THREE; every other position, and
            // every position when there are two items, is AUCTION_TWO.
            if (getItemCount() == 3 && position == 0) {
                type = ViewTypeConotant.AUCTION_THREE;
            }
            return type;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemViewHolder holder;
            // With two items every tile uses the one-plus-two layout regardless of view type; with
            // three, only AUCTION_THREE gets the left layout.
            if (getItemCount() == 2) {
                holder = new ItemViewHolder(mInflater.inflate(R.layout.layout_item_one_plus_two, parent, false));
            } else if (viewType == ViewTypeConotant.AUCTION_THREE) {
                holder = new ItemViewHolder(mInflater.inflate(R.layout.layout_item_one_plus_three_left, parent, false));
            } else {
                holder = new ItemViewHolder(mInflater.inflate(R.layout.layout_item_one_plus_two, parent, false));
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            // Margins are set on every bind because a recycled holder still carries the values
            // from its previous position.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Two items: only the first gets a right gap. Three items: the first gets a right gap
            // and the second a bottom gap of mDividerHeight / 2, which is integer division, so 3
            // px gives 1 px and 1 px gives 0.
            if (getItemCount() == 2) {
                if (position == 0) {
                    layoutParams.rightMargin = mDividerHeight;
                } else {
                    layoutParams.rightMargin = 0;
                }
            } else {
                if (position == 0) {
                    layoutParams.bottomMargin = 0;
                    layoutParams.rightMargin = mDividerHeight;
                } else if (position == 1) {
                    layoutParams.bottomMargin = mDividerHeight / 2;
                    layoutParams.rightMargin = 0;
                } else {
                    layoutParams.bottomMargin = 0;
                    layoutParams.rightMargin = 0;
                }
            }
            holder.itemView.setLayoutParams(layoutParams);

            // getItem reads mDatas directly, so the list must hold at least getItemCount entries.
            final OnePlusNInfo item = getItem(position);
            holder.mTxtTitle.setText(item.getTitle());
            holder.mTxtContent.setText(item.getContent());
            // Right-tile options are the default; with three items position 0 switches to left
            // options, and with two items every position uses one-plus-two options.
            GlideImageOptions options = ImageLoder.getInstance().getOnePlusThreeRightNOptions();
            if (getItemCount() == 3) {
                if (position == 0) {
                    options = ImageLoder.getInstance().getOnePlusThreeLeftOptions();
                }
            } else if (getItemCount() == 2) {
                options = ImageLoder.getInstance().getOnePlusTwoNOptions();
            }
            ImageLoder.getInstance().loadImage(holder.mImgPic, item.getPicUrl(), options);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // item is final so the listener opens the entry bound at this position.
                    AppUtils.intent(mContext, new IntentInfo(item.getUrl(), item.isInternalIntent(), item.isUseCache()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from the layout helper chosen in the constructor, not from mDatas,
            // so the two must agree.
            return mNLayoutHelper.getItemCount();
        }

        private OnePlusNInfo getItem(int position) {
            return mDatas.get(position);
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
            ButterKnife.bind(this, itemView);
        }
    }
}
