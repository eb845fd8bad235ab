/*
 * Updates the signed-in user's nickname or signature on the server, chosen by type: 1 means
 * nickname and any other value means signature. Empty or null content shows a prompt and sends
 * nothing. After the server accepts the change, the new text is saved into the stored user info
 * and the view gets the same type back.
 */
package com.bradatra.module.my.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.UserInfo;
import com.bradatra.entites.Void;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.im.db.UserInfoManager;
import com.bradatra.module.my.contract.UpdateNickNameSignatureContract;
import com.bradatra.util.UserUtil;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;

import rx.functions.Action1;

/**
 * Description:  昵称签名修改逻辑
 */

public class UpdateNickNameSignaturePresenter extends AbsPresenter<UpdateNickNameSignatureContract.View> implements UpdateNickNameSignatureContract.Presenter{

    public UpdateNickNameSignaturePresenter(@NonNull UpdateNickNameSignatureContract.View view) {
        super(view);
    }

    @Override
    public void updateUserInfo(final int type, final String content) {
        // Empty content is rejected before canRequestAPI is checked, so it never uses up the
        // request check.
        if(TextUtils.isEmpty(content)){
            ToastUtils.showShortToast(mContext,"请输入内容");
            return;
        }

        if(!canRequestAPI("user/setPersonalDataV1")) return;
        // Only 1 selects the nickname; 0, 2 or any other value updates the signature.
        if(type == 1){//昵称
            addSubscribe(ApiClient.getApiService().updatePersonalNickName(content)
                    .compose(RetrofitUtil.getInstance().<BeanWapper<Void>>applySchedulers())
                    .subscribe(this.<BeanWapper<Void>>newSubscriber("user/setPersonalDataV1", new Action1<BeanWapper<Void>>() {
                        @Override
                        public void call(BeanWapper<Void> wapper) {
                            UserInfo userInfo = UserUtil.getUserInfo(mContext);
                            userInfo.setNickname(content);
                            UserUtil.saveUserInfo(mContext,userInfo);
                            /**
                             * 同步昵称到数据库
                             */
                            UserInfoManager.getInstance().updateMySelfInfo(userInfo);

                            mView.onUpdateSuccessed(type);
                        }
                    })));
        }else{//签名
            addSubscribe(ApiClient.getApiService().updatePersonalSignature(content)
                    .compose(RetrofitUtil.getInstance().<BeanWapper<Void>>applySchedulers())
                    .subscribe(this.<BeanWapper<Void>>newSubscriber("user/setPersonalDataV1", new Action1<BeanWapper<Void>>() {
                        @Override
                        public void call(BeanWapper<Void> wapper) {
                            UserInfo userInfo = UserUtil.getUserInfo(mContext);
                            userInfo.setSignature(content);
                            UserUtil.saveUserInfo(mContext,userInfo);

                            // The original type is passed back so the view knows which field was
                            // saved.
                            mView.onUpdateSuccessed(type);
                        }
                    })));
        }
    }
}
