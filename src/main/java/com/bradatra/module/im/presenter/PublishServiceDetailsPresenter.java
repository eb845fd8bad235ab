/*
 * Fetches one public service message from the server by id. The reply is stored locally both as
 * service info and as message content, then handed to the view. isShowDialog always answers true
 * for this presenter.
 */
package com.bradatra.module.im.presenter;

import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.im.entites.PublicServiceContentV520;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.im.contract.PublishServiceDetailsContact;
import com.bradatra.module.im.db.UserInfoManager;
import com.rennolix.library.http.RetrofitUtil;

import rx.functions.Action1;

public class PublishServiceDetailsPresenter extends AbsPresenter<PublishServiceDetailsContact.View> implements PublishServiceDetailsContact.Presenter {

    public PublishServiceDetailsPresenter(@NonNull PublishServiceDetailsContact.View view) {
        super(view);
    }

    @Override
    public void getData(int uid) {
        addSubscribe(ApiClient.getApiService()
                .getPublicServiceMsg(uid + "")
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("im/getMsgByAndroidV1", new Action1<BeanWapper<PublicServiceContentV520>>() {
                    @Override
                    public void call(BeanWapper<PublicServiceContentV520> publicServiceContentV520BeanWapper) {
                        PublicServiceContentV520 content = publicServiceContentV520BeanWapper.getLocalData();
                        // Both local writes happen before onSuccessed, so the stored copy is in
                        // place when the view renders it.
                        UserInfoManager.getInstance().savePublicServiceInfo(content);
                        UserInfoManager.getInstance().savePublicServiceContent(content);
                        mView.onSuccessed(content);
                    }
                })));
    }

    @Override
    public boolean isShowDialog() {
        return true;
    }
}
