/*
 * Shows the first entry of a module's info list as one clickable image in a vlayout single-item
 * block. The constructor copies that entry into a one-element list for the adapter. Binding loads
 * the entry's picture with options chosen by getViewType and opens its link on tap. Subclasses
 * change the block through the two protected hooks, getViewType and getAspectRatio, which the
 * adapter reads when it creates its layout helper and when it binds.
 */
package com.bradatra.module.login.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bradatra.R;
import com.bradatra.base.SubAdapter;
import com.bradatra.constants.ViewTypeConotant;
import com.bradatra.entites.HomeModulesInfo;
import com.bradatra.entites.IntentInfo;
import com.bradatra.enums.OnePlusNInfo;
import com.bradatra.image.ImageLoder;
import com.bradatra.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SingleHelper extends Helper {
    private final SingleAdapter mWeatherAdapter;

    public SingleHelper(Context context, HomeModulesInfo moduleInfo) {
        super(context);
        mWeatherAdapter = new SingleAdapter(mContext);
        List<OnePlusNInfo> list = new ArrayList<OnePlusNInfo>();
        // get(0) throws if the info list is empty; entries after the first are ignored.
        list.add(moduleInfo.getInfo().get(0));
        mWeatherAdapter.refresh(list);
    }

    @Override
    public DelegateAdapter.Adapter getAdapter() {
        return mWeatherAdapter;
    }

    protected int getViewType() {
        return ViewTypeConotant.SINGLE_COMMON;
    }

    protected float getAspectRatio() {
        return 3.5F;
    }

    @Override
    public void recycle() {

    }

    class SingleAdapter extends SubAdapter<OnePlusNInfo, WeatherViewHolder> {
        public SingleAdapter(Context context) {
            super(context);
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            singleLayoutHelper.setMarginTop(mContext.getResources().getDimensionPixelSize(R.dimen.dimen_10dp));
            // Height follows from width: at 3.5, a block 1080 px wide is about 308 px tall.
            singleLayoutHelper.setAspectRatio(getAspectRatio());
            return singleLayoutHelper;
        }

        @Override
        public WeatherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WeatherViewHolder(mInflater.inflate(R.layout.layout_item_single, parent, false));
        }

        @Override
        public void onBindViewHolder(WeatherViewHolder holder, int position) {
            // position is always 0 here, since getItemCount returns 1.
            final OnePlusNInfo data = getData(position);
            // The view type also selects the image options, so a subclass's type changes how the
            // picture loads.
            ImageLoder.getInstance().loadImage(holder.mImgSingle, data.getPicUrl(), ImageLoder.getInstance().getSingleOptions(getViewType()));
            // data is final so the listener opens the entry bound here.
            holder.mImgSingle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.getUrl();
                    AppUtils.intent(mContext, new IntentInfo(data.getUrl(), data.isInternalIntent(), data.isUseCache()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Goes through the overridable hook, so each subclass reports its own type.
            return getViewType();
        }
    }

    class WeatherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_single)
        ImageView mImgSingle;

        public WeatherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
