/*
 * Full-screen camera screen that captures one photo, shows it for review, and returns a compressed
 * copy to the caller as a file path. A capture callback decodes the JPEG bytes into a bitmap on a
 * lazily created background HandlerThread, then hands that bitmap to mHandler on the main thread,
 * which shows the preview and keeps it in mBitmap. Use-photo writes mBitmap to a temp file on a
 * new thread, recompresses it with Luban, and reports success or failure back to mHandler as a
 * COMPRESS message. On success the path is returned with RESULT_OK, and mBitmap and mResultFile
 * are the state shared across these threads.
 */
package com.bradatra.module.login.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.cameraview.CameraView;
import com.bradatra.R;
import com.bradatra.enums.ETakePicType;
import com.lib.compress.JpegUtils;
import com.lib.utils.util.FileUtils;
import com.lib.utils.util.ImageUtils;
import com.lib.utils.util.ToastUtils;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 照相页面
 */
public class TakePictureActivity extends Activity {

  /**
   * Result extra that carries the absolute path of the final compressed file.
   */
  public static final String EXTRA_PICTURE_PATH = "EXTRA_PICTURE_PATH";
  private static final String EXTRA_TAKE_TYPE = "EXTRA_TAKE_TYPE";
  private CameraView mCameraView;
  private Handler mBackgroundHandler;

  private final static String TAG = TakePictureActivity.class.getSimpleName();
  private ImageView mImageView;
  private Bitmap mBitmap;
  private FrameLayout mRelativeLayout;
  private ImageView takePic;
  private OrientationEventListener mOrientationListener;//屏幕方向改变监听器
  /**
   * Message codes for mHandler: COMPRESS carries a Boolean result, and TAKE_PHOTO carries the
   * decoded Bitmap.
   */
  private static final int COMPRESS = 1;
  private static final int TAKE_PHOTO = 2;
  private File mResultFile;
  private ProgressDialog mProgressDialog;
  @BindView(R.id.img_take_person_full)
  ImageView mImgTakePersonFull;
  @BindView(R.id.img_front)
  ImageView mImgFront;
  @BindView(R.id.img_back)
  ImageView mImgBack;
  @BindView(R.id.ff_person_front_back)
  FrameLayout mFfPersonFrontBack;
  @BindView(R.id.txt_title)
  TextView    mTxtTitle;
  @BindView(R.id.txt_user_photo)
  TextView    mTxtUserPhoto;
  @BindView(R.id.txt_cancel)
  TextView    mTxtCancel;
  @BindView(R.id.take_pic)
  ImageView   mTakePic;
  private ETakePicType mPicType;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_take_pic);
    ButterKnife.bind(this);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // Falls back to type value 1 when the extra is missing; FRONT and BACK show the ID-card
    // overlay, and every other type shows the full-person frame.
    mPicType = ETakePicType.prase(getIntent().getIntExtra(EXTRA_TAKE_TYPE, 1));

    // initView must run before the camera is used below, because it assigns mCameraView and
    // registers mCallback.
    initView();
    initListener();

    mCameraView.setAutoFocus(true);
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

    // Change events are ignored; the listener is only enabled when the sensor can report
    // orientation and is disabled again in onDestroy.
    mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
      @Override public void onOrientationChanged(int rotation) {

      }
    };
    if (mOrientationListener.canDetectOrientation()) {
      mOrientationListener.enable();
    } else {
      mOrientationListener.disable();
    }
  }

  private void initView() {
    mImageView = (ImageView) findViewById(R.id.img_result);
    mRelativeLayout = (FrameLayout) findViewById(R.id.rl_take_photo_result);
    takePic = (ImageView) findViewById(R.id.take_pic);
    mCameraView = (CameraView) findViewById(R.id.camera);
    mCameraView.addCallback(mCallback);
  }

  private void initListener() {
    takePic.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (mCameraView != null) {
          // Disabling the button blocks a second capture while one is in progress;
          // reTakePhotoClick enables it again.
          takePic.setEnabled(false);
          mCameraView.takePicture();
        }
      }
    });
  }

  @Override protected void onResume() {
    super.onResume();
    // The camera runs only while the screen is resumed, matching the stop in onPause.
    mCameraView.start();
  }

  @Override protected void onPause() {
    mCameraView.stop();
    super.onPause();
  }

  @Override protected void onDestroy() {
    if (mBackgroundHandler != null) {
      // quitSafely, on API 18 and later, lets messages already due finish first, while quit drops
      // everything still queued.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        mBackgroundHandler.getLooper().quitSafely();
      } else {
        mBackgroundHandler.getLooper().quit();
      }
      mBackgroundHandler = null;
    }
    mOrientationListener.disable();
    mCameraView.removeCallback(mCallback);
    mCameraView.stop();
    super.onDestroy();
  }

  @Override public void onBackPressed() {
    // Frees the preview bitmap before leaving, clearing the ImageView first so it does not draw a
    // recycled bitmap.
    if (mBitmap != null) {
      mImageView.setImageBitmap(null);
      mBitmap.recycle();
      mBitmap = null;
      System.gc();
    }
    super.onBackPressed();
  }

  private CameraView.Callback mCallback = new CameraView.Callback() {

    @Override
    public void onCameraOpened(CameraView cameraView) {
      Log.d(TAG, "onCameraOpened");
    }

    @Override
    public void onCameraClosed(CameraView cameraView) {
      Log.d(TAG, "onCameraClosed");
    }

    @Override public void onPictureTaken(CameraView cameraView, final byte[] data) {
      // Decoding is moved to the background looper so large JPEG data is not processed on the
      // thread that delivered it.
      getBackgroundHandler().post(new Runnable() {
        @Override
        public void run() {
          // Passes 0 and 800 by 800 bounds to ImageUtils.getBitmap; the result is handed over
          // without being touched here.
          Bitmap bitmap = ImageUtils.getBitmap(data, 0, 800, 800);
          Message func = Message.obtain();
          func.obj = bitmap;
          func.what = TAKE_PHOTO;
          // Views may only be changed on the main thread, so the bitmap goes to mHandler.
          mHandler.sendMessage(func);
        }
      });
    }

  };

  /**
   * Created when the activity is constructed on the main thread, so handleMessage always runs
   * there and can touch views.
   */
  private Handler mHandler = new Handler() {

    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);

      if (msg.what == TAKE_PHOTO) {
        // Recycles any earlier preview before it is replaced, so only one decoded photo is held at
        // a time.
        if (mBitmap != null) {
          mBitmap.recycle();
          mBitmap = null;
        }
        mRelativeLayout.setVisibility(View.VISIBLE);
        mTakePic.setVisibility(View.INVISIBLE);
        mTxtUserPhoto.setVisibility(View.VISIBLE);
        mTxtCancel.setText("重拍");
        Bitmap bitmap = (Bitmap) msg.obj;
        mImageView.setImageBitmap(bitmap);
        mBitmap = bitmap;
      } else if (msg.what == COMPRESS) {
        // The dialog is dismissed first so it closes on both outcomes; success returns the
        // launching intent with the path added.
        mProgressDialog.dismiss();
        boolean b = (boolean) msg.obj;
        if (b) {
          Intent intent = getIntent();
          intent.putExtra(EXTRA_PICTURE_PATH, mResultFile.getAbsolutePath());
          setResult(Activity.RESULT_OK, intent);
          finish();
        } else {
          ToastUtils.showShortToast(TakePictureActivity.this, "压缩失败");
        }
      }
    }
  };

  /**
   * The context must be an Activity, because the cast to start it for a result fails on any other
   * context.
   */
  public static void launch(Context context, ETakePicType type, int requestCode) {
    Intent intent = new Intent(context, TakePictureActivity.class);
    intent.putExtra(EXTRA_TAKE_TYPE, type.getValue());
    ((Activity) context).startActivityForResult(intent, requestCode);
  }

  Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {
    Matrix m = new Matrix();
    m.setRotate(orientationDegree, bm.getWidth() / 2.0F, bm.getHeight() / 2.0F);
    float targetWidth, targetHeight;
    if (orientationDegree == 90) {
      targetWidth = bm.getHeight();
      targetHeight = 0;
    } else {
      targetWidth = bm.getHeight();
      targetHeight = bm.getWidth();
    }

    float[] values = new float[9];
    m.getValues(values);

    float x1 = values[2];
    float y1 = values[5];

    m.postTranslate(targetWidth - x1, targetHeight - y1);

    Bitmap canvasBitmap =
        Bitmap.createBitmap(bm.getHeight(), bm.getWidth(), Bitmap.Config.ARGB_4444);

    Paint paint = new Paint();
    Canvas canvas = new Canvas(canvasBitmap);
    canvas.drawBitmap(bm, m, paint);

    return canvasBitmap;
  }

  /**
   * 获取一个后台Handler
   *
   * @return 后台Handler
   */
  private Handler getBackgroundHandler() {
    // One background thread is created on first use and reused for later captures until onDestroy
    // quits its looper.
    if (mBackgroundHandler == null) {
      HandlerThread thread = new HandlerThread("background");
      thread.start();
      mBackgroundHandler = new Handler(thread.getLooper());
    }
    return mBackgroundHandler;
  }

  @OnClick(R.id.btn_use_photo)
  public void onUsePhotoClick() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The dialog cannot be cancelled, so the user waits until the COMPRESS message dismisses it.
      mProgressDialog = new ProgressDialog(this, android.R.style.Theme_Material_Light_Dialog);
    } else {
      mProgressDialog = new ProgressDialog(this);
    }
    mProgressDialog.setMessage("正在压缩，请稍等");
    mProgressDialog.setCancelable(false);
    mProgressDialog.show();
    // Compression runs on its own thread, not the background handler, so it never waits behind
    // queued decodes.
    new Thread(new Runnable() {
      @Override public void run() {
        compress();
      }
    }).start();
  }

  private void compress() {
    // A fresh temp file path is taken on each attempt, and Luban's output may replace it below.
    mResultFile = new File(FileUtils.getTempImgUri().getPath());

    Bitmap bitmap = mBitmap;
    boolean b = false;
    if (bitmap != null) {
      b = JpegUtils.compressBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(),
          mResultFile.getAbsolutePath(), 20);
    }
    // If mBitmap is null or the first write fails, a failed COMPRESS message closes the dialog.
    if (b) {
      // Second pass: Luban recompresses the written file and, on success, its output file becomes
      // the result path.
      Luban.get(this).load(mResultFile).putGear(Luban.THIRD_GEAR)
          .setCompressListener(new OnCompressListener() {
            @Override public void onStart() {

            }

            @Override public void onSuccess(File file) {
              TakePictureActivity.this.mResultFile = file;
              sendCompress(true);
            }

            @Override public void onError(Throwable e) {
              sendCompress(false);
            }
          }).launch();
    } else {
      sendCompress(false);
    }
  }

  /**
   * The boolean is boxed into msg.obj and unboxed by handleMessage, so obj must always be set for
   * COMPRESS.
   */
  private void sendCompress(boolean b) {
    Message func = Message.obtain();
    func.obj = b;
    func.what = COMPRESS;
    mHandler.sendMessage(func);
  }

  /**
   * Hides the preview, restores the capture button and cancel label, and frees the old bitmap so
   * the next capture starts clean.
   */
  public void reTakePhotoClick() {
    mRelativeLayout.setVisibility(View.GONE);
    mTakePic.setVisibility(View.VISIBLE);
    mTxtUserPhoto.setVisibility(View.GONE);
    mTxtCancel.setText("取消");
    takePic.setEnabled(true);
    recycleBitmap();
  }

  private void recycleBitmap() {
    if (mBitmap != null) {
      mBitmap.recycle();
      mBitmap = null;
      System.gc();
    }
  }

  private Bitmap rotateImage(Bitmap bitmap, float degrees) {
    Matrix matrix = new Matrix();
    matrix.postRotate(degrees);
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }

  @OnClick(R.id.txt_cancel)
  public void onCancelClick() {
    // With no preview showing, cancel leaves the screen; otherwise it discards the photo and
    // returns to the camera.
    if (mRelativeLayout.getVisibility() == View.GONE) {
      finish();
    } else {
      reTakePhotoClick();
    }
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Log.e("debug", "newConfig.orientation=" + newConfig.orientation);
  }
}
