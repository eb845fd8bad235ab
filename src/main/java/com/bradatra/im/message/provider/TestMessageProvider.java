/*
 * Message template for TestMessage: newView makes a plain TextView, bindView puts the message text
 * into it, and getContentSummary gives the same text for list previews.
 */
package com.bradatra.im.message.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradatra.im.message.TestMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Shows a test message as its text.
 */
@ProviderTag(messageContent = TestMessage.class)
public class TestMessageProvider extends IContainerItemProvider.MessageProvider<TestMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // bindView casts the view back, so this must stay a TextView.
        return new TextView(context);
    }

    @Override
    public void bindView(View v, int position, TestMessage content) {
        ((TextView) v).setText(content.getContent());
    }

    /**
     * A message without text gives an empty summary.
     */
    @Override
    public Spannable getContentSummary(TestMessage data) {
        // The null check covers messages decoded without a "content" key.
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }
}
