/*
 * Sends a feedback request carrying the given email string through the shared API service and,
 * once a response arrives, tells the view through onSuccessed.
 */
package com.bradatra.module.weather.mvp;

import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.model.http.ApiClient;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.http.entities.BaseResponseData;

import rx.functions.Action1;

public class FeedbackPresenter
        extends AbsPresenter<FeedbackContract.View> implements FeedbackContract.Presenter {

    public FeedbackPresenter(@NonNull FeedbackContract.View view) {
        super(view);
    }

    @Override
    public void submit(String email) {
        // applySchedulers sets the threads for the request and its result; failures go to the
        // subscriber built by the base class's newSubscriber under the given label.
        ApiClient.getApiService().setWeatherFeedback(email)
                .compose(RetrofitUtil.getInstance().<BaseResponseData>applySchedulers())
                .subscribe(newSubscriber("weather/setFeedbackV1", new Action1<BaseResponseData>() {
                    @Override
                    public void call(BaseResponseData o) {
                        mView.onSuccessed();
                    }
                }));
    }
}
