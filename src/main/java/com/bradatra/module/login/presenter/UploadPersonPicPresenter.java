/*
 * Uploads three ID photos (front, back and a handheld one) one at a time, then submits the server
 * paths they return so they are linked to the user. Each upload sends the user's uid and the image
 * as a multipart form. On success it stores the returned path in its own field and tells the view
 * which file finished. setIdCardPic reads those fields, so the uploads must succeed first, and a
 * later upload of the same kind overwrites the stored path. When the submission succeeds, the
 * locally saved user info is marked with the PROPRESS check status.
 */
package com.bradatra.module.login.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.ImageInfo;
import com.bradatra.entites.UserInfo;
import com.bradatra.enums.EUserStatus;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.login.contract.UploadPersonPicContract;
import com.bradatra.util.UserUtil;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class UploadPersonPicPresenter extends AbsPresenter<UploadPersonPicContract.View>
        implements UploadPersonPicContract.Presenter {
    /**
     * These hold server paths from the upload responses and stay empty until the matching upload
     * succeeds.
     */
    private String mFullPic;
    private String mBackPic;
    private String mFrontPic;

    public UploadPersonPicPresenter(@NonNull UploadPersonPicContract.View view) {
        super(view);
    }

    @Override
    public void uploadPersonFrontPic(final File file) {
        int uid = UserUtil.getUserInfo(mContext).getUid();
        // The uid travels as its own text/plain part. The file goes next to it under the form
        // field name "Filedata", with its original file name.
        RequestBody uidBody = RequestBody.create(MediaType.parse("text/plain"), uid + "");
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", file.getName(),
                requestFile);
        addSubscribe(ApiClient.getApiService().uploadPersonFrontPic(uidBody, body).compose
                (RetrofitUtil.getInstance().applySchedulers()).subscribe(newSubscriber
                ("upload/personFrontPicV1", new Action1<BeanWapper<ImageInfo>>() {
                    @Override
                    public void call(BeanWapper<ImageInfo> wapper) {
                        // The view is given the local file rather than the server path, which
                        // stays in the presenter for setIdCardPic.
                        mFrontPic = wapper.getLocalData().getPath();
                        mView.onUploadFrontSuccessed(file);
                    }
                }, false)));

    }

    @Override
    public void uploadPersonBackPic(final File file) {
        int uid = UserUtil.getUserInfo(mContext).getUid();
        RequestBody uidBody = RequestBody.create(MediaType.parse("text/plain"), uid + "");
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", file.getName(),
                requestFile);
        addSubscribe(ApiClient.getApiService().uploadPersonBackPic(uidBody, body).compose
                (RetrofitUtil.getInstance().applySchedulers()).subscribe(newSubscriber
                ("upload/personBackPicV1", new Action1<BeanWapper<ImageInfo>>() {
                    @Override
                    public void call(BeanWapper<ImageInfo> wapper) {
                        mBackPic = wapper.getLocalData().getPath();
                        mView.onUploadBackSuccessed(file);
                    }
                }, false)));
    }

    @Override
    public void uploadPersonFullPic(final File file) {
        int uid = UserUtil.getUserInfo(mContext).getUid();
        RequestBody uidBody = RequestBody.create(MediaType.parse("text/plain"), uid + "");
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", file.getName(),
                requestFile);
        addSubscribe(ApiClient.getApiService().uploadPersonFullPic(uidBody, body).compose
                (RetrofitUtil.getInstance().applySchedulers()).subscribe(newSubscriber
                ("upload/personHandheldPicV1", new Action1<BeanWapper<ImageInfo>>() {
                    @Override
                    public void call(BeanWapper<ImageInfo> wapper) {
                        // The handheld photo's path is kept in mFullPic. checkPicFull requires it,
                        // but setIdCardPic does not check it.
                        mFullPic = wapper.getLocalData().getPath();
                        mView.onUploadFullSuccessed(file);
                    }
                }, false)));
    }

    @Override
    public boolean checkPicFull() {
        // This is true only once all three uploads have stored a non-empty path.
        return !TextUtils.isEmpty(mBackPic) && !TextUtils.isEmpty(mFrontPic) && !TextUtils
                .isEmpty(mFullPic);
    }

    @Override
    public void setIdCardPic() {
        int uid = UserUtil.getUserInfo(mContext).getUid();
        // Front is checked before back, so with neither uploaded only the front toast appears.
        // mFullPic is passed on without a check.
        if (TextUtils.isEmpty(mFrontPic)) {
            ToastUtils.showShortToast(mContext, "请先上传身份证正面");
            return;
        }
        if (TextUtils.isEmpty(mBackPic)) {
            ToastUtils.showShortToast(mContext, "请先上传身份证反面");
            return;
        }
        addSubscribe(ApiClient.getApiService().setIdCardPic(uid + "", mFrontPic, mBackPic,
                mFullPic).compose(RetrofitUtil.getInstance().applySchedulers()).subscribe
                (newSubscriber("user/setIdCardPicV1",
                        new Action1<BeanWapper<com.bradatra.entites.Void>>() {
                    @Override
                    public void call(BeanWapper<com.bradatra.entites.Void> wapper) {
                        // The cached user info is read again, given the PROPRESS status and saved
                        // back, so later reads of it see the submission.
                        UserInfo info = UserUtil.getUserInfo(mContext);
                        info.setCheckStatus(EUserStatus.PROPRESS.getValue());
                        UserUtil.saveUserInfo(mContext,info);
                        ToastUtils.showLongToast(mContext,"提交成功");
                        mView.onUpdateSuccessed();
                    }
                })));
    }
}
