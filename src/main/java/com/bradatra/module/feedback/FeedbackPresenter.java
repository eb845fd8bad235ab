/*
 * Checks the view's feedback text and, when it is not empty, sends it with the given type through
 * the API service on the schedulers from RetrofitUtil. A successful response calls the view's
 * onSuccessed, and the subscription is handed to the base presenter through addSubscribe.
 */
package com.bradatra.module.feedback;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.model.http.ApiClient;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;

import rx.Subscription;
import rx.functions.Action1;

public class FeedbackPresenter extends AbsPresenter<FeedBackContract.View> implements FeedBackContract.Presenter {

    public FeedbackPresenter(@NonNull FeedBackContract.View view) {
        super(view);
    }


    @Override
    public void feedback(int type) {
        String contents = mView.getContents();
        // Empty text shows a prompt toast and sends nothing.
        if (TextUtils.isEmpty(contents)) {
            ToastUtils.showShortToast(mContext, "请输入您要反馈的内容");
            return;
        }
        Subscription subscribe = ApiClient.getApiService()
                .feedback(type,contents)
                .compose(RetrofitUtil.getInstance().<BeanWapper<com.bradatra.entites.Void>>applySchedulers())
                .subscribe(newSubscriber("user/setFeedbackV1", new Action1<BeanWapper<com.bradatra.entites.Void>>() {
                    @Override
                    public void call(BeanWapper<com.bradatra.entites.Void> voidBeanWapper) {
                        mView.onSuccessed();
                    }
                }));
        addSubscribe(subscribe);


    }

}
