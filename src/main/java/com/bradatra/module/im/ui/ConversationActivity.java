/*
 * Reads the conversation type and target id from the intent's data uri, and finishes at once if
 * either is missing or the type name is unknown. Messages are reloaded on every resume and after
 * each successful send: the newest-first batch is reversed into the adapter and the list scrolls
 * to the end. Each row shows a sender name from getSenderName and a text from getSummary, which
 * falls back to the message template registered with RongIM. Opening a customer service chat also
 * clears its unread mark through an event bus post.
 */
package com.bradatra.module.im.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.event.CustomerServiceEvent;
import com.bradatra.im.db.FriendInfo;
import com.bradatra.module.im.db.UserInfoManager;
import com.lib.utils.event.BusProvider;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.adapter.CommonAdapter;
import com.rennolix.library.adapter.ViewHolder;
import com.rennolix.library.contract.IPresenter;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Chat screen opened by RongIM's start*Chat with
 * rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..&amp;title=..: shows the latest messages of
 * that conversation, oldest first, and sends the typed text.
 */
public class ConversationActivity extends BaseFullToolbarActivity<IPresenter> {

    /** How many of the latest messages are shown. */
    private static final int MESSAGE_COUNT = 100;

    private ListView mListView;
    private EditText mEditMessage;
    private MessageAdapter mAdapter;

    /**
     * Set in onCreate; stays null when onCreate finished early, which onResume checks before
     * loading.
     */
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        Uri uri = getIntent().getData();
        // Needs a uri, a last path segment for the type and a non-empty targetId; otherwise the
        // screen closes without showing anything.
        if (uri == null || uri.getLastPathSegment() == null || TextUtils.isEmpty(uri.getQueryParameter("targetId"))) {
            finish();
            return;
        }
        try {
            // A fixed locale makes "private" map to PRIVATE whatever the device language; an
            // unknown name throws and closes the screen.
            mConversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            finish();
            return;
        }
        mTargetId = uri.getQueryParameter("targetId");
        mTitle = uri.getQueryParameter("title");
        // Falls back to the target id when no title was passed.
        setTitle(TextUtils.isEmpty(mTitle) ? mTargetId : mTitle);

        mListView = (ListView) findViewById(android.R.id.list);
        mEditMessage = (EditText) findViewById(R.id.edit_message);
        // The adapter starts empty; messages arrive from onResume.
        mListView.setAdapter(mAdapter = new MessageAdapter());
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });

        if (mConversationType == Conversation.ConversationType.CUSTOMER_SERVICE) {
            // The customer service unread mark on the "My" tab goes away once its chat is open.
            CustomerServiceEvent.isVisibility(false);
            BusProvider.getInstance().post(new CustomerServiceEvent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips loading on the early-finish paths of onCreate, where no type was set.
        if (mConversationType != null) {
            loadMessages();
        }
    }

    @Override
    public IPresenter initPresenter() {
        // No presenter is used; all work goes straight through RongIM.
        return null;
    }

    private void loadMessages() {
        // Clearing unread first means every reload, including the one after a send, marks the chat
        // as read.
        RongIM.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId);
        RongIM.getInstance().getLatestMessages(mConversationType, mTargetId, MESSAGE_COUNT, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // The store returns the newest first; the list shows them oldest first.
                List<Message> list = messages == null ? new ArrayList<Message>() : new ArrayList<>(messages);
                // Reverses a copy, so the callback's list is left as it was; a null result becomes
                // an empty list.
                Collections.reverse(list);
                mAdapter.refresh(list);
                if (mAdapter.getCount() > 0) {
                    // Jumps to the newest message, which is now the last row.
                    mListView.setSelection(mAdapter.getCount() - 1);
                }
            }

            // On failure the list keeps whatever it showed before.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void sendText() {
        String text = mEditMessage.getText().toString();
        // Whitespace-only input is ignored, but other text is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        // The target id and type from the uri decide where the message goes.
        Message message = Message.obtain(mTargetId, mConversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // The input is cleared only after success, so a failed send keeps the text for
                // another try.
                mEditMessage.setText("");
                // Reloads rather than appends, so the list matches the store, new message
                // included.
                loadMessages();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                ToastUtils.showShortToast(ConversationActivity.this, getString(R.string.im_send_failed));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only private and group chats have a detail page.
        if (mConversationType == Conversation.ConversationType.PRIVATE
                || mConversationType == Conversation.ConversationType.GROUP) {
            getMenuInflater().inflate(R.menu.menu_conversation, menu);
            // Returning true shows the inflated menu; other types fall through to the default,
            // which has no detail item.
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_conversation_detail) {
            // Group target ids are passed to the group page as strings.
            if (mConversationType == Conversation.ConversationType.GROUP) {
                GroupDetailActivity.launch(this, mTargetId);
            } else {
                // Private chat target ids are user ids.
                UserDetailActivity.launch(this, Integer.parseInt(mTargetId));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The sender as shown above a message: "me", the chat title in a one-to-one chat, else the
     * friend's display name or the sender id.
     */
    private String getSenderName(Message message) {
        String senderId = message.getSenderUserId();
        // Sent messages carry the current IM user id, which may be null when not connected.
        if (TextUtils.equals(senderId, RongIM.getInstance().getCurrentUserId())) {
            // TextUtils.equals treats two nulls as equal, so a message without a sender id shows
            // as me while the current id is null.
            return getString(R.string.im_me);
        }
        // Outside group and discussion chats the other side is one person, so a chat titled
        // "Support" shows "Support" on every incoming message.
        if (mConversationType != Conversation.ConversationType.GROUP
                && mConversationType != Conversation.ConversationType.DISCUSSION
                && !TextUtils.isEmpty(mTitle)) {
            return mTitle;
        }
        // Without an id there is nothing to look up, so the name is empty.
        if (senderId == null) {
            return "";
        }
        FriendInfo friend = UserInfoManager.getInstance().getFriendByID(senderId);
        // Senders who are not friends show their raw id.
        return friend != null ? friend.getDisplayName() : senderId;
    }

    /**
     * Text messages show their text; other types the summary of their registered template.
     */
    @SuppressWarnings("unchecked")
    private static CharSequence getSummary(MessageContent content) {
        if (content instanceof TextMessage) {
            String text = ((TextMessage) content).getContent();
            // Null text is shown as empty.
            return text == null ? "" : text;
        }
        if (content != null) {
            // The template is looked up by the content's runtime class and used as a raw type,
            // hence the unchecked suppression.
            IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(content.getClass());
            if (provider != null) {
                Spannable summary = provider.getContentSummary(content);
                // A template may return null; the row then shows empty text.
                return summary == null ? "" : summary;
            }
        }
        // Null content, or a type with no registered template, shows nothing.
        return "";
    }

    /**
     * Binds each Message to one row; its data comes from refresh in loadMessages.
     */
    private class MessageAdapter extends CommonAdapter<Message> {

        MessageAdapter() {
            super(ConversationActivity.this);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_conversation_message;
        }

        @Override
        public void conver(ViewHolder holder, Message message, View itemView, int position) {
            holder.setText(R.id.txt_sender, getSenderName(message));
            holder.setText(R.id.txt_content, getSummary(message.getContent()));
        }
    }
}
