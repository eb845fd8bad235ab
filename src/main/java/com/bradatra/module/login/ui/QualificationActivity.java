/*
 * Lets the user supply three identity-card photos (front, back and the hand-held shot) and submit
 * them for real-name verification. Tapping a card records the wanted photo in mPicType and opens a
 * sheet offering camera or gallery. The camera path requests permissions and starts
 * TakePictureActivity, while the gallery path goes through TakePhoto with crop and compression.
 * mPicType routes either result to the matching presenter upload. Each successful upload shows the
 * image and asks the presenter whether all photos are present, which arms the submit button. Once
 * the presenter reports the update, the screen either restarts at MainActivity or returns
 * RESULT_OK to its caller.
 */
package com.bradatra.module.login.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.bradatra.MainActivity;
import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.entites.UserInfo;
import com.bradatra.enums.ETakePicType;
import com.bradatra.enums.EUserStatus;
import com.bradatra.module.login.contract.UploadPersonPicContract;
import com.bradatra.module.login.presenter.UploadPersonPicPresenter;
import com.bradatra.util.DialogUtil;
import com.bradatra.util.UserUtil;
import com.bradatra.widget.CardContainer;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lib.utils.util.ImageUtils;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.util.ActivityManager;

import java.io.File;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 上传实名认证pic activity
 */
public class QualificationActivity extends BaseFullToolbarActivity<UploadPersonPicContract.Presenter> implements
        UploadPersonPicContract.View, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Intent extra read in getIententParams with default false, so callers that omit it take the
     * edit path in onUpdateSuccessed.
     */
    private static final String EXTRA_PAGE_SOURCE = "EXTRA_PAGE_SOURCE";//注册页面跳入
    /**
     * Request code for TakePictureActivity; onActivityResult handles this code itself and forwards
     * every other code to TakePhoto.
     */
    private static final int TAKE_PHOTO_CODE = 0x100;
    /**
     * Shared by checkPermission and the PermissionGen success and fail callbacks, which are
     * matched to the request by this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x1001;
    /**
     * Bundle key that keeps mPicType across recreation, so a photo returned after the activity is
     * rebuilt still goes to the card that asked for it.
     */
    private static final String STATE_PIC_TYPE = "STATE_PIC_TYPE";
    @BindString(R.string.qualification_protocol)
    String mProtocol;
    @BindString(R.string.qualification_protocol_msg)
    String mProtocolMsg;
    @BindView(R.id.txt_user_protocol)
    TextView mTxtUserProtocol;
    @BindView(R.id.group_card_front)
    CardContainer mGroupCardFront;       // 正面
    @BindView(R.id.group_card_back)
    CardContainer mGroupCardBack;        // 反面
    @BindView(R.id.group_card_full)
    CardContainer mGroupCardFull;      // 手持
    @BindView(R.id.txt_title)
    TextView mTxtTitle;     // 身份证标题
    @BindView(R.id.txt_title_failed)
    TextView mTxtTitleFailed;     // 认证失败时显示
    @BindView(R.id.txt_qua_msg)
    TextView mTxtQuaMsg;     // 认证失败时显示
    @BindView(R.id.txt_submit)
    CheckedTextView mTxtSubmit;
    private int mUserId;
    /**
     * Card the next photo is for; set by the card click handlers before the sheet opens and read
     * when a photo comes back. It stays null until a card is tapped, and the upload branches treat
     * null like FULL.
     */
    private ETakePicType mPicType;
    private boolean isFromRegister;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    /**
     * Creates the TakePhoto instance on first use and reuses it afterwards. The implementation is
     * bound through a TakePhotoInvocationHandler built from this activity, which is also the
     * InvokeListener whose invoke method runs the library's permission checks.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualification);
        ButterKnife.bind(this);

        // TakePhoto gets the saved bundle first, pairing with onSaveInstanceState where its state
        // is written.
        getTakePhoto().onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mPicType = (ETakePicType) savedInstanceState.getSerializable(STATE_PIC_TYPE);
        }
        setTitle("实名认证");
        getIententParams();
        setupUserProtocol();
        // If the earlier verification failed, the failure title and a hint about clear, complete
        // card photos are shown; any other status shows the normal title.
        UserInfo userInfo = UserUtil.getUserInfo(this);
        mUserId = userInfo.getUid();
        if (userInfo.getCheckStatus() == EUserStatus.FAILED) {
            mTxtTitleFailed.setVisibility(View.VISIBLE);
            mTxtTitle.setVisibility(View.GONE);
            mTxtQuaMsg.setText("请确认身份证件清晰且信息完整，认证完成，才能使用相关功能。");
        } else {
            mTxtTitle.setVisibility(View.VISIBLE);
            mTxtTitleFailed.setVisibility(View.GONE);
        }

    }

    private void getIententParams() {
        isFromRegister = getIntent().getBooleanExtra(EXTRA_PAGE_SOURCE, false);
    }

    /**
     * 注册协议
     */
    private void setupUserProtocol() {
        // The blue span starts at the message length, so only the protocol text is coloured; e.g.
        // a 6-character message and a 4-character protocol give a span over indices 6 to 10.
        String content = mProtocolMsg + mProtocol;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), mProtocolMsg.length(), content.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtUserProtocol.setText(spannableStringBuilder);
    }

    public static void launch(Context context, boolean isFromRegister) {
        Intent intent = new Intent(context, QualificationActivity.class);
        intent.putExtra(EXTRA_PAGE_SOURCE, isFromRegister);  //true : register , false: edit
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, because it is cast to start for a result; when
     * isFromRegister is false, onUpdateSuccessed sends back RESULT_OK.
     */
    public static void launch(Context context, boolean isFromRegister, int requestCode) {
        Intent intent = new Intent(context, QualificationActivity.class);
        intent.putExtra(EXTRA_PAGE_SOURCE, isFromRegister);  //true : register , false: edit
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    @OnClick(R.id.txt_submit)
    public void submitClick() {
        // Only checkPicFull sets the checked state, after an upload succeeds, so taps are ignored
        // until the presenter reports all photos present.
        if (mTxtSubmit.isChecked()) {
            mPresenter.setIdCardPic();
        }
    }

    @OnClick(R.id.group_card_front)
    public void cardFrontClick() {
        mPicType = ETakePicType.FRONT;
        showDialog();
    }

    @OnClick(R.id.group_card_full)
    public void cardFullClick() {
        mPicType = ETakePicType.FULL;
        showDialog();
    }

    @OnClick(R.id.group_card_back)
    public void cardBackClick() {
        mPicType = ETakePicType.BACK;
        showDialog();
    }

    private void showDialog() {
        String[] permissionArray = new String[]{
                getResources().getString(R.string.take_photo)
                , getResources().getString(R.string.take_gallery)
        };
        // Sheet options in order: index 0 takes a photo and index 1 picks from the gallery; the
        // handler below matches on these positions.
        final ActionSheetDialog dialog = new ActionSheetDialog(this, permissionArray, null);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Compression is configured on every selection, before either the gallery pick or
                // the camera flow starts.
                configCompress(getTakePhoto());
                if (position == 1) {
                    // Gallery images are cropped to the 8:5 ratio from getCropOptions and written
                    // to a fresh temp file from getUri.
                    getTakePhoto().onPickFromGalleryWithCrop(getUri(), getCropOptions());
                } else if (position == 0) {
                    // The camera goes through a permission request first; capture starts in
                    // doSomething once permission is granted.
                    checkPermission();
                }
                dialog.dismiss();
            }
        });
    }


    // 拍照回显
    @Override
    public void takeSuccess(final TResult result) {
        // Uses the compressed file; FRONT and BACK go to their own uploads, and anything else,
        // including FULL and null, goes to the full upload.
        String compressPath = result.getImage().getCompressPath();    // 压缩图片
        if (mPicType == ETakePicType.FRONT) {
            mPresenter.uploadPersonFrontPic(new File(compressPath));
        } else if (mPicType == ETakePicType.BACK) {
            mPresenter.uploadPersonBackPic(new File(compressPath));
        } else {
            mPresenter.uploadPersonFullPic(new File(compressPath));
        }
    }

    /**
     * 配置压缩参数
     */
    private void configCompress(TakePhoto takePhoto) {
        // 1024 * 100 = 102400 is passed as the maximum size; quality compression is on and the raw
        // image is not kept.
        int maxSize = 1024 * 100;
        boolean showProgressBar = true;
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).enableQualityCompress(true).enableReserveRaw(false).create();
        takePhoto.onEnableCompress(config, showProgressBar);
    }


    // TakePhoto
    @Override
    public void takeCancel() {


    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showShortToast(this, msg);
    }


    @Override
    public com.jph.takephoto.permission.PermissionManager.TPermissionType invoke(com.jph.takephoto.model.InvokeParam invokeParam) {
        // Asks TakePhoto's permission manager whether the requested operation may run. On WAIT the
        // parameter is kept so that onRequestPermissionsResult can resume it once the user
        // answers.
        com.jph.takephoto.permission.PermissionManager.TPermissionType type = com.jph.takephoto.permission.PermissionManager.checkPermission(com.jph
                .takephoto.model.TContextWrap.of(this), invokeParam.getMethod());
        if (com.jph.takephoto.permission.PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes TakePhoto's state and the selected card before calling super, pairing with the
        // restore in onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        outState.putSerializable(STATE_PIC_TYPE, mPicType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from TakePictureActivity carry the photo path in EXTRA_PICTURE_PATH, and data is
        // read only when the result is RESULT_OK. Other request codes are gallery or crop results
        // and are handed to TakePhoto, which reports through the TakeResultListener methods.
        if (requestCode == TAKE_PHOTO_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String path = data.getStringExtra("EXTRA_PICTURE_PATH");
                ImageUtils.getRotateDegree(path);
                // Same routing as takeSuccess: null or FULL falls through to the full upload.
                if (mPicType == ETakePicType.FRONT) {
                    mPresenter.uploadPersonFrontPic(new File(path));
                } else if (mPicType == ETakePicType.BACK) {
                    mPresenter.uploadPersonBackPic(new File(path));
                } else {
                    mPresenter.uploadPersonFullPic(new File(path));
                }
            }
        } else {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 裁剪尺寸设置
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // An 8:5 crop box, e.g. 800 wide by 500 high.
        builder.setAspectX(8).setAspectY(5);

        builder.setWithOwnCrop(true); // 使用 takePhoto 裁剪

        return builder.create();
    }

    private Uri getUri() {
        // Each call names a new file by the current time in milliseconds under temp on external
        // storage and creates the folder if needed; the file itself is not created here.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    // MVP

    @Override
    public UploadPersonPicContract.Presenter initPresenter() {
        return new UploadPersonPicPresenter(this);
    }

    /**
     * Each upload success shows the local file in its card, then re-evaluates whether submit is
     * allowed.
     */
    @Override
    public void onUploadFrontSuccessed(File file) {
        mGroupCardFront.setImgPhoto(file.getAbsolutePath());
        checkPicFull();
    }

    @Override
    public void onUploadBackSuccessed(File file) {
        mGroupCardBack.setImgPhoto(file.getAbsolutePath());
        checkPicFull();
    }

    @Override
    public void onUploadFullSuccessed(File file) {
        mGroupCardFull.setImgPhoto(file.getAbsolutePath());
        checkPicFull();
    }

    @Override
    public void onUpdateSuccessed() {
        // After registration, every open activity is finished and MainActivity is launched.
        // Otherwise RESULT_OK with an empty intent goes back to the caller and only this screen
        // closes.
        if (isFromRegister) {
            ActivityManager.getInstance().finishAllActivity();  // 清除注册等信息,从首页进入业务页面
            MainActivity.launch(this, true);
        } else {
            setResult(RESULT_OK, new Intent());
            ActivityManager.getInstance().finishActivity(this);
        }
    }

    private void checkPicFull() {
        // The presenter decides whether the set is complete; the result both arms submit and sets
        // its checked look.
        mTxtSubmit.setChecked(mPresenter.checkPicFull());
    }

    @OnClick(R.id.txt_user_protocol)
    public void checkUserProtocol() {
        UserProtocolActivity.launch(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void checkPermission() {
        // Camera and both storage permissions are requested together under
        // PERMISSION_REQUEST_CODE; the annotated doSomething or doFailedSomething handles the
        // answer.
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
        Log.e("debug", "qqqqqqqq");
        // Starts the capture screen with the chosen card type; its result returns to
        // onActivityResult under TAKE_PHOTO_CODE.
        TakePictureActivity.launch(QualificationActivity.this, mPicType, TAKE_PHOTO_CODE);
    }


    @PermissionFail(requestCode = PERMISSION_REQUEST_CODE)
    public void doFailedSomething() {
        // Opens a dialog telling the user that camera permission is denied and must be enabled
        // first.
        DialogUtil.openPermission(this, "禁止使用照相机权限，请先开通照相机权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each permission answer goes to both PermissionGen, for the camera request, and
        // TakePhoto's manager, which resumes the invocation stored by invoke.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        com.jph.takephoto.permission.PermissionManager.TPermissionType type = com.jph.takephoto.permission.PermissionManager
                .onRequestPermissionsResult(requestCode, permissions, grantResults);
        com.jph.takephoto.permission.PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

}
