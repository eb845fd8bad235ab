/*
 * Builds the grid of home menu entries, four per row, for a vlayout DelegateAdapter. The
 * constructor converts each OnePlusNInfo of a module into a HomeMenuInfo, or builds fixed default
 * entries when no module is given, and hands the list to MenuItemAdapter. Two entries carry a
 * label over their icon: the checkFlow entry shows remaining flow and the compressMode entry shows
 * the current compression mode. setSurplusFlow and flowModeChanged update those entries in the
 * adapter's list in place and then redraw it.
 */
package com.bradatra.module.login.helper;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bradatra.R;
import com.bradatra.antenna.ModemConnection;
import com.bradatra.app.App;
import com.bradatra.base.SubAdapter;
import com.bradatra.constants.ViewTypeConotant;
import com.bradatra.entites.FlowModeInfo;
import com.bradatra.entites.HomeMenuInfo;
import com.bradatra.entites.HomeModulesInfo;
import com.bradatra.entites.IntentInfo;
import com.bradatra.enums.OnePlusNInfo;
import com.bradatra.image.ImageLoder;
import com.bradatra.util.AppUtils;
import com.bradatra.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuItemHelper extends Helper {

    /**
     * Created once and returned by every getAdapter call, so updates made through setSurplusFlow
     * and flowModeChanged reach the adapter the host holds.
     */
    private final MenuItemAdapter mMenuItemAdapter;

    public MenuItemHelper(Context context, HomeModulesInfo homeModulesInfo) {
        super(context);
        mMenuItemAdapter = new MenuItemAdapter(mContext);


        if(homeModulesInfo!=null){

            List<OnePlusNInfo> dataList = homeModulesInfo.getInfo();
            List<HomeMenuInfo> list = new ArrayList<HomeMenuInfo>();
            for(OnePlusNInfo onePlusNInfo : dataList){
                HomeMenuInfo homeMenuInfo = new HomeMenuInfo();
                homeMenuInfo.setContent(onePlusNInfo.getContent());
                homeMenuInfo.setPicUrl(onePlusNInfo.getPicUrl());
                homeMenuInfo.setTitle(onePlusNInfo.getTitle());
                homeMenuInfo.setUrl(onePlusNInfo.getUrl());
                // Both flags are stored inverted: true becomes 0 and false becomes 1. For example,
                // isInternalIntent true gives urlType 0.
                homeMenuInfo.setUrlType(onePlusNInfo.isInternalIntent()?0:1);
                homeMenuInfo.setUseCache(onePlusNInfo.isUseCache()?0:1);
                // The compressMode entry is skipped entirely unless UserUtil.isUserChceked passes.
                // When it is kept, it gets the current check mode for its label.
                if(onePlusNInfo.getUrl().equals("chuantonghstapp://com.bradatra/compressMode")){

                    if(!UserUtil.isUserChceked()){
                        continue;
                    }else{

                        FlowModeInfo flowModeInfo = getCheckModeInfo();
                        homeMenuInfo.setCompressMode(flowModeInfo);
                    }
                }
                // Remaining flow is copied only if App already holds user flow data. Otherwise the
                // label shows "--" until setSurplusFlow supplies a value.
                if(onePlusNInfo.getUrl().equals("chuantonghstapp://com.bradatra/checkFlow") && App.getInstance().mUserFlow!=null){
                    String flowLeft = App.getInstance().mUserFlow.getFlowLeft();
                    homeMenuInfo.setFlowLeft(flowLeft);
                }
                list.add(homeMenuInfo);

            }

            mMenuItemAdapter.refresh(list);

        }else{
            // With no module there are two default entries, or three in SEA mode. They have no
            // picture URL and are flagged as default data, which hides their labels when bound.
            setupDefaultData();

        }


    }

    private void setupDefaultData(){
        List<HomeMenuInfo> list = new ArrayList<HomeMenuInfo>();
        HomeMenuInfo menuInfo = new HomeMenuInfo();
        menuInfo.setUrl("chuantonghstapp://com.bradatra/checkFlow");
        menuInfo.setContent("流量查询");
        menuInfo.setTitle("流量查询");
        menuInfo.setDefaultData(true);
        list.add(menuInfo);

        menuInfo = new HomeMenuInfo();
        menuInfo.setUrl("chuantonghstapp://com.bradatra/flowRecharge");
        menuInfo.setContent("流量充值");
        menuInfo.setTitle("流量充值");
        menuInfo.setDefaultData(true);
        list.add(menuInfo);
        if(App.getInstance().mNetMode== ModemConnection.NetMode.SEA) {

            menuInfo = new HomeMenuInfo();
            menuInfo.setUrl("chuantonghstapp://com.bradatra/compressMode");
            menuInfo.setContent("省流量管理");
            menuInfo.setTitle("省流量管理");
            menuInfo.setDefaultData(true);
            // Only checked users get the mode attached. Unchecked users still see the entry, and
            // its label is hidden in any case because it is default data.
            if(UserUtil.isUserChceked()){
                menuInfo.setCompressMode(getCheckModeInfo());
            }
            list.add(menuInfo);
        }


        mMenuItemAdapter.refresh(list);
    }

    private FlowModeInfo getCheckModeInfo(){
        return FlowModeInfo.getCheckFlowModeInfo();
    }

    @Override
    public DelegateAdapter.Adapter getAdapter() {
        return mMenuItemAdapter;
    }


    public void setSurplusFlow(String surplusFlow) {
        List<HomeMenuInfo> datas = mMenuItemAdapter.getDatas();
        // Only the first entry with the checkFlow URL is updated. A list without one is left
        // unchanged but is still redrawn.
        for (HomeMenuInfo info : datas) {
            if (info.getUrl().equals("chuantonghstapp://com.bradatra/checkFlow")) {
                info.setFlowLeft(surplusFlow);
                break;
            }
        }
        mMenuItemAdapter.notifyDataSetChanged();
    }

    public void flowModeChanged() {
        List<HomeMenuInfo> datas = mMenuItemAdapter.getDatas();
        for (HomeMenuInfo info : datas) {
            // Works like setSurplusFlow: the first compressMode entry gets a freshly read check
            // mode, then the whole list is redrawn.
            if (info.getUrl().equals("chuantonghstapp://com.bradatra/compressMode")) {
                info.setCompressMode(getCheckModeInfo());
                break;
            }
        }
        mMenuItemAdapter.notifyDataSetChanged();

    }

    class MenuItemAdapter extends SubAdapter<HomeMenuInfo, ItemViewHolder> {


        /**
         * Number of columns per row. Binding also uses it to decide which positions are in the
         * first row.
         */
        private int mRowOfCount = 4;
        private int mDividerHeight;

        public MenuItemAdapter(Context context) {
            super(context);
            mDividerHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {

            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(mRowOfCount);
            gridLayoutHelper.setBgColor(Color.WHITE);
            // With auto-expand off, items in a short last row are not stretched to fill it; for
            // example, three default entries take three of the four columns.
            gridLayoutHelper.setAutoExpand(false);
            gridLayoutHelper.setPaddingBottom(mContext.getResources().getDimensionPixelSize(R.dimen.dimen_20dp));
            return gridLayoutHelper;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(mInflater.inflate(R.layout.layout_item_menu, parent, false));
        }

        /**
         * Left empty because all binding happens in onBindViewHolderWithOffset below, which the
         * DelegateAdapter calls for the same holder.
         */
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {

        }


        @Override
        protected void onBindViewHolderWithOffset(final ItemViewHolder holder, int position, int offsetTotal) {

            final HomeMenuInfo data = getData(position);
            holder.mTxtTitle.setText(data.getTitle());
            ImageLoder.getInstance().loadImage(holder.mImgMenuIcon,data.getPicUrl(),ImageLoder.getInstance().getHomeMemuItemDefaultOptions());
            final String scheme = data.getUrl();
            // position is local to this adapter, so the spacer shows above the first four items
            // only. For example, position 2 shows it and position 4 hides it.
            if (position < mRowOfCount) {
                holder.mVeiwTopMargin.setVisibility(View.VISIBLE);
            } else {
                holder.mVeiwTopMargin.setVisibility(View.GONE);
            }
            // Labels appear only for checkFlow and compressMode entries built from module data.
            // For all others the label is INVISIBLE rather than GONE, so its space in the layout
            // stays.
            if(!isShowMenuItemLable(scheme) || data.isDefaultData()){
                holder.mLlTopLable.setVisibility(View.INVISIBLE);
            }else{

                if(scheme.equals("chuantonghstapp://com.bradatra/checkFlow")){
                    // The checkFlow label also needs a checked user; for anyone else, no flow
                    // figure is shown.
                    holder.mLlTopLable.setVisibility(UserUtil.isUserChceked()? View.VISIBLE:View.INVISIBLE);
                }else {
                    holder.mLlTopLable.setVisibility(View.VISIBLE);
                }


                // Both are called, but each acts only on its own scheme, so at most one of them
                // writes the label text.
                showFlowCheck(holder.mTxtFlag, scheme, data);
                showCompressMode(holder.mTxtFlag, scheme, data);

            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An entry with an empty URL does nothing when tapped.
                    if(TextUtils.isEmpty(scheme)){
                        return;
                    }
                    // A checkFlow tap goes on only if UserUtil.checkUserStatus returns true for
                    // this context.
                    if(scheme.equals("chuantonghstapp://com.bradatra/checkFlow") && !UserUtil.checkUserStatus(mContext)){
                        return;
                    }
                    AppUtils.intent(mContext, new IntentInfo(
                            data.getUrl(),data.isInternalIntent(),data.isUseCache()
                    ));

                }
            });

        }

        @Override
        public int getItemViewType(int position) {
            return ViewTypeConotant.MENU_NAVIGATION;
        }

    }


    private void showFlowCheck(TextView mTxtFlag, String scheme, HomeMenuInfo data) {
        if (scheme.equals("chuantonghstapp://com.bradatra/checkFlow")) {
            String flowLeft = data.getFlowLeft();
            // A null or empty flow value shows "--". Otherwise the value is inserted into the
            // label pattern before its trailing M; for example, "512" is placed there.
            mTxtFlag.setText(TextUtils.isEmpty(flowLeft) ? "--" : String.format("剩%sM", "" + flowLeft));
        }
    }

    private void showCompressMode(TextView mTxtFlag, String scheme, HomeMenuInfo data) {
        if (scheme.equals("chuantonghstapp://com.bradatra/compressMode")) {
            FlowModeInfo mode = data.getCompressMode();

            // With no stored mode, the label falls back to a fixed text instead of the mode's
            // short title.
            mTxtFlag.setText(mode == null ? "图片压缩" : mode.getSimpleTitle());
        }
    }

    private boolean isShowMenuItemLable(String scheme) {

        // Only these two schemes ever get a label.
        return scheme.equals("chuantonghstapp://com.bradatra/checkFlow") || scheme.equals("chuantonghstapp://com.bradatra/compressMode");
    }


    @Override
    public void recycle() {

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_flag)
        TextView mTxtFlag;
        @BindView(R.id.txt_title)
        TextView mTxtTitle;
        @BindView(R.id.ll_top_lable)
        LinearLayout mLlTopLable;
        @BindView(R.id.img_menu_icon)
        ImageView mImgMenuIcon;
        @BindView(R.id.id_top_margin)
        View mVeiwTopMargin;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
