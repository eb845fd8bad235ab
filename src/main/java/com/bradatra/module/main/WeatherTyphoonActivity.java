/*
 * Hosts a web page from BaseWebActivity under a four-option radio group. The typhoon option shows
 * the page itself, while the fishery, coastwise and offshore options show fragments in a frame
 * laid over it. onCreate reads the optional Share extra and builds the three fragments, reusing
 * any the fragment manager restored by tag. It then checks the typhoon button and registers the
 * listener that calls change. change toggles the overlay frame and the share button, then shows,
 * adds or hides fragments in one transaction. getUrl supplies the page address and falls back to
 * configured HTML addresses when no URL extra is given.
 */
package com.bradatra.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bradatra.R;
import com.bradatra.app.App;
import com.bradatra.base.BaseWebActivity;
import com.bradatra.constants.DefaultAppConfig;
import com.bradatra.entites.Html;
import com.bradatra.entites.Share;
import com.bradatra.enums.EWeatherTabType;
import com.bradatra.module.weather.fragment.WeatherFisheryFragment;
import com.bradatra.module.weather.fragment.WeatherSeaFragment;
import com.bradatra.util.UserUtil;
import com.lib.share.ShareHelper;
import com.lib.share.content.WebShareContent;

/**
 * 海洋天气：渔场、沿岸、近海、台风四个页签。台风页签是台风网页（有分享内容时可分享），打开时显示；
 * 没有传地址时（如深链接）打开配置中的台风地址。其余页签盖在网页上，切换时只显示/隐藏。
 */
public class WeatherTyphoonActivity extends BaseWebActivity {

    /**
     * Intent extra keys that launch writes and that onCreate and getUrl read back.
     */
    private static final String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_SHARE = "EXTRA_SHARE";

    /**
     * Null when the launcher passed none; then the share button stays hidden and shareClick does
     * nothing.
     */
    private Share mShare;
    private ShareHelper mShareHelper;
    /**
     * Frame holding the forecast fragments; it is visible only while a non-typhoon tab is checked,
     * covering the web page beneath.
     */
    private View mFlWeatherContent;

    /**
     * Indexed by EWeatherTabType type: fishery, coastwise, offshore. The typhoon tab is the web
     * page itself.
     */
    private Fragment[] mFragments = new Fragment[3];

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShare = (Share) getIntent().getSerializableExtra(EXTRA_SHARE);
        mShareHelper = new ShareHelper(this);
        // The typhoon tab is the first one shown, so the share button starts visible only when
        // there is something to share.
        showShareView(mShare == null ? View.GONE : View.VISIBLE);

        mFlWeatherContent = findViewById(R.id.fl_weather_content);
        // Slots are indexed by getType(), so each of these three types must map to 0, 1 or 2 of
        // the length-3 array. restored reuses a fragment the fragment manager re-created after a
        // restore, which only works while its tag scheme matches the one used in change.
        mFragments[EWeatherTabType.FISHERY.getType()] = restored(EWeatherTabType.FISHERY, new WeatherFisheryFragment());
        mFragments[EWeatherTabType.COASTWIS.getType()] = restored(EWeatherTabType.COASTWIS, WeatherSeaFragment.newInstance(EWeatherTabType.COASTWIS));
        mFragments[EWeatherTabType.OFFSHOR.getType()] = restored(EWeatherTabType.OFFSHOR, WeatherSeaFragment.newInstance(EWeatherTabType.OFFSHOR));

        ((RadioButton) findViewById(R.id.rbtn_weather_typhoon)).setChecked(true);
        ((RadioGroup) findViewById(R.id.rg_weather_tab)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the three forecast buttons, including the typhoon button,
                // falls through to TYPHOON.
                if (checkedId == R.id.rbtn_weather_fishery) {
                    change(EWeatherTabType.FISHERY);
                } else if (checkedId == R.id.rbtn_weather_coastwise) {
                    change(EWeatherTabType.COASTWIS);
                } else if (checkedId == R.id.rbtn_weather_offshore) {
                    change(EWeatherTabType.OFFSHOR);
                } else {
                    change(EWeatherTabType.TYPHOON);
                }
            }
        });
    }

    /**
     * A forecast page is added the first time its tab is chosen.
     */
    private void change(EWeatherTabType type) {
        // Typhoon only hides the overlay so the web page shows; no transaction is needed because
        // the forecast fragments inside the hidden frame keep their state.
        if (type == EWeatherTabType.TYPHOON) {
            mFlWeatherContent.setVisibility(View.GONE);
            showShareView(mShare == null ? View.GONE : View.VISIBLE);
            return;
        }
        mFlWeatherContent.setVisibility(View.VISIBLE);
        showShareView(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Visits all three slots. The chosen fragment is shown if already added, or added with its
        // type number as tag on first use. Every other added fragment is hidden, and never-added
        // ones are left alone. For example, the first switch from fishery (0) to offshore (2)
        // hides slot 0 and adds slot 2 with tag "2".
        for (Fragment fragment : mFragments) {
            if (fragment == mFragments[type.getType()]) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(R.id.fl_weather_content, fragment, String.valueOf(type.getType()));
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets the switch go through even after onSaveInstanceState,
        // though such a change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private Fragment restored(EWeatherTabType type, Fragment fresh) {
        // Same tag scheme as the add in change: the type number as a string, e.g. "1" for slot 1.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(type.getType()));
        return fragment != null ? fragment : fresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_typhoon;
    }

    @Override
    protected String getUrl() {
        // An empty or absent extra counts as no URL. The fallback order is the user's stored HTML
        // config, then the default app config, taking the typhoon address from whichever is found.
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            Html html = UserUtil.getHtmlConfig(this);
            if (html == null) {
                html = DefaultAppConfig.getHtmlConfig();
            }
            url = html.getTyphoon();
        }
        return url;
    }

    @Override
    protected boolean isShowToolbar() {
        return false;
    }

    @Override
    protected void shareClick() {
        if (mShare == null) {
            return;
        }
        WebShareContent content = new WebShareContent(mShare.getTitle(), mShare.getContent());
        content.setUrl(mShare.getUrl());
        // Content is handed to ShareHelper through a static call just before open, so each click
        // shares the current mShare.
        ShareHelper.setShareContent(content);
        mShareHelper.setDisplayList("", App.getInstance().getShareInterceptor());
        mShareHelper.open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed on to ShareHelper.
        ShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // mShareHelper is only assigned in onCreate, hence the null check before destroying it.
        if (mShareHelper != null) {
            mShareHelper.destroy();
        }
        super.onDestroy();
    }

    public static void launch(Context context, String url, Share share) {
        Intent intent = new Intent(context, WeatherTyphoonActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHARE, share);
        // FLAG_ACTIVITY_NEW_TASK lets launch be called with a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
