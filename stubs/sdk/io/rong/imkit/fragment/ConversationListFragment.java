/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.Locale;

/**
 * The conversation list: RongIM's listed conversations in the set adapter, reloaded on resume and
 * by onRestoreUI. The uri (rong://&lt;package&gt;/conversationlist?&lt;type&gt;=..&amp;..) names the
 * conversation types shown; without one every type is shown (no type is folded into one row here).
 * The rows also reload when a message of the connected user is stored, when a user's or group's
 * info reaches the kit's cache and when the IM connects as another user (both posted on RongContext's event bus while the view exists). A row click goes to the list behaviour listener first and, when it does not handle it, opens the
 * conversation.
 */
public class ConversationListFragment extends Fragment {
    private ConversationListAdapter mAdapter;
    private Uri mUri;

    public void setAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
    }

    public void setUri(Uri uri) {
        mUri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mAdapter == null) {
            mAdapter = new ConversationListAdapter(getActivity());
        }
        ListView listView = new ListView(getActivity());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIConversation conversation = mAdapter.getItem(position);
                RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
                if (listener != null && listener.onConversationClick(getActivity(), view, conversation)) {
                    return;
                }
                RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                        conversation.getConversationTargetId(), conversation.getUIConversationTitle());
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
                return listener != null && listener.onConversationLongClick(getActivity(), view, mAdapter.getItem(position));
            }
        });
        if (RongContext.getInstance() != null) {
            RongContext.getInstance().getEventBus().register(this);
        }
        return listView;
    }

    @Override
    public void onDestroyView() {
        if (RongContext.getInstance() != null) {
            RongContext.getInstance().getEventBus().unregister(this);
        }
        super.onDestroyView();
    }

    public void onEventMainThread(Message message) {
        onRestoreUI();
    }

    public void onEventMainThread(UserInfo userInfo) {
        onRestoreUI();
    }

    public void onEventMainThread(Group group) {
        onRestoreUI();
    }

    public void onEventMainThread(Event.ConnectEvent event) {
        onRestoreUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        onRestoreUI();
    }

    /** Reloads the rows from RongIM. */
    public void onRestoreUI() {
        if (mAdapter == null) {
            return;
        }
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                mAdapter.clear();
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        if (isShown(conversation.getConversationType())) {
                            mAdapter.add(UIConversation.obtain(conversation));
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private boolean isShown(Conversation.ConversationType type) {
        return mUri == null || mUri.getQueryParameter(type.name().toLowerCase(Locale.US)) != null;
    }
}
