package com.bradatra.im.message.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradatra.im.message.ContactNotificationMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Shows a friend request event as one line of text, chosen by its operation.
 */
@ProviderTag(messageContent = ContactNotificationMessage.class)
public class ContactNotificationMessageProvider extends IContainerItemProvider.MessageProvider<ContactNotificationMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    @Override
    public void bindView(View v, int position, ContactNotificationMessage content) {
        ((TextView) v).setText(getContentSummary(content));
    }

    /**
     * "Request" and "AcceptResponse" have their own text; any other operation gets a general one.
     */
    @Override
    public Spannable getContentSummary(ContactNotificationMessage data) {
        if ("Request".equals(data.getOperation())) {
            return new SpannableString("[好友请求]");
        }
        if ("AcceptResponse".equals(data.getOperation())) {
            return new SpannableString("[已成为好友]");
        }
        return new SpannableString("[好友通知]");
    }
}
