/*
 * Changes the signed-in user's avatar and gender on the server and, after each succeeds, updates
 * the stored user info and tells the view. An avatar change takes two requests in order:
 * uploadAvatar sends the image as a multipart form, then its success handler passes the returned
 * server path to updateAvatar, which sets it as the profile avatar. Every request method returns
 * without sending when canRequestAPI refuses its endpoint tag.
 */
package com.bradatra.module.my.presenter;

import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.ImageInfo;
import com.bradatra.entites.UserInfo;
import com.bradatra.entites.Void;
import com.bradatra.enums.ESex;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.im.db.UserInfoManager;
import com.bradatra.module.my.contract.PersonalContract;
import com.bradatra.util.UserUtil;
import com.rennolix.library.http.RetrofitUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * Description:  我的界面逻辑处理，上传头像，修改性别
 */

public class PersonalPresenter extends AbsPresenter<PersonalContract.View> implements PersonalContract.Presenter{
    public PersonalPresenter(@NonNull PersonalContract.View view) {
        super(view);
    }

    @Override
    public void uploadAvatar(String filePath) {
        if(!canRequestAPI("upload/userAvatarV1")) return;
        int uid =  UserUtil.getUserInfo(mContext).getUid();
        final File file = new File(filePath);
        // The user id is sent as a plain-text form part alongside the image part named Filedata.
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("text/plain"),uid + "");
        RequestBody file_body = RequestBody.create(MediaType.parse("image/*"), file);

        MultipartBody.Part part = MultipartBody.Part.createFormData("Filedata", file.getName(), file_body);

        addSubscribe(ApiClient.getApiService().uploadUserAvatar(body,part)
                .compose(RetrofitUtil.getInstance().<BeanWapper<ImageInfo>>applySchedulers())
                .subscribe(this.<BeanWapper<ImageInfo>>newSubscriber("upload/userAvatarV1",new Action1<BeanWapper<ImageInfo>>() {
                    @Override
                    public void call(BeanWapper<ImageInfo> wapper) {
                        // Uploading only stores the image; the avatar changes once updateAvatar
                        // has sent the returned path.
                        updateAvatar(file,wapper.getLocalData().getPath());
                    }
                },false)));
    }

    @Override
    public void updateAvatar(final File file, final String path) {
        if(!canRequestAPI("user/setPersonalDataV1")) return;
        addSubscribe(ApiClient.getApiService().updatePersonalAvatar(path)
                .compose(RetrofitUtil.getInstance().<BeanWapper<Void>>applySchedulers())
                .subscribe(this.<BeanWapper<Void>>newSubscriber("user/setPersonalDataV1", new Action1<BeanWapper<Void>>() {
                    @Override
                    public void call(BeanWapper<Void> wapper) {
                        // The stored user info is updated only after the server accepts the
                        // change, so a failed request leaves it as it was.
                        UserInfo userInfo = UserUtil.getUserInfo(mContext);
                        userInfo.setAvatar(path);
                        UserUtil.saveUserInfo(mContext,userInfo);

                        mView.onUploadAvatarSuccessed(file);

                        /**
                         * 保存头像到数据库
                         */
                        UserInfoManager.getInstance().updateMySelfInfo(userInfo);
                    }
                })));

    }

    @Override
    public void updateUserGender(final ESex sex) {
        if(!canRequestAPI("user/setPersonalDataV1")) return;
        // The gender is sent as the string form of the enum's numeric value, and that same value
        // is saved locally.
        addSubscribe(ApiClient.getApiService().updatePersonalGender(sex.getValue() + "")
                .compose(RetrofitUtil.getInstance().<BeanWapper<Void>>applySchedulers())
                .subscribe(this.<BeanWapper<Void>>newSubscriber("user/setPersonalDataV1", new Action1<BeanWapper<Void>>() {
                    @Override
                    public void call(BeanWapper<Void> wapper) {
                        UserInfo userInfo = UserUtil.getUserInfo(mContext);
                        userInfo.setGender(sex.getValue());
                        UserUtil.saveUserInfo(mContext,userInfo);

                        mView.onUpdateGenderSuccessed(sex);
                    }
                })));
    }
}
