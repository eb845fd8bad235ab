/*
 * Shows the weather detail page for one area. Arguments packed by newIntance are read in onCreate,
 * doWork asks the presenter for data, and the two onSuccessed callbacks fill the date row, the
 * detail rows, the warning flags and the background. The first callback also requests the
 * seven-day forecast; its result reveals the seven-days link and, after 300 ms, may show a
 * one-time guide overlay. share() renders the visible layout plus a scan-code footer into a JPEG
 * on a worker thread and hands the file to the host context through mHandler. The host must be an
 * Activity that implements ShareWeatherListener.
 */
package com.bradatra.module.weather.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradatra.R;
import com.bradatra.base.BaseFullFragment;
import com.bradatra.base.UniversalWebActviity;
import com.bradatra.dialog.WeatherSevenDaysDialog;
import com.bradatra.entites.ItemWeatherDetailInfo;
import com.bradatra.entites.ResWeatherList;
import com.bradatra.entites.SevenDaysWeather;
import com.bradatra.image.ImageLoder;
import com.bradatra.module.weather.ShareWeatherListener;
import com.bradatra.module.weather.WeatherUtil;
import com.bradatra.module.weather.mvp.MyWeatherDetailItemContract;
import com.bradatra.module.weather.mvp.MyWeatherDetailItemPresenter;
import com.bradatra.proxy.WeatherDetailProxy;
import com.bradatra.view.ItemWeatherDetailLayout;
import com.lib.compress.JpegUtils;
import com.lib.utils.util.ImageUtils;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.util.DateUtils;

import java.io.File;
import java.util.List;

/**
 * 天气预报明细
 *
 */

public class MyWeatherDetailesFragment extends
        BaseFullFragment<MyWeatherDetailItemContract.Presenter> implements MyWeatherDetailItemContract.View {


    /**
     * Argument keys written by newIntance and read back in onCreate.
     */
    private static final String EXTRA_CONTENT_ID = "EXTRA_CONTENT_ID";
    private static final String EXTRA_AREA_TYPE = "EXTRA_AREA_TYPE";
    private static final String EXTRA_AREA_NAME = "EXTRA_AREA_NAME";
    private static final String EXTRA_STATUSBAR_HEIGHT = "EXTRA_STATUSBAR_HEIGHT";


    private int mId;
    /**
     * Holds the area's type rather than its id. Values 0 and 2 pick fixed row heights in
     * setupLayout, and 0 also lets a visibility change show the guide.
     */
    private int mAreaId;
    private String mAreaName;
    private LayoutInflater mInflater;
    private WeatherSevenDaysDialog mWeatherSevenDaysDialog;


    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.ll_weather_detail)
    LinearLayout mLlWeatherDetail;
    @BindView(R.id.txt_weather_detail)
    TextView mTxtWeatherDetail;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.img_flag_flog)
    TextView mImgFlagFlog;
    @BindView(R.id.img_flag_wave)
    TextView mImgFlagWave;
    @BindView(R.id.img_flag_wind)
    TextView mImgFlagWind;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.rl_share_view)
    RelativeLayout mRlShareView;
    @BindView(R.id.img_weather_bg)
    ImageView mImgWeatherBg;
    @BindView(R.id.txt_seven_days)
    TextView mTxtSevenDays;
    @BindView(R.id.txt_area_name)
    TextView mTxtAreaName;
    Unbinder unbinder;
    Unbinder unbinderView;
    private int mRows;
    private Bitmap mShareBottomBitmap;
    private File mShareFile;
    /**
     * Base row height in pixels, used only for area types 0 and 2.
     */
    private int mHieght;
    /**
     * 0 means no offset, and setAreaNameViewTopMargin then keeps the layout's own margin.
     */
    private int mStatusBarHeight = 0;
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(mContext);

        // Arguments are required: a fragment not built through newIntance has a null bundle, and
        // the next line throws.
        Bundle bundle = getArguments();
        mId = bundle.getInt(EXTRA_CONTENT_ID);
        mAreaId = bundle.getInt(EXTRA_AREA_TYPE);
        mAreaName = bundle.getString(EXTRA_AREA_NAME);
        mStatusBarHeight = bundle.getInt(EXTRA_STATUSBAR_HEIGHT);
        mHieght = getResources().getDimensionPixelSize(R.dimen.dimen_58dp);

    }

    @OnClick({R.id.img_flag_flog, R.id.img_flag_wave, R.id.img_flag_wind})
    public void onWeatherFlagClick() {
        // All three flags open the same bundled help page.
        UniversalWebActviity.launch(mContext, "file:///android_asset/help/weather_instruction.html", false);
    }

    @Override
    protected void doWork(View view) {
        setAreaNameViewTopMargin();
        setProxy(new WeatherDetailProxy(mContext, mProgressBar));
        mTxtAreaName.setText(mAreaName);
        // Results come back asynchronously through onSuccessed; MSG_LOAD_DATA in mHandler repeats
        // the same request.
        mPresenter.getData(mAreaId, mId);
    }


    private void setAreaNameViewTopMargin() {
        if (mStatusBarHeight == 0) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTxtAreaName.getLayoutParams();
        // The area name sits below the status bar; for example, a 72 px status bar plus 40dp gives
        // the top margin.
        layoutParams.topMargin = mStatusBarHeight + getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
        mTxtAreaName.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    /**
     * Builds the share image on a worker thread and reports back through mHandler with MSG_SHARE;
     * it is redrawn each time, as every area writes the same file.
     */
    public void share() {
        // The dialog is created once and reused. It cannot be cancelled, so it stays up until
        // mHandler dismisses it.
        if(mProgressDialog==null){
            mProgressDialog=new ProgressDialog(mContext);
            mProgressDialog.setMessage("正在生成图片，请稍后");
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        mProgressDialog.show();
        // Rendering runs off the UI thread. The result goes through mHandler, which handles it on
        // the looper of the thread that constructed the fragment.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mShareFile = sheareWeather();
                Message msg = Message.obtain();
                msg.obj = mShareFile;
                msg.what = MSG_SHARE;
                mHandler.sendMessage(msg);
            }
        }).start();


    }

    /**
     * Crops the share view's drawing cache above the bottom indicator and pads it left and right.
     * It then appends a footer with the scan code and two text lines centred below it, writes a
     * JPEG at quality 70 to a fixed cache path, and returns that file.
     */
    private File sheareWeather() {
        int bottomIndiator = getResources().getDimensionPixelSize(R.dimen.weather_detail_bottom_indicator_height);
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        int moidfy = getResources().getDimensionPixelSize(R.dimen.dimen_half_dp);

        mRlShareView.buildDrawingCache();


        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_12sp));
        String mThiredText = "海洋气象预报专家";
        // The width of the first text line sets both the StaticLayout width and the footer width,
        // so any longer line wraps.
        float textWidth = textPaint.measureText(mThiredText);


        Bitmap drawingCache = mRlShareView.getDrawingCache();
        Bitmap scanCode = BitmapFactory.decodeResource(getResources(), R.mipmap.img_weather_scan_share);

        // Vertical space kept for the footer: the scan code's height plus padding above and below
        // it.
        int scanHeight = scanCode.getHeight() + 2 * padding;

        // Drops the indicator strip but keeps half a dp; for example, cache height 1500, indicator
        // 100 and half dp 1 give 1401.
        int modifyH = drawingCache.getHeight() - bottomIndiator + moidfy;
        // 裁剪bitmap
        Bitmap clipBitmap = ImageUtils.clip(drawingCache, 0, 0, drawingCache.getWidth(), modifyH);
        // Screens wider than 720 px get the crop resized through ImageUtils.scale with 720x1280.
        if (getResources().getDisplayMetrics().widthPixels > 720) {
            clipBitmap = ImageUtils.scale(clipBitmap, 720, 1280, true);
        }
        //这一步的操作是为了将原bitmap添加内边距
        Bitmap modifyBitmap = Bitmap.createBitmap(padding * 2 + clipBitmap.getWidth(), clipBitmap.getHeight() + scanHeight, Bitmap.Config.ARGB_4444);

        // The canvas is filled white first, so the padding and the gaps around the footer come out
        // white.
        Canvas canvas = new Canvas(modifyBitmap);
        canvas.drawColor(Color.WHITE);

        Rect rectSrc = new Rect(0, 0, clipBitmap.getWidth(), clipBitmap.getHeight());
        // The destination starts at padding but ends at the crop's height. For example, a 720x1280
        // crop with padding 20 lands in a 720x1260 box at (20,20) and is drawn to fit it.
        Rect rectDf = new Rect(padding, padding, modifyBitmap.getWidth() - padding, clipBitmap.getHeight());
        canvas.drawBitmap(clipBitmap, rectSrc, rectDf, null);


        //分享底部Bitmap
        Bitmap bottomBitmap = Bitmap.createBitmap((int) (scanCode.getWidth() + 2 * padding + textWidth), scanCode.getHeight() + padding, Bitmap.Config.ARGB_4444);

        // The footer is its own bitmap, composed first and then drawn onto the main canvas as one
        // piece.
        Canvas tempCanvas = new Canvas(bottomBitmap);
        tempCanvas.drawColor(Color.WHITE);
        rectSrc = new Rect(0, 0, scanCode.getWidth(), scanCode.getHeight());//src要截取的区域
        rectDf = new Rect(0, 0, scanCode.getWidth(), scanCode.getHeight());//dst需要将src显示的位置

        tempCanvas.drawBitmap(scanCode, rectSrc, rectDf, null);


        tempCanvas.save();
        String text = "海洋气象预报专家" + "\n" + "示例科技-示例应用";

        // Line spacing is 1.5, and the width is textWidth, so the two lines stack on the right of
        // the scan code.
        StaticLayout sl = new StaticLayout(text, textPaint, (int) textWidth, Layout.Alignment.ALIGN_NORMAL, 1.5f, 0.0f, false);

        // Moves the origin one padding right of the scan code and centres the text block on the
        // code's height.
        tempCanvas.translate(rectDf.right + padding, (rectDf.top + rectDf.bottom) / 2 - sl.getHeight() / 2);
        sl.draw(tempCanvas);
        tempCanvas.restore();

        // The footer is centred horizontally; the subtraction and division are done in integers
        // before the result becomes a float.
        float cenX = (modifyBitmap.getWidth() - bottomBitmap.getWidth()) / 2;
        rectSrc = new Rect(0, 0, bottomBitmap.getWidth(), bottomBitmap.getHeight());//src要截取的区域
        // The footer is placed one padding below the crop area.
        rectDf = new Rect((int) cenX, clipBitmap.getHeight() + padding, (int) (cenX + bottomBitmap.getWidth()), padding + clipBitmap.getHeight() + bottomBitmap.getHeight());//dst需要将src显示的位置
        canvas.drawBitmap(bottomBitmap, rectSrc, rectDf, null);


        // The path is the same for every area, so each share replaces the previous image; the old
        // file is deleted first and the temp folder is created if missing.
        File file = new File(mContext.getExternalCacheDir().getAbsolutePath() + File.separator + "temp/share_weather.jpeg");
        if (file.exists()) {
            file.delete();
        }

        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        JpegUtils.compressBitmap(modifyBitmap, modifyBitmap.getWidth(), modifyBitmap.getHeight(), file.getAbsolutePath(), 70);
        mRlShareView.destroyDrawingCache();
        mRlShareView.destroyDrawingCache();

        clipBitmap.recycle();
        bottomBitmap.recycle();
        return file;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mShareBottomBitmap != null) {
            mShareBottomBitmap.recycle();
            mShareBottomBitmap = null;
        }
    }

    /**
     * Packs the result's id, type and name plus the status bar height into arguments; onCreate
     * reads them back under the same keys.
     */
    public static MyWeatherDetailesFragment newIntance(ResWeatherList result, int statusHeight) {

        MyWeatherDetailesFragment fragment = new MyWeatherDetailesFragment();
        Bundle arg = new Bundle();
        arg.putInt(EXTRA_CONTENT_ID, result.getId());
        arg.putInt(EXTRA_AREA_TYPE, result.getType());
        arg.putString(EXTRA_AREA_NAME, result.getName());
        arg.putInt(EXTRA_STATUSBAR_HEIGHT, statusHeight);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public MyWeatherDetailItemContract.Presenter initPresenter() {
        return new MyWeatherDetailItemPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_weather_details;
    }

    @Override
    public void onSuccessed(List<List<ItemWeatherDetailInfo>> data) {
        // Returns when the bound views are absent, so a callback without a bound view changes
        // nothing.
        if (mLlDate == null) {
            return;
        }
        mRows = data.size();
        // Every successful detail load also asks for the seven-day forecast.
        mPresenter.getSevenDaysWeather(mAreaId, mAreaName);
        mLlDate.removeAllViews();
        mLlWeatherDetail.removeAllViews();
        //设置时间的的
        ItemWeatherDetailLayout itemWeatherDetailLayout = setupLayout(data.get(0), false, true);
        mLlDate.addView(itemWeatherDetailLayout);

        for (int i = 1; i < data.size(); i++) {
            itemWeatherDetailLayout = setupLayout(data.get(i), true, false);
            mLlWeatherDetail.addView(itemWeatherDetailLayout);
        }
    }

    @Override
    public void onSuccessed(String weatherText, int flogLevel, int waveLevel, int windLevel) {
        mRlContent.setVisibility(View.VISIBLE);
        mTxtWeatherDetail.setText(weatherText);
        // All flags are hidden first, so a level of -1 keeps a flag hidden even if an earlier load
        // showed it.
        mImgFlagFlog.setVisibility(View.GONE);
        mImgFlagWave.setVisibility(View.GONE);
        mImgFlagWind.setVisibility(View.GONE);
        if (flogLevel != -1) {
            mImgFlagFlog.setVisibility(View.VISIBLE);
            // The level value is passed on and used as a drawable resource id.
            setTextDrawable(mImgFlagFlog, flogLevel);
        }
        if (waveLevel != -1) {
            mImgFlagWave.setVisibility(View.VISIBLE);
            setTextDrawable(mImgFlagWave, waveLevel);
        }
        if (windLevel != -1) {
            mImgFlagWind.setVisibility(View.VISIBLE);
            setTextDrawable(mImgFlagWind, windLevel);
        }

        int id = WeatherUtil.getDetailBg(mContext, weatherText);
        // An id of 0 means no bundled background, so a remote image is loaded instead, with a day
        // or night suffix chosen by DateUtils.isDaytime.
        if (id == 0) {
            String detailext = DateUtils.isDaytime() ? "_detail_daytime.webp" : "_detail_hight.webp";
            String iconUrl = WeatherUtil.getImageUrl(weatherText, detailext);
            ImageLoder.getInstance().loadImage(mImgWeatherBg, iconUrl, ImageLoder.getInstance().getWeatherDetailItemDefaultOptions());
        } else {
            ImageLoder.getInstance().loadImage(mImgWeatherBg, id);
        }
    }

    private SevenDaysWeather mSevenDaysWeather;

    @Override
    public void onSevenDaysWeather(SevenDaysWeather weather) {
        mTxtSevenDays.setVisibility(View.VISIBLE);
        // This is the only place that sets the forecast used by the seven-days click, and the link
        // becomes visible at the same moment.
        mSevenDaysWeather = weather;
        // The guide waits 300 ms and still runs its own visibility and first-time checks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showGuide();
            }
        }, 300);

    }

    private void setTextDrawable(TextView textView, int resId) {
        // An invalid resource id is swallowed, and the flag then shows its text without an icon.
        try {
            Drawable drawable = getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textView.setCompoundDrawables(null, drawable, null, null);
        } catch (Exception e) {
        }

    }

    /**
     * MSG_LOAD_DATA repeats the data request; any other code is handled as a share result whose
     * obj is the file.
     */
    private static final int MSG_SHARE = 1;
    private static final int MSG_LOAD_DATA = 2;
    Handler mHandler = new Handler() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_LOAD_DATA) {
                mPresenter.getData(mAreaId, mId);
                return;
            }

            // When the activity is finishing, the handler returns before dismissing the dialog or
            // delivering the file.
            if (((Activity) mContext).isFinishing()) {
                return;
            }

            mProgressDialog.dismiss();

            File file = (File) msg.obj;
            // A null or missing file shows a failure toast; otherwise the host context receives
            // the file as a ShareWeatherListener.
            if (file != null && file.exists()) {
                ((ShareWeatherListener) mContext).onShareWeather(file);
            } else {
                ToastUtils.showShortToast(mContext, "生成图片失败");
            }

        }
    };

    /**
     * Row height depends on the area type. Type 0 uses the 58dp base, type 2 adds 17dp (58dp +
     * 17dp = 75dp), and other types let the layout pick its own height.
     */
    private ItemWeatherDetailLayout setupLayout(List<ItemWeatherDetailInfo> data, boolean isShowDivider, boolean isDate) {
        ItemWeatherDetailLayout itemWeatherDetailLayout = new ItemWeatherDetailLayout(mContext);

        if (isShowDivider) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_weather_vertical_line);
            itemWeatherDetailLayout.setDividerDrawable(drawable);
            itemWeatherDetailLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        }
        if (mAreaId == 0) {
            itemWeatherDetailLayout.setList(data, isDate, mHieght);
        } else if (mAreaId == 2) {
            int h = getResources().getDimensionPixelSize(R.dimen.dimen_17dp);
            itemWeatherDetailLayout.setList(data, isDate, mHieght + h);
        } else {
            itemWeatherDetailLayout.setList(data, isDate);
        }


        itemWeatherDetailLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return itemWeatherDetailLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder from this binding is kept in unbinderView.
        unbinderView = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.txt_seven_days)
    public void seeSevenDaysWeatherClick() {
        // The dialog is created once and refilled on every click from mSevenDaysWeather.
        if (mWeatherSevenDaysDialog == null) {
            mWeatherSevenDaysDialog = new WeatherSevenDaysDialog(mContext);
        }
        mWeatherSevenDaysDialog.setContent(mSevenDaysWeather.getContents());
        mWeatherSevenDaysDialog.setRrfreshTime(mSevenDaysWeather.getPublishDate());
        mWeatherSevenDaysDialog.show();
    }


    /**
     * Mirrors the pager visibility hint; showGuide returns early unless it is true.
     */
    private boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Only area type 0 shows the guide as soon as it becomes visible; other areas reach it
        // through the delayed call after the seven-day result.
        if (isVisibleToUser && mAreaId == 0) {
            showGuide();
        }

    }

    /**
     * Shows the guide at most once. It needs the page to be visible, WeatherUtil's first-time flag
     * and a context. The flag is cleared before the overlay is built, so a later failure does not
     * repeat the guide.
     */
    private void showGuide() {
        if (!isVisibleToUser) {
            return;
        }

        if (!WeatherUtil.isFisrtDetaileGuide()) {
            return;
        }

        if (mContext == null) {
            return;
        }
        WeatherUtil.setFisrtDetaileGuide();
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_weather_detaile_guide, null);
        View viewGroup = view.findViewById(R.id.fl_item_container);
        ViewGroup viewParent = (ViewGroup) mTxtSevenDays.getParent();

        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) viewGroup.getLayoutParams();
        // The copy is aligned with the top of the seven-days link's parent, measured within that
        // parent's own container.
        int top = viewParent.getTop();
        linearLayoutParams.topMargin = top;
        viewGroup.setLayoutParams(linearLayoutParams);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_item_weather);
        // A snapshot of the seven-days link is shown in the overlay, and it is recycled when the
        // overlay closes.
        final Bitmap bitmap = getViewBitmap(mTxtSevenDays);
        imageView.setImageBitmap(bitmap);

        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup vp = (ViewGroup) view.getParent();
                vp.removeView(view);
                bitmap.recycle();
            }
        });


        // A tap on the close button or anywhere on the root removes the overlay and recycles the
        // snapshot.
        view.findViewById(R.id.rl_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup vp = (ViewGroup) view.getParent();
                vp.removeView(view);
                bitmap.recycle();
            }
        });
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Added to the activity's content, so the overlay covers the whole screen and not just
        // this fragment.
        getActivity().addContentView(view, layoutParams);

    }

    public static Bitmap getViewBitmap(View view) {
        // The view must already be laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

}
