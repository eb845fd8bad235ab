/*
 * Shows the signed-in user's profile (avatar, nickname, gender, signature, masked phone and
 * verification status) and opens an editor for each row. All values come from the UserInfo held by
 * UserUtil. onCreate fills the fixed fields once, onResume refreshes the verification row every
 * time, and onActivityResult refreshes the nickname or signature after its editor returns OK. A
 * new avatar starts in the action sheet, goes through the TakePhoto instance, which crops and
 * compresses it, and reaches takeSuccess, which gives the path to the presenter for upload. The
 * newest avatar path is kept in mReusltFilePath and handed back to the caller on back.
 */
package com.bradatra.module.my.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.entites.UserInfo;
import com.bradatra.enums.ESex;
import com.bradatra.enums.EUserStatus;
import com.bradatra.image.ImageLoder;
import com.bradatra.module.login.ui.IdentificationActivity;
import com.bradatra.module.login.ui.QualificationActivity;
import com.bradatra.module.my.contract.PersonalContract;
import com.bradatra.module.my.listener.OnSexSelectListener;
import com.bradatra.module.my.presenter.PersonalPresenter;
import com.bradatra.util.DialogUtil;
import com.bradatra.util.UserUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.rennolix.library.util.RegularUtil;

import java.io.File;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * @Description 我的(个人资料)
 */

public class PersonalActivity extends BaseFullToolbarActivity<PersonalContract.Presenter>
        implements PersonalContract.View ,TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Result extra key under which onBackPressed returns the newest avatar file path to the
     * caller.
     */
    public static final String EXTRA_AVATAR = "EXTRA_AVATAR";
    private static final int PERMISSION_REQUEST_CODE = 0X3;

    /**
     * Request code for QualificationActivity; an OK result under it marks the stored check status
     * as in progress.
     */
    private static final int REQUEST_USER_IDENTITY_CODE = 0X04;
    @BindView(R.id.txt_nickname)
    TextView mTxtNickname;
    @BindView(R.id.txt_sex)
    TextView mTxtSex;
    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.txt_signature)
    TextView mTxtSignature;
    @BindView(R.id.txt_mobile)
    TextView mTxtMobile;
    @BindView(R.id.txt_personal_check)
    CheckedTextView mTxtPersonalCheck;
    @BindView(R.id.txt_account_checked)
    TextView mTxtAccountChecked;

    /**
     * Created lazily; every use in this class goes through getTakePhoto, so it always exists when
     * it is used.
     */
    private TakePhoto takePhoto;
    /**
     * Pending TakePhoto call kept by invoke while a permission is being requested;
     * onRequestPermissionsResult passes it back to the library so the call can resume.
     */
    private InvokeParam invokeParam;
    /**
     * Path of the newest avatar. It holds the compressed file after a pick, and then the uploaded
     * file once the presenter reports success. Empty means there is nothing to return on back.
     */
    private String mReusltFilePath;

    /**
     * Codes 1 and 2 both start UpdateNickNameSignatureActivity, so the code alone tells
     * onActivityResult which field to refresh.
     */
    private static final int UPDATE_SIGNATURE_REQUEST_CODE = 0X02;

    public static final int UPDATE_NICK_NAME_REQUEST_CODE = 0X01;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        setTitle("个人资料");
        // Hands TakePhoto the bundle written in onSaveInstanceState, so its pick state is restored
        // when the activity is recreated.
        getTakePhoto().onCreate(savedInstanceState);

        UserInfo userInfo = UserUtil.getUserInfo(this);
        //加载头像
        ImageLoder.getInstance().loadImage(mImgAvatar,userInfo.getAvatar(),ImageLoder.getInstance().getCircleAvatarOptions());
        mTxtNickname.setText(userInfo.getNickname());
        mTxtSignature.setText(userInfo.getSignature());
        mTxtSex.setText(userInfo.getGender());
        mTxtMobile.setText(RegularUtil.hideMiddlePhone(userInfo.getPhone()));

    }

    /**
     * Rereads UserInfo on every resume, so a status saved in onActivityResult or by the
     * verification screens is shown on return. A checked user shows "已认证". Otherwise PROPRESS
     * shows "认证中", FAILED shows "认证失败", and any other status, including null, shows "未认证".
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserInfo userInfo = UserUtil.getUserInfo(this);
        mTxtAccountChecked.setText(userInfo.getPartRealName());
        mTxtPersonalCheck.setChecked(userInfo.isChecked());
        if(mTxtPersonalCheck.isChecked()){
            mTxtPersonalCheck.setText("已认证");
        } else {
            EUserStatus status = userInfo.getCheckStatus();
            if(status == EUserStatus.PROPRESS){
                mTxtPersonalCheck.setText("认证中");
            } else if (status == EUserStatus.FAILED) {
                mTxtPersonalCheck.setText("认证失败");
            } else {
                mTxtPersonalCheck.setText("未认证");
            }
        }
    }

    /**
     * Builds the instance once, wrapping TakePhotoImpl with TakePhotoInvocationHandler and this
     * activity as InvokeListener. Library calls therefore pass through invoke for a permission
     * check, and their results come back here as takeSuccess, takeCancel or takeFail.
     */
    public TakePhoto getTakePhoto(){
        if (takePhoto==null){
            takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this,this));
        }
        return takePhoto;
    }

    /**
     * ctx must be an Activity, because the cast throws ClassCastException otherwise. The caller's
     * onActivityResult receives EXTRA_AVATAR when the avatar changed.
     */
    public static void launch(Context ctx, int requestCode) {
        Activity activity = (Activity) ctx;
        Intent intent = new Intent(ctx, PersonalActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * The result goes to the fragment's onActivityResult; ctx is used only to build the intent.
     */
    public static void launch(Fragment fragment, Context ctx, int requestCode) {

        Intent intent = new Intent(ctx, PersonalActivity.class);
        fragment.startActivityForResult(intent,requestCode);
    }

    @OnClick(R.id.ll_avatar)
    public void updateAvatarClick() {

        showDialog();
    }

    /**
     * The order of the items fixes the positions: 0 is the camera and 1 is the gallery.
     * Compression is configured before each pick, and both paths crop into a fresh file from
     * getUri using the options from getCropOptions.
     */
    private void showDialog() {
        final String[] stringItems = {getResources().getString(R.string.take_photo), getResources().getString(R.string.take_gallery)};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                configCompress(getTakePhoto());

                if(position==1){
                    getTakePhoto().onPickFromGalleryWithCrop(getUri(), getCropOptions());
                }else if(position==0) {
                    getTakePhoto().onPickFromCaptureWithCrop(getUri(), getCropOptions());
                }
                dialog.dismiss();
            }
        });

    }

    private void checkPermission() {
        PermissionGen.with(this)
                .addRequestCode(PERMISSION_REQUEST_CODE)
                .permissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request();
    }

    @PermissionSuccess(requestCode = PERMISSION_REQUEST_CODE)
    public void doSomething() {

    }

    @PermissionFail(requestCode = PERMISSION_REQUEST_CODE)
    public void doFailedSomething() {

    }
    /**
     * 配置图片压缩参数
     */
    private void configCompress(TakePhoto takePhoto){
        // Quality compression with a size limit of 50*1024 = 51200 bytes; the raw file is not
        // kept.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(50*1024)
                .enableQualityCompress(true)
                .enableReserveRaw(false)
                .create();
        takePhoto.onEnableCompress(config, true);
    }

    /**
     * Square output of 639 by 639 pixels, cropped with the library's own crop screen.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(639).setOutputY(639);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    /**
     * Each call names a new PNG file under a temp folder in external storage, using the current
     * time in milliseconds, and creates the folder when it is absent.
     */
    private Uri getUri() {
        File file=new File(Environment.getExternalStorageDirectory(), "/temp/"+System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    /**
     * TakePhoto writes its state before super, so that onCreate can hand it back after the
     * activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * TakePhoto sees every result first, because the camera and gallery results arrive here too.
     * After that, only OK results for this screen's own codes are handled. onActivityResult runs
     * before onResume, so the PROPRESS status saved for code 4 is what onResume then shows as
     * "认证中".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            // Only the field that was edited is refreshed, read again from the stored UserInfo.
            case UPDATE_NICK_NAME_REQUEST_CODE:
                UserInfo userInfo = UserUtil.getUserInfo(this);
                mTxtNickname.setText(userInfo.getNickname());
                break;
            case UPDATE_SIGNATURE_REQUEST_CODE:
                UserInfo userInfos = UserUtil.getUserInfo(this);
                mTxtSignature.setText(userInfos.getSignature());
                break;
            // Marks the stored status as in progress and saves it; nothing is redrawn here because
            // onResume follows.
            case REQUEST_USER_IDENTITY_CODE:
                UserInfo disUserInfo = UserUtil.getUserInfo(this);
                disUserInfo.setCheckStatus(EUserStatus.PROPRESS.getValue());
                UserUtil.saveUserInfo(this,disUserInfo);
                break;
        }
    }


    /**
     * Uploads the compressed image. The path is kept at once, so back returns it even before the
     * upload has succeeded.
     */
    @Override
    public void takeSuccess(TResult result) {
        mReusltFilePath = result.getImage().getCompressPath();
        mPresenter.uploadAvatar(mReusltFilePath);

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    /**
     * Called by the invocation handler before each TakePhoto call. A WAIT type means a permission
     * request is underway, so the call is kept for onRequestPermissionsResult; every type is
     * returned unchanged.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Sets RESULT_OK with EXTRA_AVATAR only when an avatar path exists, and does so before
     * super.onBackPressed finishes the activity; otherwise no result is set here.
     */
    @Override
    public void onBackPressed() {
        if(!TextUtils.isEmpty(mReusltFilePath)){
            Intent intent = new Intent();
            intent.putExtra(EXTRA_AVATAR, mReusltFilePath);
            setResult(Activity.RESULT_OK, intent);
        }

        super.onBackPressed();
    }

    @Override
    public PersonalContract.Presenter initPresenter() {
        return new PersonalPresenter(this);
    }

    /**
     * Replaces the kept path with the uploaded file and shows that file in the circular avatar.
     */
    @Override
    public void onUploadAvatarSuccessed(File file) {
        mReusltFilePath = file.getAbsolutePath();
        ImageLoder.getInstance().loadImage(mImgAvatar, file,ImageLoder.getInstance().getCircleAvatarOptions());
    }

    @Override
    public void onUpdateGenderSuccessed(ESex eSex) {
        mTxtSex.setText(eSex.getSex());
    }

    /**
     * Code 1 tells onActivityResult to refresh the nickname row.
     */
    @OnClick(R.id.ll_nickname)
    public void updateNickName(){
        UpdateNickNameSignatureActivity.launch(this,UPDATE_NICK_NAME_REQUEST_CODE);
    }


    @OnClick(R.id.ll_signature)
    public void updateSignature(){
        UpdateNickNameSignatureActivity.launch(this,UPDATE_SIGNATURE_REQUEST_CODE);
    }

    /**
     * The library turns the grant results into a type and, using the invokeParam saved by invoke,
     * resumes or drops the pending pick.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Verified users open PersonalcheckedActivity. A PROPRESS status opens IdentificationActivity
     * and returns early. Any other status starts QualificationActivity for a result under
     * REQUEST_USER_IDENTITY_CODE.
     */
    @OnClick(R.id.ll_personal_check)
    public void onPersonalCheckClick(){
        //判断是否认证
        if(mTxtPersonalCheck.isChecked()){
            //已经认证
            PersonalcheckedActivity.launch(this);
        } else {
            EUserStatus status = UserUtil.getUserInfo(this).getCheckStatus();
            if(status == EUserStatus.PROPRESS){
                IdentificationActivity.launch(this);
                return;
            }

            QualificationActivity.launch(this,false,REQUEST_USER_IDENTITY_CODE);
        }
    }

    /**
     * The chosen gender goes to the presenter; the row changes only when onUpdateGenderSuccessed
     * is called.
     */
    @OnClick(R.id.ll_change_sex)
    public void onChangeSexClick(){
        DialogUtil.showSexDialog(this, new OnSexSelectListener() {
            @Override
            public void onSexSelect(ESex sex) {
                mPresenter.updateUserGender(sex);
            }
        });
    }
}
