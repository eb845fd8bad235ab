/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.MessageContent;

/** Templates registered with RongIM: how a message or a conversation row is shown. */
public interface IContainerItemProvider {

    /** Draws one message type, named by the subclass's ProviderTag. */
    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {
        public abstract View newView(Context context, ViewGroup group);

        public abstract void bindView(View v, int position, T content);

        /** The one-line text shown for this message in the conversation list. */
        public abstract Spannable getContentSummary(T data);
    }

    /** Gives the list summary of one conversation type, named by the ConversationProviderTag. */
    interface ConversationProvider<T extends UIConversation> extends IContainerItemProvider {
        Spannable getSummary(T data);
    }
}
