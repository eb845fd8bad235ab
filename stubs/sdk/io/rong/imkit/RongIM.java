/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.ImCloud;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * No IM cloud here: conversations and messages live in memory, per connected user and (type, targetId), and
 * every callback is called at once on the calling thread. A sent private message also lands, unread, in
 * the peer's conversations, a group message in those of the other members (from the group members
 * provider). What the app server sends through ImCloud is received on connect, or at once while
 * connected. Registrations, providers and listeners are kept. The start*Chat methods start an activity with
 * ACTION_VIEW rong://&lt;package&gt;/conversation/&lt;type lowercase&gt;?targetId=..&amp;title=..
 */
public class RongIM {
    private static final RongIM sInstance = new RongIM();

    private static String sAppKey;
    private static UserInfoProvider sUserInfoProvider;
    private static boolean sCacheUserInfo;
    private static GroupInfoProvider sGroupInfoProvider;
    private static boolean sCacheGroupInfo;
    private static ConversationBehaviorListener sConversationBehaviorListener;
    private static ConversationListBehaviorListener sConversationListBehaviorListener;
    private static RongIMClient.OnReceiveMessageListener sOnReceiveMessageListener;
    private static final Map<String, Class<? extends MessageContent>> sMessageTypes =
            new HashMap<String, Class<? extends MessageContent>>();
    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> sMessageTemplates =
            new HashMap<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider>();
    private static final List<IContainerItemProvider.MessageProvider> sUntaggedMessageTemplates =
            new ArrayList<IContainerItemProvider.MessageProvider>();

    private final Map<Conversation.ConversationType, IContainerItemProvider.ConversationProvider<UIConversation>> mConversationTemplates =
            new HashMap<Conversation.ConversationType, IContainerItemProvider.ConversationProvider<UIConversation>>();
    private IGroupMembersProvider mGroupMembersProvider;
    private OnSendMessageListener mSendMessageListener;
    private boolean mNewComingMessageIcon;
    private boolean mUnreadMessageIcon;
    private List<Conversation.ConversationType> mReadReceiptTypes = new ArrayList<Conversation.ConversationType>();

    private final Map<String, UserInfo> mUserCache = new HashMap<String, UserInfo>();
    private final Map<String, Group> mGroupCache = new HashMap<String, Group>();
    private final Map<String, GroupUserInfo> mGroupUserCache = new HashMap<String, GroupUserInfo>();
    private final Map<String, Discussion> mDiscussionCache = new HashMap<String, Discussion>();

    /** Each user's conversations, by user id ("" before a connect). */
    private final Map<String, Map<String, Chat>> mStores = new HashMap<String, Map<String, Chat>>();
    private final Map<String, Conversation.ConversationNotificationStatus> mNotificationStatus =
            new HashMap<String, Conversation.ConversationNotificationStatus>();
    private int mNextMessageId = 1;

    /** One conversation's messages (oldest first) and state. */
    private static final class Chat {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<Message>();
        /** False after removeConversation until a new message arrives. */
        boolean listed = true;
        boolean top;
        int unread;
        long time;

        Chat(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private RongIM() {
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    // ---- setup ----

    /** Keeps the app key, creates RongContext and registers the default input module. */
    public static void init(Context context, String appKey) {
        sAppKey = appKey;
        RongContext.init(context);
        listenToCloud();
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        for (IExtensionModule module : modules) {
            if (module instanceof DefaultExtensionModule) {
                return;
            }
        }
        RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());
    }

    /** What the app server sends reaches the connected app on the main thread, as if pushed. */
    private static void listenToCloud() {
        ImCloud.setOnSent(new Runnable() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        sInstance.receivePending();
                    }
                });
            }
        });
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
        sCacheUserInfo = isCacheUserInfo;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        sGroupInfoProvider = provider;
        sCacheGroupInfo = isCacheGroupInfo;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        // The listener is stored but never called in this stub; the SDK calls it for portrait and
        // message clicks in its chat screen.
        sConversationBehaviorListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        sConversationListBehaviorListener = listener;
    }

    /** The listener the conversation list reports clicks to, or null. */
    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return sConversationListBehaviorListener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        sOnReceiveMessageListener = listener;
    }

    /** Registers a message type under its MessageTag name; a class without the tag is refused. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        sMessageTypes.put(tag.value(), type);
    }

    /** Keeps a message template; one with a ProviderTag serves that message type. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag != null) {
            sMessageTemplates.put(tag.messageContent(), provider);
        } else {
            sUntaggedMessageTemplates.add(provider);
        }
    }

    /** Keeps a conversation template for the type its ConversationProviderTag names. */
    @SuppressWarnings("unchecked")
    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider provider) {
        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ConversationProviderTag");
        }
        Conversation.ConversationType type = Conversation.ConversationType.valueOf(tag.conversationType().toUpperCase(Locale.US));
        mConversationTemplates.put(type, provider);
    }

    /** The message template registered for this message type, or null. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return sMessageTemplates.get(type);
    }

    /** The conversation template registered for this conversation type, or null. */
    public IContainerItemProvider.ConversationProvider<UIConversation> getConversationTemplate(Conversation.ConversationType type) {
        return mConversationTemplates.get(type);
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        mGroupMembersProvider = provider;
    }

    public void enableNewComingMessageIcon(boolean enable) {
        // The flag is stored but never read in this stub; in the SDK it shows an indicator for
        // newly arrived messages in the chat screen.
        mNewComingMessageIcon = enable;
    }

    public void enableUnreadMessageIcon(boolean enable) {
        // The flag is stored but never read in this stub; in the SDK it shows the unread count in
        // the chat screen.
        mUnreadMessageIcon = enable;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        mSendMessageListener = listener;
    }

    public void setReadReceiptConversationTypeList(Conversation.ConversationType... types) {
        // The list is stored but never read in this stub, so no read receipts are sent or shown;
        // the SDK turns on read receipts for these conversation types.
        mReadReceiptTypes = new ArrayList<Conversation.ConversationType>(Arrays.asList(types));
    }

    /** Connects, then tells the kit's screens (RongContext's event bus) that the user changed. */
    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                post(new Event.ConnectEvent(userId));
                callback.onSuccess(userId);
                sInstance.receivePending();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode);
            }

            @Override
            public void onTokenIncorrect() {
                callback.onTokenIncorrect();
            }
        });
    }

    private static void post(Object event) {
        RongContext context = RongContext.getInstance();
        if (context != null) {
            context.getEventBus().post(event);
        }
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    // ---- info caches ----

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            mUserCache.put(userInfo.getUserId(), userInfo);
            post(userInfo);
        }
    }

    /** Caches the group and posts it on RongContext's event bus. */
    public void refreshGroupInfoCache(Group group) {
        if (group == null || group.getId() == null) {
            return;
        }
        mGroupCache.put(group.getId(), group);
        RongContext context = RongContext.getInstance();
        if (context != null) {
            context.getEventBus().post(group);
        }
    }

    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        if (groupUserInfo != null) {
            mGroupUserCache.put(groupUserInfo.getGroupId() + "/" + groupUserInfo.getUserId(), groupUserInfo);
        }
    }

    public void refreshDiscussionCache(Discussion discussion) {
        if (discussion != null && discussion.getId() != null) {
            mDiscussionCache.put(discussion.getId(), discussion);
        }
    }

    // ---- local store ----

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private Map<String, Chat> chats(String userId) {
        String owner = userId == null ? "" : userId;
        Map<String, Chat> chats = mStores.get(owner);
        if (chats == null) {
            chats = new LinkedHashMap<String, Chat>();
            mStores.put(owner, chats);
        }
        return chats;
    }

    private Chat chat(Conversation.ConversationType type, String targetId, boolean create) {
        return chat(getCurrentUserId(), type, targetId, create);
    }

    private Chat chat(String userId, Conversation.ConversationType type, String targetId, boolean create) {
        String key = key(type, targetId);
        Chat chat = chats(userId).get(key);
        if (chat == null && create) {
            chat = new Chat(type, targetId);
            chats(userId).put(key, chat);
        }
        return chat;
    }

    /** Stores a message, giving it an id and time, and lists its conversation again. */
    private Message store(Message message, boolean unread) {
        return store(getCurrentUserId(), message, unread);
    }

    private Message store(String userId, Message message, boolean unread) {
        Chat chat = chat(userId, message.getConversationType(), message.getTargetId(), true);
        message.setMessageId(mNextMessageId++);
        message.setSentTime(System.currentTimeMillis());
        chat.messages.add(message);
        chat.listed = true;
        chat.time = message.getSentTime();
        if (unread) {
            chat.unread++;
        }
        if (userId != null && userId.equals(getCurrentUserId())) {
            post(message);
        }
        return message;
    }

    /** Name from the info caches, or from the providers (cached when they asked for it). */
    private String title(Conversation.ConversationType type, String targetId) {
        if (type == Conversation.ConversationType.GROUP) {
            Group group = mGroupCache.get(targetId);
            if (group == null && sGroupInfoProvider != null) {
                group = sGroupInfoProvider.getGroupInfo(targetId);
                if (group != null && sCacheGroupInfo) {
                    mGroupCache.put(targetId, group);
                }
            }
            return group != null ? group.getName() : null;
        }
        if (type == Conversation.ConversationType.DISCUSSION) {
            Discussion discussion = mDiscussionCache.get(targetId);
            return discussion != null ? discussion.getName() : null;
        }
        UserInfo user = mUserCache.get(targetId);
        if (user == null && sUserInfoProvider != null) {
            user = sUserInfoProvider.getUserInfo(targetId);
            if (user != null && sCacheUserInfo) {
                mUserCache.put(targetId, user);
            }
        }
        return user != null ? user.getName() : null;
    }

    private Conversation snapshot(Chat chat) {
        Conversation conversation = new Conversation(chat.type, chat.targetId);
        conversation.setConversationTitle(title(chat.type, chat.targetId));
        conversation.setTop(chat.top);
        conversation.setUnreadMessageCount(chat.unread);
        if (!chat.messages.isEmpty()) {
            Message latest = chat.messages.get(chat.messages.size() - 1);
            conversation.setLatestMessage(latest.getContent());
            conversation.setSenderUserId(latest.getSenderUserId());
        }
        return conversation;
    }

    /** Listed conversations, pinned ones first, then the most recent first. */
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        List<Chat> chats = new ArrayList<Chat>();
        for (Chat chat : chats(getCurrentUserId()).values()) {
            if (chat.listed) {
                chats.add(chat);
            }
        }
        Collections.sort(chats, new Comparator<Chat>() {
            @Override
            public int compare(Chat a, Chat b) {
                if (a.top != b.top) {
                    return a.top ? -1 : 1;
                }
                return a.time == b.time ? 0 : (a.time > b.time ? -1 : 1);
            }
        });
        List<Conversation> result = new ArrayList<Conversation>();
        for (Chat chat : chats) {
            result.add(snapshot(chat));
        }
        callback.onSuccess(result);
    }

    /** The conversation, or null when it does not exist or was removed. */
    public void getConversation(Conversation.ConversationType type, String targetId,
                                RongIMClient.ResultCallback<Conversation> callback) {
        Chat chat = chat(type, targetId, false);
        callback.onSuccess(chat != null && chat.listed ? snapshot(chat) : null);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status = mNotificationStatus.get(key(type, targetId));
        callback.onSuccess(status != null ? status : Conversation.ConversationNotificationStatus.NOTIFY);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        mNotificationStatus.put(key(type, targetId), status);
        if (callback != null) {
            callback.onSuccess(status);
        }
    }

    /** Up to count messages, newest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  RongIMClient.ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<Message>();
        Chat chat = chat(type, targetId, false);
        if (chat != null) {
            for (int i = chat.messages.size() - 1; i >= 0 && result.size() < count; i--) {
                result.add(chat.messages.get(i));
            }
        }
        callback.onSuccess(result);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId) {
        clearMessages(type, targetId, null);
    }

    /** Deletes every message of the conversation; the conversation itself stays. */
    public void clearMessages(Conversation.ConversationType type, String targetId,
                              RongIMClient.ResultCallback<Boolean> callback) {
        Chat chat = chat(type, targetId, false);
        if (chat != null) {
            chat.messages.clear();
            chat.unread = 0;
        }
        succeed(callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        clearMessagesUnreadStatus(type, targetId, null);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        Chat chat = chat(type, targetId, false);
        if (chat != null) {
            chat.unread = 0;
        }
        succeed(callback);
    }

    /** Deletes the messages with these ids, in whatever conversation they are. */
    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        if (messageIds == null || messageIds.length == 0) {
            if (callback != null) {
                callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        for (Chat chat : chats(getCurrentUserId()).values()) {
            for (Iterator<Message> it = chat.messages.iterator(); it.hasNext(); ) {
                int id = it.next().getMessageId();
                for (int wanted : messageIds) {
                    if (id == wanted) {
                        it.remove();
                        break;
                    }
                }
            }
        }
        succeed(callback);
    }

    /** Deletes all messages of the conversation. */
    public void deleteMessages(Conversation.ConversationType type, String targetId,
                               RongIMClient.ResultCallback<Boolean> callback) {
        clearMessages(type, targetId, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId) {
        removeConversation(type, targetId, null);
    }

    /** Takes the conversation off the list; its messages stay, and a new message lists it again. */
    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        Chat chat = chat(type, targetId, false);
        if (chat != null) {
            chat.listed = false;
            chat.top = false;
            chat.unread = 0;
        }
        succeed(callback);
    }

    /** Pins or unpins the conversation, creating it when it does not exist yet. */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        Chat chat = chat(type, targetId, true);
        chat.listed = true;
        chat.top = isTop;
        succeed(callback);
    }

    /** Stores a message as received from senderId; it counts as unread unless its status says read. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      RongIMClient.ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderId);
        store(message, receivedStatus == null || !receivedStatus.isRead());
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /**
     * Passes the message through the send listener (a null result cancels it), stores it as sent by
     * the current user and reports onAttached then onSuccess.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored in this stub; the SDK uses them for the push
        // notification that a receiver who is offline gets.
        if (mSendMessageListener != null) {
            message = mSendMessageListener.onSend(message);
            if (message == null) {
                return;
            }
        }
        message.setSenderUserId(getCurrentUserId());
        store(message, false);
        deliver(message);
        if (callback != null) {
            callback.onAttached(message);
            callback.onSuccess(message);
        }
        if (mSendMessageListener != null) {
            // errorCode is always null here because sending cannot fail in this stub; the SDK
            // reports failed sends through onSent with an error code.
            mSendMessageListener.onSent(message, null);
        }
    }

    /** Hands a sent message, unread, to the private peer or to the other members of the group. */
    private void deliver(Message sent) {
        final String me = getCurrentUserId();
        if (me == null) {
            return;
        }
        final List<String> receivers = new ArrayList<String>();
        String targetId = sent.getTargetId();
        if (sent.getConversationType() == Conversation.ConversationType.PRIVATE) {
            receivers.add(targetId);
            targetId = me;
        } else if (sent.getConversationType() == Conversation.ConversationType.GROUP && mGroupMembersProvider != null) {
            mGroupMembersProvider.getGroupMembers(targetId, new IGroupMemberCallback() {
                @Override
                public void onGetGroupMembersResult(List<UserInfo> members) {
                    for (UserInfo member : members) {
                        receivers.add(member.getUserId());
                    }
                }
            });
        }
        for (String userId : receivers) {
            if (me.equals(userId)) {
                continue;
            }
            Message copy = Message.obtain(targetId, sent.getConversationType(), sent.getContent());
            copy.setSenderUserId(me);
            store(userId, copy, true);
        }
    }

    /**
     * Takes what the app server sent the connected user: each message of a registered type is stored
     * when its tag says so (unread when counted) and handed to the receive listener.
     */
    private void receivePending() {
        String me = getCurrentUserId();
        if (me == null) {
            return;
        }
        List<ImCloud.Sent> pending = ImCloud.take(me);
        for (int i = 0; i < pending.size(); i++) {
            ImCloud.Sent sent = pending.get(i);
            Class<? extends MessageContent> type = sMessageTypes.get(sent.objectName);
            if (type == null) {
                continue;
            }
            MessageContent content;
            try {
                content = type.getConstructor(byte[].class).newInstance((Object) sent.content.getBytes("UTF-8"));
            } catch (Exception e) {
                continue;
            }
            Message message = Message.obtain(sent.targetId, Conversation.ConversationType.valueOf(sent.conversationType), content);
            message.setSenderUserId(sent.senderId);
            int flag = type.getAnnotation(MessageTag.class).flag();
            if ((flag & MessageTag.ISPERSISTED) != 0) {
                store(me, message, (flag & MessageTag.ISCOUNTED) != 0);
            }
            if (sOnReceiveMessageListener != null) {
                sOnReceiveMessageListener.onReceived(message, pending.size() - 1 - i);
            }
        }
    }

    private static void succeed(RongIMClient.ResultCallback<Boolean> callback) {
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    // ---- chat screens ----

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        String pkg = context.getPackageName();
        Uri.Builder uri = new Uri.Builder().scheme("rong").authority(pkg)
                .appendPath("conversation").appendPath(type.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            uri.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.setPackage(pkg);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetGroupId, title);
    }

    public void startCustomerServiceChat(Context context, String customerServiceId, String title,
                                         CSCustomServiceInfo customServiceInfo) {
        // customServiceInfo is ignored in this stub; the SDK passes it on to the customer service
        // session.
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceId, title);
    }

    // ---- nested types ----

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface OnSendMessageListener {
        /** Returns the message to send, or null to cancel it. */
        Message onSend(Message message);

        /** errorCode is null when the message was sent. */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public enum SentMessageErrorCode {
        UNKNOWN
    }
}
