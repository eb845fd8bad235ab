/*
 * Renames a group using the new name read from the view. The name is sent to the server only when
 * it is non-empty and differs from the group's current name; otherwise a toast explains why
 * nothing was sent. On success the name returned by the server, not the typed one, is written to
 * local storage and passed to the view.
 */
package com.bradatra.module.im.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.GroupInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.im.contract.UpdateGroupNameContract;
import com.bradatra.module.im.db.UserInfoManager;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;

import rx.functions.Action1;

public class UpdateGroupNamePresenter extends AbsPresenter<UpdateGroupNameContract.View> implements UpdateGroupNameContract.Presenter {

    public UpdateGroupNamePresenter(@NonNull UpdateGroupNameContract.View baseView) {
        super(baseView);
    }

    @Override
    public void updateGroupName() {
        String groupName = mView.getNewGroupName();
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.showShortToast(mContext, "请输入群名称");
        } else {
            GroupInfo groupInfo = mView.getGroupInfo();
            // The comparison is exact, so changing "Team" to "team" still sends a request while
            // retyping "Team" does not.
            if (!groupInfo.getName().equals(groupName)) {
                addSubscribe(ApiClient.getApiService()
                        .updateGroupInfo(groupInfo.getGroupId() + "", groupName, "")
                        .compose(RetrofitUtil.getInstance().applySchedulers())
                        .subscribe(newSubscriber("im/updateGroupV1", new Action1<BeanWapper<GroupInfo>>() {
                            @Override
                            public void call(BeanWapper<GroupInfo> groupInfoBeanWapper) {
                                // This inner groupInfo shadows the one from the view and holds the
                                // server's reply.
                                GroupInfo groupInfo = groupInfoBeanWapper.getLocalData();
                                UserInfoManager.getInstance().updateGroupName(groupInfo.getGroupId(), groupInfo.getName());
                                ToastUtils.showShortToast(mContext, "修改成功");
                                mView.onUpdateSuccessed(groupInfo.getName());
                            }
                        })));
            } else
                ToastUtils.showShortToast(mContext, "群名称未做修改");
        }
    }
}
