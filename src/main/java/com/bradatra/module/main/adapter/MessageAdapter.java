/*
 * Binds system message entries to rows showing title and formatted time, and opens a message's URL
 * on tap. The adapter only names the layout and creates MessageViewHolder; binding and click
 * handling live in the holder.
 */
package com.bradatra.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bradatra.R;
import com.bradatra.constants.UriConstant;
import com.bradatra.entites.IntentInfo;
import com.bradatra.entites.MessageInfo;
import com.bradatra.util.AppUtils;
import com.rennolix.library.adapter.SingleTypeAdapter;
import com.rennolix.library.adapter.SingleTypeViewHolder;
import com.rennolix.library.util.DateUtils;

import java.text.SimpleDateFormat;

/**
 * 系统消息列表：标题 + 时间，点击打开消息链接
 */
public class MessageAdapter extends SingleTypeAdapter<MessageInfo, MessageAdapter.MessageViewHolder> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected MessageViewHolder newViewHolder(View itemView) {
        return new MessageViewHolder(itemView, mContext);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_message;
    }

    static class MessageViewHolder extends SingleTypeViewHolder<MessageInfo> {

        MessageViewHolder(View itemView, Context context) {
            super(itemView, context);
        }

        /**
         * The time is seconds times 1000 as a long, so large second counts cannot overflow int;
         * e.g. 1500000000 becomes 1500000000000 ms. Each bind formats it with a new yyyy-MM-dd
         * HH:mm formatter in the device time zone.
         */
        @Override
        public void setUpView(MessageInfo model, int position, SingleTypeAdapter adapter) {
            setText(R.id.txt_title, model.getTitle());
            // created_at 为秒
            setText(R.id.txt_time, DateUtils.format(model.getCreated_at() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        }

        @Override
        protected void onItemClick(MessageInfo model) {
            String url = model.getUrl();
            // A message without a URL ignores the tap.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // 客户端协议走内部跳转，其它按网页打开
            AppUtils.intent(mContext, new IntentInfo(url, url.startsWith(UriConstant.SCHEME), true));
        }

        @Override
        protected boolean isItemClickEnable() {
            return true;
        }
    }
}
