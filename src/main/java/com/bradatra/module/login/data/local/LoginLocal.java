/*
 * Local login source whose two overloads both return null instead of an Observable, so a caller
 * must check for null before subscribing.
 */
package com.bradatra.module.login.data.local;

import android.content.Context;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.UserInfo;
import com.bradatra.module.login.data.BaseDataSource;
import com.bradatra.module.login.data.LoginDataSource;

import rx.Observable;

/**
 * 登录页操作本地数据
 */

public class LoginLocal extends BaseDataSource implements LoginDataSource {
    public LoginLocal(Context context) {
        super(context);
    }

    @Override
    public Observable<BeanWapper<UserInfo>> login(String mobile, String pwd) {
        //本地数据库暂不处理
        return null;
    }

    @Override
    public Observable<BeanWapper<UserInfo>> login(String mobile, String pwd, String smsCode) {
        // Same as the two-argument form; the SMS code is not used.
        return null;
    }
}
