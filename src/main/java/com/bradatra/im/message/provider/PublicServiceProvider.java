package com.bradatra.im.message.provider;

import android.text.Spannable;
import android.text.SpannableString;

import com.bradatra.im.entites.PublicServiceContentV520;
import com.bradatra.im.message.PublicServiceMesseage;
import com.bradatra.im.server.network.http.HttpException;
import com.bradatra.im.server.utils.json.JsonMananger;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

/**
 * Official account posts arrive in the SYSTEM conversation of the account; the list shows the
 * title of the latest post.
 */
@ConversationProviderTag(
        conversationType = "system",
        portraitPosition = 1
)
public class PublicServiceProvider extends PrivateConversationProvider {

    /**
     * A post whose extra cannot be parsed gives an empty summary; other messages keep the default
     * summary.
     */
    @Override
    public Spannable getSummary(UIConversation data) {
        if (data.getMessageContent() instanceof PublicServiceMesseage) {
            PublicServiceMesseage message = (PublicServiceMesseage) data.getMessageContent();
            try {
                PublicServiceContentV520 content = JsonMananger.jsonToBean(message.getExtra(), PublicServiceContentV520.class);
                if (content != null && content.getTitle() != null) {
                    return new SpannableString(content.getTitle());
                }
            } catch (HttpException e) {
                e.printStackTrace();
            }
            return new SpannableString("");
        }
        return super.getSummary(data);
    }
}
