/*
 * Hooks the app into the RongIM chat kit. A singleton built once by init registers itself and
 * several listener fields as the conversation, conversation-list, mention, send and receive
 * callbacks, swaps the default extension module, and sets which conversation types get read
 * receipts. Incoming messages go through onReceived, which branches on the content class to
 * friend, unfriend, public-service, group-notification, top-message and clean-cache handling. That
 * handling updates local stores through UserInfoManager and UserUtil and announces changes by
 * BroadcastManager actions or bus events. Public-service text items raise system notifications
 * whose ids are kept in a static list so clearServiceNotify can cancel them together.
 */
package com.bradatra.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;

import com.bradatra.R;
import com.bradatra.entites.GroupInfo;
import com.bradatra.entites.TopMessageInfo;
import com.bradatra.event.CustomerServiceEvent;
import com.bradatra.event.DismissGroupEvent;
import com.bradatra.event.KickedMeGroupEvent;
import com.bradatra.event.UnfriendEvent;
import com.bradatra.im.db.FriendInfo;
import com.bradatra.im.entites.PublicServiceContentV520;
import com.bradatra.im.message.CleanCacheMessageContent;
import com.bradatra.im.message.ContactNotificationMessage;
import com.bradatra.im.message.PublicServiceMesseage;
import com.bradatra.im.message.TestMessage;
import com.bradatra.im.message.TopMessageContent;
import com.bradatra.im.message.UnFriendMessage;
import com.bradatra.im.message.module.SealExtensionModule;
import com.bradatra.im.server.broadcast.BroadcastManager;
import com.bradatra.im.server.network.http.HttpException;
import com.bradatra.im.server.utils.json.JsonMananger;
import com.bradatra.module.im.db.IMUtil;
import com.bradatra.module.im.db.UserInfoManager;
import com.bradatra.module.im.ui.NewFriendListActivity;
import com.bradatra.module.im.ui.PublicServiceListActivity;
import com.bradatra.module.im.ui.PublishServiceDetailsActivity;
import com.bradatra.module.im.ui.UserDetailActivity;
import com.bradatra.receiver.NotificationCancelBroadcastReceiver;
import com.bradatra.util.UserUtil;
import com.lib.utils.event.BusProvider;
import com.lib.utils.util.ToastUtils;
import com.orhanobut.logger.Logger;

import enums.EPublicServiceContentType;

import io.rong.common.SystemUtils;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.model.GroupNotificationMessageData;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * app 级，rongyun listener use this class
 */
public class AppChatContext implements RongIM.ConversationBehaviorListener, RongIMClient.OnReceiveMessageListener {
    /**
     * Set once by init and never reset here; every listener registered with RongIM is owned by
     * this instance.
     */
    private static AppChatContext mInstance;
    /**
     * Context captured at construction; it is used for broadcasts, login checks, the empty-message
     * toast, opening user details and cancelling service notifications.
     */
    private final Context mContext;
    /**
     * Action names passed to BroadcastManager; receivers must use these exact strings.
     */
    public static final String UPDATE_FRIEND = "update_friend";
    /**
     * Sent with no payload when a friend Request arrives, after the stranger's info is stored.
     */
    public static final String UPDATE_RED_DOT = "update_red_dot";
    public static final String UNFRIEND = "unfriend";

    /**
     * Sent with the parsed PublicServiceContentV520 as payload once a TEXT item has been saved.
     */
    public static final String NEW_PUBLIC_SERVICE_INFO = "NEW_PUBLIC_SERVICE_INFO";


    public static final String UPDATE_GROUP_NAME = "update_group_name";
    public static final String GROUP_DISMISS = "group_dismiss";

    /**
     * Sent with the group id after a Kicked or Quit notification has changed the stored member
     * list.
     */
    public static final String UPDATE_GROUP_MEMBER = "update_group_member";

    /**
     * Id for the next service notification. It starts at 100 and grows by one per
     * sendNotification, so the first notification gets 100 and the second 101, and neither
     * replaces the other.
     */
    private static int BASE_NOTIFY_ID = 100;
    /**
     * Ids of service notifications posted since the last clearServiceNotify, kept so that all of
     * them can be cancelled in one pass.
     */
    private static List<Integer> mNotifyIds = new ArrayList<Integer>();

    /**
     * Private, so an instance comes only from init. Listeners are registered with RongIM before
     * UserInfoManager is initialised.
     */
    private AppChatContext(Context context) {
        this.mContext = context;
        initListener();
        UserInfoManager.init(context);
    }

    /**
     * Double-checked creation: the second null test inside the lock stops two racing threads from
     * both building an instance. Later calls do nothing, even when given a different context.
     */
    public static void init(Context context) {
        if (mInstance == null) {
            synchronized (AppChatContext.class) {
                if (mInstance == null) {
                    mInstance = new AppChatContext(context);
                }
            }
        }

    }

    /**
     * Registers every RongIM hook that this class handles and registers the custom TestMessage
     * type with the kit.
     */
    private void initListener() {
        RongIM.setConversationBehaviorListener(this);
        RongIM.setConversationListBehaviorListener(mConversationListBehaviorListener);
        RongMentionManager.getInstance().setMentionedInputListener(mIMentionedInputListener);
        RongIM.registerMessageType(TestMessage.class);
        setInputProvider();
        setReadReceiptConversationType();

        // The provider returns null for every id. Group names and portraits therefore reach the
        // kit only through the refreshGroupInfoCache calls made by Rename handling and
        // refreshTopInfo.
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String s) {
                return null;
            }
        }, true);

        RongIM.getInstance().enableNewComingMessageIcon(true);
        RongIM.getInstance().enableUnreadMessageIcon(true);
        RongIM.getInstance().setSendMessageListener(mOnSendMessageListener);
    }



    /**
     * Also installs this object as the receive listener. It then finds the first
     * DefaultExtensionModule and replaces it with a SealExtensionModule. If the module list is
     * null or holds no default module, nothing is replaced.
     */
    private void setInputProvider() {
        RongIM.setOnReceiveMessageListener(this);
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new SealExtensionModule());
            }
        }
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        if (conversationType == Conversation.ConversationType.CUSTOMER_SERVICE
                || conversationType == Conversation.ConversationType.PUBLIC_SERVICE
                || conversationType == Conversation.ConversationType.APP_PUBLIC_SERVICE) {
            return false;
        } else {
            if (conversationType == Conversation.ConversationType.SYSTEM) {
                return true;
            }
            UserDetailActivity.launch(mContext,Integer.parseInt(userInfo.getUserId()));
            return true;
        }
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        Logger.e("debug","onMessageClick");

        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onReceived(Message message, int i) {

        MessageContent content = message.getContent();

        // A Request stores the stranger info carried in extra and flags the red dot. An
        // AcceptResponse parses extra as a FriendInfo and adds it as a friend; a parse failure is
        // logged and no friend is added.
        if (content instanceof ContactNotificationMessage) {
            ContactNotificationMessage contactNotificationMessage = null;

            contactNotificationMessage = ((ContactNotificationMessage) content);
            FriendInfo friendInfo = null;

            if (contactNotificationMessage.getOperation().equals("Request")) {
                String extra = contactNotificationMessage.getExtra();
                UserInfoManager.getInstance().setStrangerUserInfo(extra);
                BroadcastManager.getInstance(mContext).sendBroadcast(UPDATE_RED_DOT);
            }
            if (contactNotificationMessage.getOperation().equals("AcceptResponse")) {
                if (contactNotificationMessage.getExtra() != null) {
                    try {
                        friendInfo = JsonMananger.jsonToBean(contactNotificationMessage.getExtra(), FriendInfo.class);
                        UserInfoManager.getInstance().addFriend(friendInfo, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (friendInfo != null) friendInfo.getUid();
                }
            }

        } else if (content instanceof UnFriendMessage) {
            // Unfriend notices are fully handled here and skip the tail checks.
            unfriend(content);
            return true;
        } else if (content instanceof PublicServiceMesseage) {

            // A parse failure is logged and the message is still reported as handled.
            PublicServiceMesseage publicServiceMesseage = (PublicServiceMesseage) content;
            PublicServiceContentV520 publicService;
            try {
                publicService = JsonMananger.jsonToBean(publicServiceMesseage.getExtra(), PublicServiceContentV520.class);
                receivedPublicService(mContext, publicService);
            } catch (HttpException e) {
                e.printStackTrace();
            }

            return true;

        } else if (content instanceof GroupNotificationMessage) {
            GroupNotificationMessage groupNotification = (GroupNotificationMessage) content;
            // For group notifications the message target id is the group id, used below as the
            // operated group.
            String currentOperateId = message.getTargetId();

            try {
                String currentId = RongIM.getInstance().getCurrentUserId();
                String extra = groupNotification.getData();
                GroupNotificationMessageData mData = null;
                try {
                    // jsonToBean catches its own parse errors and returns a partly filled object,
                    // so mData keeps whatever fields were read before a failure.
                    mData = jsonToBean(groupNotification.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Create fetches the group into the local store, then falls through to the final
                // true below.
                if (groupNotification.getOperation().equals("Create")) {
                    UserInfoManager.getInstance().getGroups(currentOperateId);
                } else if (groupNotification.getOperation().equals("Dismiss")) {
                    // Dismiss deletes the group locally and clears its conversation.
                    handleGroupDismiss(currentOperateId);
                    return true;

                } else if (groupNotification.getOperation().equals("Kicked")) {

                    if (mData == null ) {
                        return true;
                    }

                    // If the current user is among the kicked ids, the group conversation, group
                    // record and members are all dropped and KickedMeGroupEvent is posted.
                    // Otherwise only the kicked ids are deleted from the member list. For targets
                    // ["7","9"], current user "9" loses the group, while current user "5" just
                    // deletes members 7 and 9.
                    boolean isKicked = false;
                    List<String> kickedList = mData.getTargetUserIds();

                    if (kickedList != null) {
                        for (String id : kickedList) {
                            if (currentId.equals(id)) {
                                clearGroupMessage(message.getTargetId());
                                UserInfoManager.getInstance().removeGroup(message.getTargetId());
                                UserInfoManager.getInstance().removeAllGroupMember(message.getTargetId());
                                BusProvider.getInstance().post(new KickedMeGroupEvent(currentOperateId));
                                isKicked = true;
                                break;
                            }
                        }

                    }

                    if (!isKicked) {
                        List<String> mQuitIdList = mData.getTargetUserIds();
                        UserInfoManager.getInstance().deleteGroupMembersWithIds(currentOperateId, mQuitIdList);
                    }
                    // Broadcast in both cases so member lists refresh.
                    BroadcastManager.getInstance(mContext).sendBroadcast(UPDATE_GROUP_MEMBER, currentOperateId);
                    return true;

                } else if (groupNotification.getOperation().equals("Add")) {
                    // The extra holds a full GroupInfo, so both the group record and its complete
                    // member list are saved. A null extra or a parse failure throws into the outer
                    // catch, and true is still returned.
                    GroupInfo info = JsonMananger.jsonToBean(groupNotification.getExtra(), GroupInfo.class);
                    UserInfoManager.getInstance().saveGroupInfo(info);
                    UserInfoManager.getInstance().saveGroupMembers(currentOperateId, info.getList());
                    return true;
                } else if (groupNotification.getOperation().equals("Quit")) {
                    
                    if (mData==null) {
                        return true;
                    }


                    // When the current user is among those who quit, only the conversation is
                    // cleared, and the group record stays. All quitting ids are then removed from
                    // the stored members.
                    List<String> quitList = mData.getTargetUserIds();
                    if (quitList != null) {
                        for ( String quitId : mData.getTargetUserIds() ) {
                            if (currentId.equals(quitId)) {
                                clearGroupMessage(message.getTargetId());
                            }
                        }

                    }

                    List<String> mQuitIdList = mData.getTargetUserIds();
                    UserInfoManager.getInstance().deleteGroupMembersWithIds(currentOperateId, mQuitIdList);
                    BroadcastManager.getInstance(mContext).sendBroadcast(UPDATE_GROUP_MEMBER, currentOperateId);

                    return true;

                } else if (groupNotification.getOperation().equals("Rename")) {

                    // The renamed group is saved and pushed into the kit's group cache so the new
                    // name shows at once. A null extra changes nothing.
                    String jsonExtra = groupNotification.getExtra();
                    if (jsonExtra != null) {
                        GroupInfo info = JsonMananger.jsonToBean(jsonExtra, GroupInfo.class);

                        UserInfoManager.getInstance().saveGroupInfo(info);
                        Group group = info.praseGroupInfo();

                        RongIM.getInstance().refreshGroupInfoCache(group);
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Every group notification ends here as handled, including ones whose processing
            // threw.
            return true;
        } else if (content instanceof TopMessageContent) {
            // Saves the entry and re-applies pins, then falls through; the check below stops a
            // second refresh for this type.
            setupTopMessage(content);
        } else if (content instanceof CleanCacheMessageContent) {
             // Cache-clean commands are handled entirely by UserUtil and stop here.
             setupCleanCacheMessage(content);
            return true;
        }

        // Any other message that reaches this point re-applies the saved pinned conversations, so
        // pins hold after new messages arrive.
        if (!(content instanceof TopMessageContent)) {
            updateTopMessage();
        }
        Conversation.ConversationType conversationType = message.getConversationType();

        boolean logged = UserUtil.isLogined(mContext);

        // Private and group messages received while logged out are reported as handled.
        // Customer-service messages set the visibility flag and post an event, and they still
        // return false.
        if ((conversationType == Conversation.ConversationType.PRIVATE || conversationType == Conversation.ConversationType.GROUP) && !UserUtil.isLogined(mContext)) {
            return true;
        } else if (conversationType == Conversation.ConversationType.CUSTOMER_SERVICE) {
            CustomerServiceEvent.isVisibility(true);
            BusProvider.getInstance().post(new CustomerServiceEvent());
        }

        return false;
    }


    /**
     * The cast is safe only because onReceived calls this after its instanceof check.
     */
    private void setupCleanCacheMessage(MessageContent content) {
        CleanCacheMessageContent cleanCacheMessageContent = (CleanCacheMessageContent) content;
        UserUtil.cleanCacheFromIM(cleanCacheMessageContent);
    }


    /**
     * TEXT items are stored, broadcast and shown as a notification opening that msgId. Other types
     * read the two latest SYSTEM messages for the service id and pass the first message's id and
     * the list size to IMUtil. Any exception, such as a null publicService, is logged, and pins
     * are re-applied either way.
     */
    public static void receivedPublicService(Context context, final PublicServiceContentV520 publicService) {

        try {

            EPublicServiceContentType type = EPublicServiceContentType.prase(publicService.getTargetType());
            if (type == EPublicServiceContentType.TEXT) {
                UserInfoManager.getInstance().savePublicServiceInfo(publicService);
                UserInfoManager.getInstance().savePublicServiceContent(publicService);
                BroadcastManager.getInstance(context).sendBroadcast(NEW_PUBLIC_SERVICE_INFO, publicService);
                sendNotification(context, publicService.getNickname(), publicService.getTitle(), publicService.getMsgId());
            } else {
                RongIM.getInstance()
                        .getLatestMessages(Conversation.ConversationType.SYSTEM,
                                publicService.getServiceId(),
                                2, new RongIMClient.ResultCallback<List<Message>>() {

                                    @Override
                                    public void onSuccess(List<Message> messageList) {

                                        if (messageList != null) {
                                            // An empty result leaves nothing to remove.
                                            if (messageList.size() == 0) {
                                                return;
                                            }

                                            // Only the first message id goes in the array, while
                                            // the count passed is the list size. With two
                                            // messages, ids holds one element and the count is 2.
                                            int[] ids = {
                                                    messageList.get(0).getMessageId(),
                                            };
                                            IMUtil.removePublicServiceNotText(publicService.getServiceId(), ids, messageList.size());
                                        }

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after both branches and after a caught exception.
        updateTopMessage();

    }



    /**
     * Persists the pin entry before re-applying, so updateTopMessage reads the new state.
     */
    private void setupTopMessage(MessageContent content) {
        TopMessageContent topMessageContent = (TopMessageContent) content;

        UserUtil.saveTopMessage(topMessageContent);
        updateTopMessage();
    }

    /**
     * One conversation-list request is made per saved entry, and each callback handles only its
     * own entry. In each, a missing conversation is inserted, the top flag is set from isTop, and
     * cached names are refreshed. A null or empty saved list does nothing.
     */
    private static void updateTopMessage() {
        List<TopMessageInfo> topMessageInfos = UserUtil.getTopMessage();

        if (topMessageInfos != null) {
            if (topMessageInfos.size() == 0) {
                return;
            }
            for (final TopMessageInfo topMessageInfo : topMessageInfos) {
                final Conversation.ConversationType conversationType = topMessageInfo.getConversationType();
                // The text message is built before the async request so that the callback can
                // insert it if needed.
                final TextMessage messageContent = new TextMessage(topMessageInfo.getContent());

                RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> conversations) {
                        boolean isFound = false;
                        if (conversations != null && conversations.size() > 0) {
                            for (Conversation conversation : conversations) {
                                // An entry counts as present when some conversation's type and
                                // target id match it. If none does, its text is inserted as an
                                // incoming message from that id, so a conversation exists to pin.
                                if (conversation.getConversationType() == conversationType && TextUtils.equals(conversation.getTargetId(), topMessageInfo.getTopId())) {
                                    isFound = true;
                                    break;
                                }
                            }
                        }

                        if (!isFound) {
                            RongIM.getInstance().insertIncomingMessage(topMessageInfo.getConversationType(), topMessageInfo.getTopId(), topMessageInfo.getTopId(), new Message.ReceivedStatus(1), messageContent, null);
                        }
                        // Runs whether the conversation was found or just inserted. An isTop of
                        // false unpins it.
                        RongIM.getInstance().setConversationToTop(conversationType, topMessageInfo.getTopId(), topMessageInfo.isTop(), null);
                        refreshTopInfo(topMessageInfo, conversationType);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        }
    }

    /**
     * Refreshes the kit's cached display info for a pinned entry, by type. GROUP updates the group
     * cache plus a group-user entry. DISCUSSION updates the discussion cache without a portrait.
     * Any other type is cached as a user.
     */
    private static void refreshTopInfo(TopMessageInfo topMessageInfo, Conversation.ConversationType conversationType) {
        String id = topMessageInfo.getTopId();
        String name = topMessageInfo.getName();
        Uri portraitUri = Uri.parse(topMessageInfo.getPortrait());
        if (conversationType == Conversation.ConversationType.GROUP) {

            Group mGroupInfo = new Group(id, name, portraitUri);
            RongIM.getInstance().refreshGroupInfoCache(mGroupInfo);

            // The top id is used as both the group id and the user id of this entry.
            GroupUserInfo mGroupUserInfo = new GroupUserInfo(id, id, name);
            RongIM.getInstance().refreshGroupUserInfoCache(mGroupUserInfo);
        } else if (conversationType == Conversation.ConversationType.DISCUSSION) {
            Discussion discussion = new Discussion(id, name);
            RongIM.getInstance().refreshDiscussionCache(discussion);

        } else {
            UserInfo userInfo = new UserInfo(id, name, portraitUri);
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }
    }

    /**
     * 公众服务消息通知
     *
     * @param context
     * @param nickname
     * @param title
     * @param msgId
     */
    public static void sendNotification(Context context, String nickname, String title,
                                        int msgId) {
        // Nothing is shown while logged out.
        boolean isCanNotifi = UserUtil.isLogined(context);

        if (!isCanNotifi) {
            return;
        }

        SystemUtils.isInBackground(context);
        // A random request code keeps each PendingIntent distinct. Without it, FLAG_UPDATE_CURRENT
        // could overwrite an earlier notification's intent with the latest msgId.
        PendingIntent contentIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(),
                PublishServiceDetailsActivity.launchIntent(context, msgId),
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The ticker text is looked up by name at runtime. If no string has that name,
        // getIdentifier returns 0 and getString throws Resources.NotFoundException.
        String tickerText = context.getResources().getString(
                context.getResources().getIdentifier("rc_notification_ticker_text", "string",
                        context.getPackageName()));
        Notification mNotification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.notification_small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_logo))
                .setTicker(tickerText)
                .setAutoCancel(true)
                .setContentTitle(nickname)
                .setContentText(title)
                .setContentIntent(contentIntent)
                .setDeleteIntent(NotificationCancelBroadcastReceiver.getNotificationCancelIntent(context, BASE_NOTIFY_ID))
                .setWhen(System.currentTimeMillis())
                .build();
        // This replaces the builder's defaults, so only the default sound is used.
        mNotification.defaults = Notification.DEFAULT_SOUND;

        // The id is recorded before posting so clearServiceNotify can cancel it. It is incremented
        // after posting, so the next notification does not replace this one.
        mNotifyIds.add(BASE_NOTIFY_ID);
        notificationManager.notify(BASE_NOTIFY_ID, mNotification);

        BASE_NOTIFY_ID++;
    }

    /**
     * Cancels every recorded service notification and empties the list. It is called when a
     * public-service conversation is opened from the list.
     */
    public void clearServiceNotify() {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < mNotifyIds.size(); i++) {
            int id = mNotifyIds.get(i);
            notificationManager.cancel(id);
        }
        mNotifyIds.clear();
    }


    /**
     * Returns false for every input, leaving mention handling to the kit.
     */
    private IMentionedInputListener mIMentionedInputListener = new IMentionedInputListener() {
        @Override
        public boolean onMentionedInput(Conversation.ConversationType conversationType, String s) {

            return false;
        }
    };

    /**
     * The extra must be JSON with a "fromid" key. An empty extra does nothing. Bad JSON or a
     * missing key throws JSONException, which is logged, and nothing is removed. On success the
     * private conversation is removed and UnfriendEvent is posted.
     */
    private void unfriend(final MessageContent mMessageContent) {
        UnFriendMessage unFriendMessage = (UnFriendMessage) mMessageContent;
        String json = unFriendMessage.getExtra();
        if (TextUtils.isEmpty(json)) {
            return;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

            String fromid = jsonObject.getString("fromid");


            UserInfoManager.getInstance().removePrivateConversation(fromid);
            BusProvider.getInstance().post(new UnfriendEvent(fromid));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returning null from onSend stops the send. Empty text messages are refused with a toast, and
     * every other message passes through unchanged.
     */
    RongIM.OnSendMessageListener mOnSendMessageListener = new RongIM.OnSendMessageListener() {

        @Override
        public Message onSend(Message message) {

            final MessageContent messageContent = message.getContent();
            if (messageContent instanceof ImageMessage) {
                final ImageMessage imageMessage = (ImageMessage) messageContent;
            }

            if (messageContent instanceof TextMessage && TextUtils.isEmpty(((TextMessage) messageContent).getContent())) {
                ToastUtils.showShortToast(mContext, "消息内容不能为空");
                return null;
            }
            return message;
        }

        @Override
        public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
            return false;
        }
    };

    /**
     * Handles list clicks for contact and public-service items; everything else returns false so
     * the kit opens the conversation.
     */
    RongIM.ConversationListBehaviorListener mConversationListBehaviorListener = new RongIM.ConversationListBehaviorListener() {
        @Override
        public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
            MessageContent messageContent = uiConversation.getMessageContent();

            if (messageContent instanceof ContactNotificationMessage) {
                ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) messageContent;
                // With an extra, an AcceptResponse opens a private chat with the sender, titled
                // with the friend's display name, or null if parsing failed. With no extra, only
                // the unread status is cleared. Other operations open the new-friend list.
                if (contactNotificationMessage.getOperation().equals("AcceptResponse")) {

                    if (contactNotificationMessage.getExtra() != null) {
                        FriendInfo friendInfo = null;
                        try {
                            friendInfo = JsonMananger.jsonToBean(contactNotificationMessage.getExtra(), FriendInfo.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        RongIM.getInstance().startPrivateChat(context, uiConversation.getConversationSenderId(), friendInfo != null ? friendInfo.getDisplayName() : null);
                    }
                } else {
                    context.startActivity(new Intent(context, NewFriendListActivity.class));
                }

                // Unread status is cleared for the contact message's source user id, not the
                // conversation target.
                RongIM.getInstance().clearMessagesUnreadStatus(uiConversation.getConversationType(), contactNotificationMessage.getSourceUserId());
                return true;

            } else if (messageContent instanceof PublicServiceMesseage) {
                PublicServiceMesseage pubmsg = (PublicServiceMesseage) messageContent;
                PublicServiceContentV520 mPublicServiceContent = null;

                try {
                    // Opens the service's message list, clears its unread count and cancels all
                    // service notifications. A parse failure is logged, and the click is still
                    // consumed so the kit does not open the conversation.
                    mPublicServiceContent = JsonMananger.jsonToBean(pubmsg.getExtra(), PublicServiceContentV520.class);
                    PublicServiceListActivity.launch(context, mPublicServiceContent.getServiceId(), mPublicServiceContent.getNickname());
                    RongIM.getInstance().clearMessagesUnreadStatus(uiConversation.getConversationType(), mPublicServiceContent.getServiceId());
                    clearServiceNotify();
                    return true;
                } catch (HttpException e) {
                    e.printStackTrace();

                }
                return true;
            } else if (messageContent instanceof GroupNotificationMessage ) {
                GroupNotificationMessage groupNotify = (GroupNotificationMessage) messageContent;

                // Returns false, so the kit opens group notification conversations normally.
                return false;
            }


            return false;
        }

        @Override
        public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
            return false;
        }

        @Override
        public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
            return false;
        }

        @Override
        public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
            return false;
        }
    };

    /**
     * Read receipts are enabled for private, group and discussion conversations only.
     */
    private void setReadReceiptConversationType() {
        Conversation.ConversationType[] types = {
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.DISCUSSION
        };

        RongIM.getInstance().setReadReceiptConversationTypeList(types);
    }



    /**
     * Local group and member records are deleted before the async conversation clear starts.
     * DismissGroupEvent may therefore be posted before the messages are gone.
     */
    private void handleGroupDismiss(String groupId) {
        UserInfoManager.getInstance().deleteGroups(groupId);
        UserInfoManager.getInstance().deleteGroupMembers(groupId);
        clearGroupMessage(groupId);
        BusProvider.getInstance().post(new DismissGroupEvent(groupId));
    }


    /**
     * Copies only the known keys into a new GroupNotificationMessageData, and absent keys keep
     * their defaults. Id and name arrays are appended to the lists returned by the getters.
     * Malformed JSON or a wrong value type is logged, and fields read before the failure are kept.
     * Its result is never null.
     */
    private GroupNotificationMessageData jsonToBean(String data) {
         GroupNotificationMessageData groupNotificationMessageData = new  GroupNotificationMessageData();
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("operatorNickname")) {
                groupNotificationMessageData.setOperatorNickname(jsonObject.getString("operatorNickname"));
            }

            if (jsonObject.has("targetGroupName")) {
                groupNotificationMessageData.setTargetGroupName(jsonObject.getString("targetGroupName"));
            }
            if (jsonObject.has("timestamp")) {
                groupNotificationMessageData.setTimestamp(jsonObject.getLong("timestamp"));
            }
            if (jsonObject.has("targetUserIds")) {
                JSONArray array = jsonObject.getJSONArray("targetUserIds");
                for (int i = 0; i < array.length(); i++) {
                    groupNotificationMessageData.getTargetUserIds().add(array.getString(i));
                }
            }
            if (jsonObject.has("targetUserDisplayNames")) {
                JSONArray array = jsonObject.getJSONArray("targetUserDisplayNames");
                for (int i = 0; i < array.length(); i++) {
                    groupNotificationMessageData.getTargetUserDisplayNames().add(array.getString(i));
                }
            }
            if (jsonObject.has("oldCreatorId")) {
                groupNotificationMessageData.setOldCreatorId(jsonObject.getString("oldCreatorId"));
            }
            if (jsonObject.has("oldCreatorName")) {
                groupNotificationMessageData.setOldCreatorName(jsonObject.getString("oldCreatorName"));
            }
            if (jsonObject.has("newCreatorId")) {
                groupNotificationMessageData.setNewCreatorId(jsonObject.getString("newCreatorId"));
            }
            if (jsonObject.has("newCreatorName")) {
                groupNotificationMessageData.setNewCreatorName(jsonObject.getString("newCreatorName"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupNotificationMessageData;
    }

    /**
     * A three-step async chain: look up the group conversation, clear its messages, then remove
     * the conversation only after the clear succeeds. An error at any step ends the chain
     * silently, and the looked-up conversation itself is not checked.
     */
    private void clearGroupMessage(final String groupID) {
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, groupID, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupID, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupID, null);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }



}
