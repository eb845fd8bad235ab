package com.bradatra.module.im.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.bradatra.im.adapter.ConversationListAdapterEx;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

/**
 * Builds the chat tab's conversation list: the kit's list fragment drawn by
 * ConversationListAdapterEx, showing private, group, discussion, system and public service
 * conversations, none folded. Customer service is reached from the "My" tab instead.
 */
public class ConversationLisHelper {

    private final Context mContext;
    private ConversationListFragment mConversationListFragment;

    public ConversationLisHelper(Context context) {
        mContext = context;
    }

    /**
     * Creates the list fragment once; later calls return the same one.
     */
    public Fragment initConversationList() {
        if (mConversationListFragment == null) {
            ConversationListFragment listFragment = new ConversationListFragment();
            listFragment.setAdapter(new ConversationListAdapterEx(mContext));
            // Each type named in the query is shown; "false" means its conversations are not
            // folded into one row.
            Uri uri = Uri.parse("rong://" + mContext.getPackageName()).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(typeName(Conversation.ConversationType.PRIVATE), "false")
                    .appendQueryParameter(typeName(Conversation.ConversationType.GROUP), "false")
                    .appendQueryParameter(typeName(Conversation.ConversationType.DISCUSSION), "false")
                    .appendQueryParameter(typeName(Conversation.ConversationType.SYSTEM), "false")
                    .appendQueryParameter(typeName(Conversation.ConversationType.PUBLIC_SERVICE), "false")
                    .appendQueryParameter(typeName(Conversation.ConversationType.APP_PUBLIC_SERVICE), "false")
                    .build();
            listFragment.setUri(uri);
            mConversationListFragment = listFragment;
        }
        return mConversationListFragment;
    }

    /**
     * Reloads the list from the IM store; does nothing before initConversationList.
     */
    public void notifyDataSetChanged() {
        if (mConversationListFragment != null) {
            mConversationListFragment.onRestoreUI();
        }
    }

    private static String typeName(Conversation.ConversationType type) {
        return type.name().toLowerCase(Locale.US);
    }
}
