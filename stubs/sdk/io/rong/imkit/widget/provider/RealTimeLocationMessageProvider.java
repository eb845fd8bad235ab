/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imlib.model.MessageContent;

/** Location sharing is not available here; its messages show as a plain label. */
public class RealTimeLocationMessageProvider extends IContainerItemProvider.MessageProvider<MessageContent> {
    private static final String LABEL = "[位置共享]";

    public RealTimeLocationMessageProvider() {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    @Override
    public void bindView(View v, int position, MessageContent content) {
        ((TextView) v).setText(LABEL);
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        return new SpannableString(LABEL);
    }
}
