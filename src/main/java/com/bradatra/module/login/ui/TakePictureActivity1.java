/*
 * Camera capture screen for an ID-card side or a full-person photo that returns the saved JPEG
 * path to the caller. onResume and onPause pair start and stop, which build and tear down a
 * CameraManager. hasSurface decides whether the camera opens at once or waits for surfaceCreated.
 * The shutter button hands myjpegCallback to the camera, and the callback crops the frame, writes
 * it to a temp file held in mResultFile and switches the bottom bar into result mode. From there
 * the cancel text reruns stop and start through reTakePhotoClick, and the use-photo text returns
 * mResultFile's path with RESULT_OK.
 */
package com.bradatra.module.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.enums.ETakePicType;
import com.bradatra.widget.MaskPierceView;
import com.lib.utils.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

public class TakePictureActivity1 extends Activity
        implements SurfaceHolder.Callback {
    @BindView(R.id.surfaceview)
    SurfaceView mSurfaceview;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.img_front)
    ImageView mImgFront;
    @BindView(R.id.ff_person_front_back)
    FrameLayout mFfPersonFrontBack;
    @BindView(R.id.img_take_person_full)
    ImageView mImgTakePersonFull;
    @BindView(R.id.ll_take_full)
    LinearLayout mLlTakeFull;
    @BindView(R.id.pic_pre_view)
    ImageView mPicPreView;
    @BindView(R.id.img_result)
    ImageView mImgResult;
    @BindView(R.id.rl_take_photo_result)
    FrameLayout mRlTakePhotoResult;
    @BindView(R.id.txt_cancel)
    TextView mTxtCancel;
    @BindView(R.id.take_pic)
    ImageView mTakePic;
    @BindView(R.id.txt_user_photo)
    TextView mTxtUserPhoto;
    @BindView(R.id.fl_bottom_action)
    FrameLayout mFlBottomAction;
    @BindView(R.id.id_maskpierce_view)
    MaskPierceView mIdMaskpierceView;
    /**
     * True between surfaceCreated and surfaceDestroyed; start reads it to choose between opening
     * the camera now and registering this activity as the holder callback.
     */
    private boolean hasSurface;
    /**
     * Replaced by a new instance on every start, so each resume or retake works on a fresh manager
     * after stop closed the old one.
     */
    private CameraManager cameraManager;
    /**
     * Set only by the picture callback; onUsePhotoClick reads it, so the use-photo action is
     * meaningful only after a capture has succeeded.
     */
    private File mResultFile;

    private static final String EXTRA_TAKE_TYPE = "EXTRA_TAKE_TYPE";

    /**
     * Chosen once in onCreate and used there only to pick which guide overlay and title are shown.
     */
    private ETakePicType mPicType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_picture1);
        ButterKnife.bind(this);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A missing extra falls back to value 1 before ETakePicType.prase maps it to a type.
        mPicType = ETakePicType.prase(getIntent().getIntExtra(EXTRA_TAKE_TYPE, 1));
        initLayoutParams();
        // FRONT and BACK both show the card frame and differ only in which card image and title
        // appear; any other type hides the frame and shows the full-person guide without changing
        // the title.
        if (mPicType == ETakePicType.FRONT) {
            mFfPersonFrontBack.setVisibility(View.VISIBLE);
            mImgTakePersonFull.setVisibility(View.GONE);
            mImgFront.setVisibility(View.VISIBLE);
            mImgBack.setVisibility(View.GONE);
            mTxtTitle.setText("身份证人像面");
        } else if (mPicType == ETakePicType.BACK) {
            mImgFront.setVisibility(View.GONE);
            mImgBack.setVisibility(View.VISIBLE);
            mTxtTitle.setText("身份证国徽面");
            mFfPersonFrontBack.setVisibility(View.VISIBLE);
            mImgTakePersonFull.setVisibility(View.GONE);
        } else {
            mFfPersonFrontBack.setVisibility(View.GONE);
            mImgTakePersonFull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes the preview to the usable height with a width of five eighths of it, e.g. a usable
     * height of 1648 px gives a preview 1030 px wide.
     */
    private void initLayoutParams() {
        int screenWidth = getScreenWidth(this);
        int screenHeight = getScreenHeight(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSurfaceview.getLayoutParams();
        layoutParams.width = 5 * screenHeight / 8;
        layoutParams.height = screenHeight;
        mSurfaceview.setLayoutParams(layoutParams);
    }

    /**
     * The context is cast to Activity so the result can come back through onActivityResult;
     * passing any other Context throws ClassCastException.
     */
    public static void launch(Context context, ETakePicType type, int requestCode) {
        Intent intent = new Intent(context, TakePictureActivity1.class);
        intent.putExtra(EXTRA_TAKE_TYPE, type.getValue());
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        start();
    }

    private void start() {
        cameraManager = new CameraManager();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface already exists, as on a retake, the camera opens right away; otherwise
        // surfaceCreated opens it once the holder is ready.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early so a second call on the same manager does not open the driver twice.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            cameraManager.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the driver is closed so no half-opened camera is left behind for stop or
            // a later start.
            cameraManager.closeDriver();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated creation callback from opening the camera again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the camera itself is released in stop, called from onPause.
        hasSurface = false;
    }

    @Override
    protected void onPause() {
        // Releases the camera before the superclass pause runs.
        stop();
        super.onPause();
    }

    private void stop() {
        cameraManager.stopPreview();
        cameraManager.closeDriver();
        // While a surface exists the callback stays registered, so surfaceDestroyed can still
        // clear hasSurface.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
    }

    /**
     * Receives the JPEG bytes from takePicture; any failure, including a null decode or a false
     * compress, ends in the outer catch, which resets the screen through reTakePhotoClick.
     */
    Camera.PictureCallback myjpegCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                int bitHeight = bitmap.getHeight();
                int bitWidth = bitmap.getWidth();
                // The crop box is sized from the height: for a 1920x1080 frame, x = (1920 - 1080)
                // / 2 = 420, y = 1080 / 6 = 180, width = 1080 * 4 / 5 = 864 and height = 1080 * 5
                // / 8 = 675, so it ends at column 1284 and row 855.
                int x = (bitWidth - bitHeight) / 2;
                int y = bitHeight / 6;
                bitmap = Bitmap.createBitmap(bitmap, x, y, bitHeight * 4/5, bitHeight*5/8);
                Log.e("TAG", "width:" + bitWidth + " height:" + bitHeight);
                Log.e("TAG", "x:" + x + " y:" + y + " width:" + bitHeight + " height:" + bitHeight * 2 / 3);
                // The target path comes from FileUtils.getTempImgUri, and the JPEG is written at
                // quality 100.
                mResultFile = new File(FileUtils.getTempImgUri().getPath());
                try {
                    FileOutputStream fout = new FileOutputStream(mResultFile);
                    boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    fout.close();
                    if (!saved) {
                        throw new IOException("JPEG not written");
                    }
                } catch (Exception e) {
                    // Rethrown so the outer handler resets the screen instead of going on to show
                    // a result.
                    e.printStackTrace();
                    throw e;
                }
                // The result panel is shown only after the file was written.
                mRlTakePhotoResult.setVisibility(View.VISIBLE);
                mTakePic.setVisibility(View.INVISIBLE);
                mTxtUserPhoto.setVisibility(View.VISIBLE);
                mTxtCancel.setText("重拍");
                // The preview is decoded from the written file, so it shows exactly what
                // onUsePhotoClick will return.
                mImgResult.setImageBitmap(BitmapFactory.decodeFile(mResultFile.getAbsolutePath()));
            } catch (Exception e) {
                e.printStackTrace();
                reTakePhotoClick();
            }
        }
    };

    //获取屏幕的宽度
    public int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.widthPixels;
    }

    //获取屏幕去掉状态栏和底部操作栏后的高度
    public int getScreenHeight(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        int screenHeight = outMetrics.heightPixels;
        // Subtracts the status bar and the bottom action bar's layout height, e.g. 1920 - 72 - 200
        // = 1648 px.
        return screenHeight - getStatusBarHeight(context) - mFlBottomAction.getLayoutParams().height;
    }

    //获得手机状态栏高度
    public int getStatusBarHeight(Context context) {
        // Reads the status bar dimension id through reflection on the platform's internal resource
        // class and resolves it to pixels; if any step throws, the method returns 0.
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    @OnClick(R.id.txt_cancel)
    public void onCancelClick() {
        // With the result panel hidden the user is still framing, so cancel closes the screen;
        // once a result is shown, cancel means retake.
        if (mRlTakePhotoResult.getVisibility() == View.GONE) {
            finish();
        } else {
            reTakePhotoClick();
        }

    }

    @OnClick(R.id.take_pic)
    public void onTakePhotoClick() {
        if (cameraManager != null && cameraManager.isOpen()) {
            // Disabled to ignore further taps while a capture is in flight; reTakePhotoClick is
            // what enables it again.
            mTakePic.setEnabled(false);
            cameraManager.takePicture(null, null, myjpegCallback);
        }
    }

    /**
     * Restores the capture-mode controls, then stop and start reopen the camera so a live preview
     * runs again after the picture was taken.
     */
    public void reTakePhotoClick() {
        mRlTakePhotoResult.setVisibility(View.GONE);
        mTakePic.setVisibility(View.VISIBLE);
        mTxtUserPhoto.setVisibility(View.GONE);
        mTxtCancel.setText("取消");
        mTakePic.setEnabled(true);
        stop();
        start();
    }

    @OnClick(R.id.txt_user_photo)
    public void onUsePhotoClick() {
        // The caller that used launch reads the path from the EXTRA_PICTURE_PATH extra.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_PICTURE_PATH", mResultFile.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }

}
