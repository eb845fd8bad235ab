/*
 * Opens a page bundled in the app's assets inside the base web activity and hides the base
 * toolbar.
 */
package com.bradatra.module.web;

import android.content.Context;
import android.content.Intent;

import com.bradatra.base.BaseWebActivity;

/**
 * 帮助说明等页面：assets 下的相对路径（如 help/weather_instruction.html）
 */
public class LocalWebActivity extends BaseWebActivity {

    private static final String EXTRA_PATH = "EXTRA_PATH";
    private static final String ASSET_BASE = "file:///android_asset/";

    /**
     * path is relative to the assets folder, and getUrl adds the asset url prefix.
     */
    public static void launch(Context context, String path) {
        Intent intent = new Intent(context, LocalWebActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        context.startActivity(intent);
    }

    @Override
    protected String getUrl() {
        // When the extra is missing, string concatenation appends the text null to the base.
        return ASSET_BASE + getIntent().getStringExtra(EXTRA_PATH);
    }

    @Override
    protected boolean isShowToolbar() {
        // 使用页面自带的自定义标题栏
        return false;
    }
}
