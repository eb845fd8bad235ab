package com.bradatra.module.login.data;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.UserInfo;

import rx.Observable;

/**
 * 登录作的契约,将 Model 与 Presenter 契约
 */

public interface LoginDataSource {
    /** 获取服务器用户信息 */
    Observable<BeanWapper<UserInfo>> login(String mobile, String pwd);

    /** 获取服务器用户信息 */
    Observable<BeanWapper<UserInfo>> login(String mobile, String pwd, String smsCode);
}
