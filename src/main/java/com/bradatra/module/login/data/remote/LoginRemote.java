/*
 * Network login source. Each overload calls the login API with the device IP and the credentials
 * and applies the shared schedulers. It saves the returned user info before subscribers receive
 * it. The two forms differ in the SMS code and in when the user is marked logged in.
 */
package com.bradatra.module.login.data.remote;

import android.content.Context;

import com.bradatra.app.App;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.UserInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.login.data.BaseDataSource;
import com.bradatra.module.login.data.LoginDataSource;
import com.bradatra.util.UserUtil;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.util.NetworkUtils;

import rx.Observable;
import rx.functions.Action1;

/**
 * 登录页操作网络数据
 */

public class LoginRemote extends BaseDataSource implements LoginDataSource {
    public LoginRemote(Context context) {
        super(context);
    }

    @Override
    public Observable<BeanWapper<UserInfo>> login(String mobile, String pwd) {
        // The IP is read through the application instance, not the stored context.
        return ApiClient.getApiService().login(NetworkUtils.getIPAddress(App.getInstance()), mobile, pwd)
                .compose(RetrofitUtil.getInstance().applySchedulers()).doOnNext(new Action1<BeanWapper<UserInfo>>() {
                    @Override
                    public void call(BeanWapper<UserInfo> wapper) {
                        // doOnNext runs before the subscriber's onNext, so code reading the saved
                        // user info in that callback sees this data.
                        UserInfo localData = wapper.getLocalData();
                        // A response flagged as register is saved without the logged-in mark; any
                        // other response is marked first.
                        if (!localData.isRegister()) {
                            localData.setLogined(true);
                        }
                        UserUtil.saveUserInfo(mContext, localData);
                    }
                });
    }

    @Override
    public Observable<BeanWapper<UserInfo>> login(String mobile, String pwd, String smsCode) {
        return ApiClient.getApiService().login(NetworkUtils.getIPAddress(App.getInstance()), mobile, pwd, smsCode)
                .compose(RetrofitUtil.getInstance().applySchedulers()).doOnNext(new Action1<BeanWapper<UserInfo>>() {
                    @Override
                    public void call(BeanWapper<UserInfo> wapper) {
                        UserInfo localData = wapper.getLocalData();
                        // With an SMS code the user is marked logged in whatever the register flag
                        // says.
                        localData.setLogined(true);
                        UserUtil.saveUserInfo(mContext, localData);
                    }
                });
    }
}
