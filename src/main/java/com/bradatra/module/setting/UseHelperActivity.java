/*
 * Shows help pages in one of two modes, picked by whether a title extra is present. With a title,
 * the tab group is hidden and a single ProtectedFlowHelperFragment fills the container. Without
 * one, software and hardware help fragments are both added once with the hardware one hidden, and
 * the radio group swaps which one is visible. Fragments are looked up again by tag after a restore
 * so they are not added twice. launch opens the two-tab mode and launchProtectedFlow opens the
 * single-list mode.
 */
package com.bradatra.module.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.rennolix.library.contract.IPresenter;

/**
 * 使用帮助：软件、硬件两页，切换时只显示/隐藏；带标题启动时只显示各品牌防跑流量设置列表
 */
public class UseHelperActivity extends BaseFullToolbarActivity {

    /**
     * Its presence, not its value, selects the single-list mode; a null title passed to
     * launchProtectedFlow reads back as absent and gives the two-tab mode.
     */
    private static final String EXTRA_PROTECTED_FLOW_TITLE = "extra_protected_flow_title";
    private static final String TAG_SOFTWARE_HELPER = "tag_software_helper";
    private static final String TAG_HARDWARE_HELPER = "tag_hardware_helper";

    @BindView(R.id.rbtn_helper_software)        RadioButton mRbtnHelperSoftware;
    @BindView(R.id.rg_helper_tab)               RadioGroup  mRgHelperTab;

    /**
     * 0 is the software page, 1 the hardware page.
     */
    private Fragment[] mFragments = new Fragment[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_helper);

        String protectedFlowTitle = getIntent().getStringExtra(EXTRA_PROTECTED_FLOW_TITLE);
        if (protectedFlowTitle != null) {
            setTitle(protectedFlowTitle);
            mRgHelperTab.setVisibility(View.GONE);
            // On restore the fragment manager re-creates the earlier fragment, so adding another
            // would stack a second copy.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.group_content_container, new ProtectedFlowHelperFragment())
                        .commitAllowingStateLoss();
            }
            // Skips tab setup, so mFragments stays empty in this mode.
            return;
        }

        setTitle(R.string.title_use_helper);
        // Checked before the listener is registered, so this first check runs no transaction.
        mRbtnHelperSoftware.setChecked(true);
        mFragments[0] = getSupportFragmentManager().findFragmentByTag(TAG_SOFTWARE_HELPER);
        mFragments[1] = getSupportFragmentManager().findFragmentByTag(TAG_HARDWARE_HELPER);
        // If either tag is missing, both fragments are created and added. Software stays visible
        // and hardware is hidden, so the page shown matches the checked button.
        if (mFragments[0] == null || mFragments[1] == null) {
            mFragments[0] = new SoftwareHelperFragment();
            mFragments[1] = new HardwareHelperFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.group_content_container, mFragments[0], TAG_SOFTWARE_HELPER)
                    .add(R.id.group_content_container, mFragments[1], TAG_HARDWARE_HELPER)
                    .hide(mFragments[1])
                    .commitAllowingStateLoss();
        }

        mRgHelperTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the software button maps to 1, the hardware page; 1 - show
                // picks the other slot to hide.
                int show = checkedId == R.id.rbtn_helper_software ? 0 : 1;
                getSupportFragmentManager().beginTransaction()
                        .show(mFragments[show])
                        .hide(mFragments[1 - show])
                        .commitAllowingStateLoss();
            }
        });
    }

    @Override
    public IPresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, UseHelperActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the per-brand flow-saving list under the given title.
     */
    public static void launchProtectedFlow(Context context, String title) {
        Intent intent = new Intent(context, UseHelperActivity.class);
        intent.putExtra(EXTRA_PROTECTED_FLOW_TITLE, title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
