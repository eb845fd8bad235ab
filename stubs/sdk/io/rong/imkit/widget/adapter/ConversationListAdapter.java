/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

import java.util.ArrayList;
import java.util.List;

/** A plain list of UIConversation rows: title with unread mark, and the summary of the latest message. */
public class ConversationListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<UIConversation> mItems = new ArrayList<UIConversation>();

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    public void add(UIConversation conversation) {
        mItems.add(conversation);
    }

    public void clear() {
        mItems.clear();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    /**
     * Rows here are built in code from two plain TextViews, title over summary, unlike the kit's
     * adapter, which inflates a row layout and lets the conversation provider draw the portrait,
     * time and content.
     */
    protected View newView(Context context, int position, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        ViewHolder holder = new ViewHolder();
        holder.title = new TextView(context);
        holder.summary = new TextView(context);
        row.addView(holder.title);
        row.addView(holder.summary);
        row.setTag(holder);
        return row;
    }

    protected void bindView(View v, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        String title = data.getUIConversationTitle() != null ? data.getUIConversationTitle() : data.getConversationTargetId();
        int unread = data.getUnReadMessageCount();
        // The unread mark is appended to the title text here, for example "Title (3)", where the
        // kit shows it as a separate badge.
        if (unread > 0 && data.getUnReadType() == UIConversation.UnreadRemindType.REMIND_WITH_COUNTING) {
            title = title + " (" + unread + ")";
        } else if (unread > 0 && data.getUnReadType() == UIConversation.UnreadRemindType.REMIND_ONLY) {
            title = title + " \u2022";
        }
        holder.title.setText(title);
        IContainerItemProvider.ConversationProvider<UIConversation> provider =
                RongIM.getInstance().getConversationTemplate(data.getConversationType());
        if (provider == null) {
            provider = new PrivateConversationProvider();
        }
        holder.summary.setText(provider.getSummary(data));
    }

    private static class ViewHolder {
        TextView title;
        TextView summary;
    }
}
