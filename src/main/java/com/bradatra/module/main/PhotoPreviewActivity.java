/*
 * Full-screen, swipeable preview of image URLs passed in the intent, opened at a given start
 * position, with a "current/total" label. Each page loads its image two ways at once:
 * WebImageCacheHelper downloads it with a percentage display, and an Rx pipeline resolves a local
 * file from the WebImageCache table or through a Glide download. That pipeline shows the file,
 * records its path in mPicturePathMap under the URL's MD5, and stores the same pair in the table
 * when it is not there yet. The download button asks for storage permissions through
 * PermissionGen; once they are granted, the current page's recorded file is copied into
 * Pictures/hst and announced to the media scanner. Every finish returns RESULT_OK to the caller.
 */
package com.bradatra.module.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.bradatra.R;
import com.bradatra.entites.WebImageCache;
import com.bradatra.image.ImageLoder;
import com.bradatra.util.DialogUtil;
import com.bradatra.web.OnDownImageCompleteListener;
import com.bradatra.web.WebImageCacheHelper;
import com.bradatra.widget.HackyViewPager;
import com.lib.utils.util.FileUtils;
import com.lib.utils.util.MD5Util;
import com.lib.utils.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PhotoPreviewActivity extends Activity {

    @BindView(R.id.txt_curr_position)
    TextView mTxtCurrPosition;
    @BindView(R.id.img_download)
    ImageView mImgDownload;

    /**
     * Filled from the intent in onCreate and shared with the pager adapter as its data list; set
     * to null in onDestroy.
     */
    private List<String> images;
    private HackyViewPager viewPager;
    private static final String EXTRA_IMAGES = "EXTRA_IMAGES";
    private static final String EXTRA_POSITION = "EXTRA_POSITION";
    private boolean isReady;
    private static final int PERMISSION_REQUEST_CODE = 0x01;
    /**
     * Maps the MD5 of a URL to the absolute path of its local file. It is written only when a
     * page's Rx load delivers a file on the main thread, so only pages that have finished loading
     * can be saved.
     */
    private Map<String, String> mPicturePathMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photop_preview);
        ButterKnife.bind(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // launch stores an ArrayList<String>, which is why the Serializable extra can be cast to a
        // List<String>.
        images = (List<String>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        int pagerPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);

        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new SamplePagerAdapter(this, images));
        // Setting the start item does not call onPageSelected on the listener added below, so the
        // label is set by hand first. For example, pagerPosition 2 with 5 images shows "3/5".
        viewPager.setCurrentItem(pagerPosition);
        // Keeps one page on each side alive, so the pages next to the current one start loading
        // before they are swiped in.
        viewPager.setOffscreenPageLimit(1);

        mTxtCurrPosition.setText((pagerPosition + 1) + "/" + images.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTxtCurrPosition.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    @OnClick(R.id.img_download)
    public void onDownloadClick() {
        // The answer comes back through onRequestPermissionsResult, which PermissionGen routes to
        // the method annotated with the same request code: doSomething on success, doFailSomething
        // on failure.
        PermissionGen.with(this)
            .addRequestCode(PERMISSION_REQUEST_CODE)
            .permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
            .request();
    }

    @PermissionSuccess(requestCode = PERMISSION_REQUEST_CODE)
    public void doSomething(){
        // The target folder is Pictures/hst under the external storage root. It is created on
        // demand, and the mkdirs result is not checked.
        File dst = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "hst");
        if(!dst.exists())
            dst.mkdirs();
        //获取当前图片地址
        String url = images.get(viewPager.getCurrentItem());

        // The lookup is keyed by the MD5 of the current page's URL. If that page's load has not
        // delivered a file yet, there is no entry, and the code falls through to the "save failed"
        // toast.
        String picturePath = mPicturePathMap.get(MD5Util.getMD5(url));
        if(!TextUtils.isEmpty(picturePath)){
            // The name is the current time in milliseconds, so saving the same image twice
            // produces two separate copies.
            String desFile = dst.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";//将要保存图片的路径
            if(FileUtils.copyFile(picturePath, desFile)) {
                ToastUtils.showShortToast(this, "已保存到相册");
                //通知图库更新
                Intent scannerIntent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,  Uri.fromFile( new File(desFile)) );
                // The scan broadcast lets the gallery find the new file without waiting for a full
                // media rescan.
                sendBroadcast( scannerIntent );
                return;
            }
        }
        // Reached when no local path is recorded for the page or when the copy fails.
        ToastUtils.showShortToast(this, "保存失败");
    }

    @PermissionFail(requestCode = PERMISSION_REQUEST_CODE)
    public void doFailSomething(){
        // Opens a dialog that asks the user to enable storage permission.
        DialogUtil.openPermission(this, "需要开启存储卡权限");
    }

    /**
     * Inner class so it can reach finish() and mPicturePathMap of the enclosing activity.
     */
    class SamplePagerAdapter extends PagerAdapter {
        private LayoutInflater mInflater;
        /**
         * The empty list is replaced by the constructor's argument, which is the activity's own
         * images list.
         */
        private List<String> mStringList = new ArrayList<>();
        private Context mContext;

        public SamplePagerAdapter(Context context, List<String> strings){
            mContext = context;
            mStringList = strings;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mStringList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // The page is inflated without a parent and added by hand. The same view is returned
            // as the page key, which is why isViewFromObject compares identity and destroyItem
            // removes it as a View.
            View rlLayout = mInflater.inflate(R.layout.layout_photo_preview, null);
            container.addView(rlLayout);

            final PhotoView photoView = (PhotoView) rlLayout.findViewById(R.id.photo_view);
            final TextView txtProgress = (TextView) rlLayout.findViewById(R.id.txt_progress);
            // The percentage text stays visible until the WebImageCacheHelper download listener
            // hides it.
            txtProgress.setVisibility(View.VISIBLE);
            final String strUrl = mStringList.get(position);
            // A new helper is created each time a page is instantiated, so scrolling back to a
            // destroyed page starts its download again.
            WebImageCacheHelper cacheHelper = new WebImageCacheHelper(mContext);
            cacheHelper.setOnDownImageCompleteListener(new OnDownImageCompleteListener() {
                @Override
                public void onDownImageComplete(int EventID, String strFullPath) {
                    txtProgress.setVisibility(View.GONE);
                    ImageLoder.getInstance().loadImage(photoView, new File(strFullPath.replace("http://localhost", "")));
                }
            });
            cacheHelper.setOnProgressListener(new WebImageCacheHelper.OnProgressListener() {
                @Override
                public void onProgress(int progress) {
                    txtProgress.setText(progress + "%");
                }
            });
            cacheHelper.execute(position, strUrl);

            // subscribeOn(io) runs this body (the table lookup and the blocking Glide get) off the
            // main thread, and observeOn delivers the file to the main thread, where the views and
            // mPicturePathMap are updated.
            Observable.create(new Observable.OnSubscribe<File>() {
                @Override
                public void call(Subscriber<? super File> subscriber) {
                    try {
                        String url = mStringList.get(position);
                        // A table hit reuses the stored path and skips the network.
                        WebImageCache cache = WebImageCacheHelper.getImageFromCache(url);
                        if(cache != null){
                            subscriber.onNext(new File(cache.getPath()));
                        }else {
                            // SIZE_ORIGINAL fetches the full image without resizing. get() blocks
                            // until Glide returns its cached file, which is why this runs on the
                            // io scheduler.
                            File mFileCache = Glide.with(mContext).load(url)
                                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                            subscriber.onNext(mFileCache);
                        }
                        subscriber.onCompleted();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }

                }
            })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        //将图片路径记录起来
                        mPicturePathMap.put(MD5Util.getMD5(mStringList.get(position)), file.getAbsolutePath());

                        ImageLoder.getInstance().loadImage(photoView, file);

                        //保存起来
                        String url = mStringList.get(position);
                        String md5 = MD5Util.getMD5(url);
                        mPicturePathMap.put(md5, file.getAbsolutePath());
                        String path = file.getPath();
                        boolean isExist = false;
                        try {
                            // The table's url column holds the MD5, not the raw URL. Any query
                            // exception leaves isExist false, so a new record is saved.
                            isExist = DataSupport.isExist(WebImageCache.class, "url = '" + md5 + "'");
                        }catch (Exception e){}

                        if(!isExist){
                            // Stored in the background so later page loads can find the file
                            // through getImageFromCache.
                            new WebImageCache(md5, path).saveAsync().listen(new SaveCallback() {
                                @Override
                                public void onFinish(boolean success) {
                                    System.out.println("");
                                }
                            });
                        }

                        ImageLoder.getInstance().loadImage(photoView, file);
                    }
                });

            // A tap on the photo closes the preview through finish(), which sets RESULT_OK.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            return rlLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view==o;
        }
    }

    /**
     * The context is cast to Activity because startActivityForResult needs one, so a context that
     * is not an Activity throws ClassCastException here.
     */
    public static void launch(Context context, int requestCode, int currentPosition, ArrayList<String> images){
        Intent intent=new Intent(context, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, currentPosition);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding PermissionGen never learns the result, and neither annotated
        // method runs.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter lets the pager remove its pages before the activity is torn down.
        viewPager.setAdapter(null);
        images = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // 返回给调用页面结果
        setResult(Activity.RESULT_OK, getIntent());
        // Every way out through finish, including a photo tap, returns RESULT_OK together with the
        // original intent and its extras.
        super.finish();
    }
}
