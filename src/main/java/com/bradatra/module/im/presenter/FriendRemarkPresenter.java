/*
 * Saves a remark for a friend on the server and then brings every local copy of that friend's
 * shown name into line. After the server accepts it, setRemark rewrites the FriendInfo row, any
 * GroupMember rows with the same uid and the RongIM user cache. It then posts
 * UpdateFriendRemarkEvent and closes the hosting activity.
 */
package com.bradatra.module.im.presenter;

import android.app.Activity;
import android.content.ContentValues;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.event.UpdateFriendRemarkEvent;
import com.bradatra.im.db.FriendInfo;
import com.bradatra.im.entites.GroupMember;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.im.contract.FriendRemarkContract;
import com.bradatra.module.im.db.UserInfoManager;
import com.lib.utils.event.BusProvider;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import org.litepal.crud.DataSupport;

import rx.functions.Action1;

public class FriendRemarkPresenter extends AbsPresenter<FriendRemarkContract.View>
        implements FriendRemarkContract.Presenter {

    public FriendRemarkPresenter(@NonNull FriendRemarkContract.View view) {
        super(view);
    }

    @Override
    public void setRemark(final int userId, final String alias) {
        addSubscribe(ApiClient.getApiService().setFriendsInfoV1(userId, alias)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("im/setFriendsInfoV1",
                        new Action1<BeanWapper<com.bradatra.entites.Void>>() {
                            @Override
                            public void call(BeanWapper<com.bradatra.entites.Void> voidBeanWapper) {
                                // Assumes a local FriendInfo row exists for userId; the row is
                                // read only after the server has accepted the remark.
                                FriendInfo info = DataSupport.where("uid = " + userId).findFirst(FriendInfo.class);
                                // An empty alias clears the remark, so the stored note falls back
                                // to the nickname: alias "" with nickname N stores N.
                                String resultAlias = TextUtils.isEmpty(alias) ? info.getNickname() : alias;
                                info.setNote(resultAlias);
                                // The spelling of the shown name is stored as letters, so letters
                                // always match the name saved beside it.
                                String spelling = UserInfoManager.getSpelling(resultAlias);
                                info.setLetters(spelling);
                                info.save();
                                // Built while note still holds the resolved name, so the RongIM
                                // cache refreshed below gets the fallback nickname, not an empty
                                // remark.
                                UserInfo userInfo = info.praseUserInfo();
                                int size = DataSupport.where("uid = '" + info.getUid() + "'").count(GroupMember.class);
                                // Group member rows keep their own nickname and letters, so they
                                // are rewritten only when at least one row for this uid exists.
                                if (size > 0) {
                                    ContentValues values = new ContentValues();
                                    values.put("nickname", resultAlias);
                                    values.put("letters", spelling);
                                    DataSupport.updateAll(GroupMember.class, values, "uid = '" + info.getUid() + "'");
                                }
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                                ToastUtils.showShortToast(mContext, "设置成功");
                                // Reset after saving and caching, so the event carries the raw
                                // remark (empty when cleared) while the database row keeps the
                                // resolved name.
                                info.setNote(TextUtils.isEmpty(alias) ? "" : alias);
                                BusProvider.getInstance().post(new UpdateFriendRemarkEvent(info));
                                ((Activity) mContext).finish();
                            }
                        })));
    }

    /**
     * Returns note when it is non-empty, otherwise the nickname of the first FriendInfo row with
     * this uid.
     */
    private String getNickName(int uid, String note) {
        if (!TextUtils.isEmpty(note)) {
            return note;
        }
        return DataSupport.where("uid = '" + uid + "'").findFirst(FriendInfo.class).getNickname();
    }
}
