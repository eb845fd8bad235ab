/*
 * Shows news items as rows of title, summary and source. On tap it records the news id with the
 * analytics helper and opens NewsDetailsActivity for that id. The adapter only names the layout
 * and creates the holder, while NewsViewHolder does binding and click handling.
 */
package com.bradatra.module.main.adapter;

import android.content.Context;
import android.view.View;

import com.bradatra.R;
import com.bradatra.entites.NewsInfo;
import com.bradatra.module.main.NewsDetailsActivity;
import com.bradatra.util.ZhugeSDKUtil;
import com.rennolix.library.adapter.SingleTypeAdapter;
import com.rennolix.library.adapter.SingleTypeViewHolder;

/**
 * 新闻资讯列表：标题、摘要、来源，点击进入详情
 */
public class NewslListAdapter extends SingleTypeAdapter<NewsInfo, NewslListAdapter.NewsViewHolder> {

    public NewslListAdapter(Context context) {
        super(context);
    }

    @Override
    protected NewsViewHolder newViewHolder(View itemView) {
        return new NewsViewHolder(itemView, mContext);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_news_list;
    }

    static class NewsViewHolder extends SingleTypeViewHolder<NewsInfo> {

        NewsViewHolder(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setUpView(NewsInfo model, int position, SingleTypeAdapter adapter) {
            setText(R.id.txt_title, model.getTitle());
            setText(R.id.txt_content, model.getContent());
            setText(R.id.txt_source, model.getSource());
        }

        @Override
        protected void onItemClick(NewsInfo model) {
            // The analytics call runs before navigation and gets the same id as a string.
            ZhugeSDKUtil.identifyNewsList(mContext, String.valueOf(model.getNewsId()));
            NewsDetailsActivity.launch(mContext, model.getNewsId());
        }

        @Override
        protected boolean isItemClickEnable() {
            return true;
        }
    }
}
