/*
 * Initialises the RongCloud chat SDK for the main process only. It registers Mi push through the
 * Rong push client and initialises RongIM with the key from the current environment. It then
 * installs user, group and group-member providers backed by UserInfoManager and registers the
 * app's custom message and conversation types. getCurProcessName supplies this process's name so
 * that setupRongYun can compare it with the package name.
 */
package com.bradatra.app;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;

import com.bradatra.entites.GroupInfo;
import com.bradatra.enums.MiPushKey;
import com.bradatra.im.LikeEmojiMessageProvider;
import com.bradatra.im.emoji.LikeEmojiConversationProvider;
import com.bradatra.im.emoji.LikeEmojiMessage;
import com.bradatra.im.entites.GroupMember;
import com.bradatra.im.message.CleanCacheMessageContent;
import com.bradatra.im.message.ContactNotificationMessage;
import com.bradatra.im.message.PublicServiceMesseage;
import com.bradatra.im.message.TestMessage;
import com.bradatra.im.message.TopMessageContent;
import com.bradatra.im.message.UnFriendMessage;
import com.bradatra.im.message.provider.ContactNotificationMessageProvider;
import com.bradatra.im.message.provider.ImageMessageItemProvider;
import com.bradatra.im.message.provider.PublicServiceProvider;
import com.bradatra.im.message.provider.TestMessageProvider;
import com.bradatra.module.im.db.UserInfoManager;
import com.bradatra.util.EnvHelper;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.RealTimeLocationMessageProvider;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;
import io.rong.push.RongPushClient;

import java.util.ArrayList;
import java.util.List;

public class RongConfig {
  /**
   * 初始化融云
   */
  public static void setupRongYun(Context context) {
    Context applicationContext = context.getApplicationContext();
    // getCurProcessName returns null when no running process matches this pid, and equals then
    // fails, so the whole setup is skipped. Processes whose name differs from the package name
    // skip it as well.
    if (applicationContext.getApplicationInfo().packageName.equals(getCurProcessName(applicationContext))) {
      // 注册小米推送
      MiPushKey piPushKey = MiPushKey.getMiPushKey();
      RongPushClient.registerMiPush(applicationContext, piPushKey.getAppId(), piPushKey.getAppKey());
      RongIM.init(applicationContext, EnvHelper.getInstance().getEnv().getRongKey());

      // The lookup result is discarded and null is returned, so this provider hands the SDK no
      // user data directly; the true flag asks RongIM to cache user info it receives.
      RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String userId) {
          UserInfoManager.getInstance().getUserInfo(userId);
          return null;
        }
      }, true);

      // A found group is pushed into the SDK cache with refreshGroupInfoCache instead of being
      // returned, and its numeric id becomes a string, so 42 becomes "42". An unknown id leaves
      // the cache unchanged.
      RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
        @Override
        public Group getGroupInfo(String groupId) {
          GroupInfo gropuInfoById = UserInfoManager.getInstance().getGropuInfoById(groupId);
          if (gropuInfoById != null) {
            Group group = new Group("" + gropuInfoById.getGroupId(), gropuInfoById.getName(), Uri.parse(gropuInfoById.getAvatar()));
            RongIM.getInstance().refreshGroupInfoCache(group);
          }
          return null;
        }
      }, true);

      RongIM.getInstance().setGroupMembersProvider(new RongIM.IGroupMembersProvider() {
        @Override
        public void getGroupMembers(String groupId, RongIM.IGroupMemberCallback callback) {
          // Each member becomes a UserInfo keyed by its uid as a string, with nickname and avatar
          // URI. The callback is invoked synchronously, and an empty member list yields an empty
          // result.
          List<GroupMember> groupMembers = UserInfoManager.getInstance().getGroupMembers(groupId);
          List<UserInfo> userInfoList = new ArrayList<UserInfo>();
          for (GroupMember member : groupMembers) {
            userInfoList.add(new UserInfo(member.getUid() + "", member.getNickname(), Uri.parse(member.getAvatar())));
          }
          callback.onGetGroupMembersResult(userInfoList);
        }
      });

      AppChatContext.init(applicationContext);

      // Registrations run in order inside one try, so an exception from any call skips every
      // registration after it, and the exception is only printed.
      try {
        RongIM.registerMessageType(ContactNotificationMessage.class);
        RongIM.registerMessageTemplate(new ContactNotificationMessageProvider());
        RongIM.registerMessageTemplate(new LikeEmojiMessageProvider());
        RongIM.registerMessageTemplate(new RealTimeLocationMessageProvider());
        RongIM.registerMessageType(TestMessage.class);
        RongIM.registerMessageTemplate(new TestMessageProvider());
        RongIM.registerMessageType(GroupNotificationMessage.class);
        RongIM.registerMessageType(TopMessageContent.class);
        RongIM.registerMessageType(CleanCacheMessageContent.class);
        RongIM.registerMessageType(UnFriendMessage.class);
        RongIM.registerMessageType(LikeEmojiMessage.class);//add likeemoji
        RongIM.getInstance().registerConversationTemplate(new LikeEmojiConversationProvider());//add likeemoji
        RongIM.registerMessageType(PublicServiceMesseage.class);
        RongIM.getInstance().registerConversationTemplate(new PublicServiceProvider());
        //扩展功能自定义
        RongIM.getInstance();
        RongIM.registerMessageTemplate(new ImageMessageItemProvider());
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
  }

  /**
   * Scans the running processes for the current pid and returns that process's name, or null when
   * none matches.
   */
  public static String getCurProcessName(Context context) {
    int pid = android.os.Process.myPid();
    ActivityManager activityManager = (ActivityManager) context
        .getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
        .getRunningAppProcesses()) {
      if (appProcess.pid == pid) {
        return appProcess.processName;
      }
    }
    return null;
  }
}
