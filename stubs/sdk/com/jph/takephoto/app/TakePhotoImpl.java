// Stand-in for the TakePhoto library (not served here): only the members this app calls.
package com.jph.takephoto.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Starts the gallery or the camera, then crops the returned picture in code (centre crop to the
 * aspect ratio, scaled to the output size), writes it to the output file and, when enabled,
 * compresses it to the size limit on a worker thread.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int RC_PICK = 1101;
    private static final int RC_CAPTURE = 1102;
    private static final String KEY_OUT = "takephoto.out";
    private static final String KEY_CROP = "takephoto.crop";
    private static final String KEY_COMPRESS = "takephoto.compress";
    private static final String KEY_DIALOG = "takephoto.dialog";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        outPutUri = savedInstanceState.getParcelable(KEY_OUT);
        cropOptions = (CropOptions) savedInstanceState.getSerializable(KEY_CROP);
        compressConfig = (CompressConfig) savedInstanceState.getSerializable(KEY_COMPRESS);
        showCompressDialog = savedInstanceState.getBoolean(KEY_DIALOG);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT, outPutUri);
        outState.putSerializable(KEY_CROP, cropOptions);
        outState.putSerializable(KEY_COMPRESS, compressConfig);
        outState.putBoolean(KEY_DIALOG, showCompressDialog);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(intent, RC_PICK);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        // The camera is started without MediaStore.EXTRA_OUTPUT, so the camera app returns only a
        // small thumbnail Bitmap in the "data" extra, and that thumbnail is what gets cropped and
        // saved. The TakePhoto library instead passes an output Uri to the camera, which writes
        // the full-size photo there.
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), RC_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "没有可用的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK && requestCode != RC_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Bitmap source = null;
        try {
            if (requestCode == RC_PICK && data != null && data.getData() != null) {
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                try {
                    source = BitmapFactory.decodeStream(in);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
            } else if (requestCode == RC_CAPTURE && data != null && data.getExtras() != null) {
                Object thumb = data.getExtras().get("data");
                if (thumb instanceof Bitmap) {
                    source = (Bitmap) thumb;
                }
            }
        } catch (IOException e) {
            listener.takeFail(TResult.of(null), e.toString());
            return;
        }
        if (source == null || outPutUri == null || outPutUri.getPath() == null) {
            listener.takeFail(TResult.of(null), "没有获取到图片");
            return;
        }
        final File out = new File(outPutUri.getPath());
        try {
            writeBitmap(crop(source), out, 100);
        } catch (IOException e) {
            listener.takeFail(TResult.of(null), e.toString());
            return;
        }
        if (compressConfig == null) {
            listener.takeSuccess(TResult.of(new TImage(out.getPath())));
            return;
        }
        compress(out);
    }

    private Bitmap crop(Bitmap src) {
        CropOptions o = cropOptions;
        if (o == null) {
            return src;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int ax = o.getAspectX() > 0 && o.getAspectY() > 0 ? o.getAspectX() : o.getOutputX();
        int ay = o.getAspectX() > 0 && o.getAspectY() > 0 ? o.getAspectY() : o.getOutputY();
        Bitmap cropped = src;
        if (ax > 0 && ay > 0) {
            int cw = w;
            int ch = (int) ((long) w * ay / ax);
            if (ch > h) {
                ch = h;
                cw = (int) ((long) h * ax / ay);
            }
            cropped = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        }
        if (o.getOutputX() > 0 && o.getOutputY() > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, o.getOutputX(), o.getOutputY(), true);
        }
        return cropped;
    }

    private static void writeBitmap(Bitmap bitmap, File file, int quality) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(format, quality, fos);
        } finally {
            fos.close();
        }
    }

    /** Re-encodes as JPEG, lowering the quality until the size limit is met. */
    private void compress(final File raw) {
        final CompressConfig config = compressConfig;
        final ProgressDialog dialog = showCompressDialog ? ProgressDialog.show(activity, null, "正在压缩照片...") : null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                File target = raw;
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(raw.getPath());
                    if (bitmap == null) {
                        throw new IOException("cannot decode " + raw);
                    }
                    int quality = 90;
                    byte[] bytes = encode(bitmap, quality);
                    while (config.isEnableQualityCompress() && bytes.length > config.getMaxSize() && quality > 10) {
                        quality -= 10;
                        bytes = encode(bitmap, quality);
                    }
                    if (config.isEnableReserveRaw()) {
                        target = new File(activity.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
                    }
                    FileOutputStream fos = new FileOutputStream(target);
                    try {
                        fos.write(bytes);
                    } finally {
                        fos.close();
                    }
                } catch (IOException e) {
                    error = e.toString();
                }
                final String failure = error;
                final String compressed = target.getPath();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (failure != null) {
                            listener.takeFail(TResult.of(new TImage(null)), failure);
                        } else {
                            listener.takeSuccess(TResult.of(new TImage(compressed)));
                        }
                    }
                });
            }
        }, "takephoto-compress").start();
    }

    private static byte[] encode(Bitmap bitmap, int quality) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        return bos.toByteArray();
    }
}
