/*
 * "Me" page that shows the user's avatar, name, masked phone, verification state, level, shell
 * count and remaining flow, plus menu entries that open other screens. onResume reloads everything
 * from cached user data and App.mUserFlow each time, and asks MyPagePresenter for the level, which
 * comes back in onUserLevel. The fragment is on the Otto bus from onCreate to onDestroy for flow
 * and customer-service updates. An avatar changed on the personal screen comes back through
 * onActivityResult.
 */
package com.bradatra.module.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.app.App;
import com.bradatra.base.BaseFullFragment;
import com.bradatra.base.UniversalWebActviity;
import com.bradatra.devices.DevicesStateActivity;
import com.bradatra.entites.AppConfigInfo;
import com.bradatra.entites.IntentInfo;
import com.bradatra.entites.UserInfo;
import com.bradatra.entites.UserLevelInfo;
import com.bradatra.event.CustomerServiceEvent;
import com.bradatra.image.ImageLoder;
import com.bradatra.module.experience.MyLevelActivity;
import com.bradatra.module.flow.UserFlowInfoEvent;
import com.bradatra.module.flow.ui.FlowControlActivity;
import com.bradatra.module.main.contract.MyPageContract;
import com.bradatra.module.main.presenter.MyPagePresenter;
import com.bradatra.module.my.ui.PersonalActivity;
import com.bradatra.module.my.ui.PersonalUncheckedActivity;
import com.bradatra.module.setting.SettingActivity;
import com.bradatra.module.shell.ui.MyShellActivity;
import com.bradatra.util.AppUtils;
import com.bradatra.util.UserUtil;
import com.bradatra.util.ZhugeSDKUtil;
import com.lib.utils.event.BusProvider;
import com.squareup.otto.Subscribe;
import com.rennolix.library.util.RegularUtil;

import java.io.File;

public class MyFragment extends BaseFullFragment<MyPageContract.Presenter> implements MyPageContract.View {

    /**
     * Request code used to recognise the personal-info result in onActivityResult.
     */
    private static final int USER_INFO_REQUEST_CODE = 0x01;
    @BindView(R.id.img_unread_custom_service)
    ImageView mImgUnreadCustomService;//平台客服
    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;//用户头像
    @BindView(R.id.txt_nickname)
    TextView mTxtNickname;//用户名称
    @BindView(R.id.txt_user_level)
    TextView mTxtUserLevel;//用户等级
    @BindView(R.id.txt_phone)
    TextView mTxtPhone;//用户手机号
    @BindView(R.id.cb_user_checked)
    CheckBox mCbUserChecked;//实名认证
    @BindView(R.id.txt_left_flow)
    TextView mTxtLeftFlow;//剩余流量数
    @BindView(R.id.txt_my_shell)
    TextView mTxtMyShell;//转轮
    @BindView(R.id.ll_hyj)
    LinearLayout mLlHyj;//海运捷
    @BindView(R.id.txt_hyj_name)
    TextView mTxtHyjName;//海运节菜单名称
    private boolean isOcean;
    /**
     * Set in onResume when the ocean config is 1. The entry that reads it is only made visible
     * when its URL is non-empty.
     */
    private AppConfigInfo.Ocean mOcean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void doWork(View view) {
        // Only turns the unread badge on; later changes come through onCustomerServiceEvent.
        if (UserUtil.isUnreadCustomerService()) {
            mImgUnreadCustomService.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The level is loaded again on every resume; the result is written by onUserLevel.
        mPresenter.getUserLevel();
        UserInfo userInfo = UserUtil.getUserInfo(mContext);

        if (userInfo != null) {
            ImageLoder.getInstance().loadImage(mImgAvatar, userInfo.getAvatar(), ImageLoder.getInstance().getMyPageAvatarOptions());
            mTxtNickname.setText(userInfo.getDisplayName());
            mTxtPhone.setText(RegularUtil.hideMiddlePhone(userInfo.getPhone()));
            mCbUserChecked.setChecked(userInfo.isChecked());
        }

        if (App.getInstance().mUserFlow != null) {
            // The balance is shown in megabytes, e.g. a flowLeft of 512 is shown as "512M". It is
            // left unchanged when no flow has been loaded.
            mTxtLeftFlow.setText(App.getInstance().mUserFlow.getFlowLeft() + "M");
        }

        // The entry is shown only when the config equals 1 and the ocean item has a non-empty URL.
        // The name is set even while the entry stays hidden.
        if (UserUtil.getHYJOceanConfig(mContext) == 1) {
            mOcean = UserUtil.getHYJOceanConfigNameUrl();
            mLlHyj.setVisibility(View.GONE);
            if (mOcean != null) {
                if (!TextUtils.isEmpty(mOcean.getUrl())) {
                    mLlHyj.setVisibility(View.VISIBLE);
                }
                mTxtHyjName.setText(mOcean.getName());
            }
        } else {
            mLlHyj.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.con_devices_status)
    public void seeAntennaStatusClick() {
        DevicesStateActivity.launch(mContext);
    }


    /**
     * 设置用户信息
     */
    @OnClick({R.id.txt_nickname, R.id.img_avatar})
    public void setUserInfoClick() {
        // Launched with this fragment so that the result is delivered to this fragment's
        // onActivityResult.
        PersonalActivity.launch(this, mContext, USER_INFO_REQUEST_CODE);
    }

    /**
     * 检测剩余流量
     */
    @OnClick(R.id.txt_left_flow)
    public void checkLeftFlowClick() {
        // Users who are not yet verified are sent to the unverified-profile page instead of flow
        // control.
        if (!UserUtil.isUserChceked()) {
            PersonalUncheckedActivity.launch(mContext);
        } else {
            ZhugeSDKUtil.enterFlowControlCount(mContext, 1);
            FlowControlActivity.launch(mContext);
        }
    }

    /**
     * 设置
     */
    @OnClick(R.id.txt_set)
    public void settingClick() {
        ZhugeSDKUtil.enter(mContext, "设置", 4);
        SettingActivity.launch(mContext);
    }

    @OnClick(R.id.txt_feedback)
    public void onFeedbackClick() {
        AppUtils.startCustomService(mContext, "YiJianFanKui");
    }


    @OnClick(R.id.ll_freezer)
    public void freezerClick() {
        // The page address comes from the cached HTML config and is opened through
        // AppUtils.intent.
        IntentInfo intentInfo = new IntentInfo(UserUtil.getHtmlConfig(mContext).getFreezer(), false, true);
        AppUtils.intent(mContext, intentInfo);
    }

    @OnClick(R.id.ll_loan)
    public void loanClick() {
        IntentInfo intentInfo = new IntentInfo(UserUtil.getHtmlConfig(mContext).getLoan(), false, true);
        AppUtils.intent(mContext, intentInfo);
    }

    /**
     * 我的等级
     */
    @OnClick(R.id.txt_user_level)
    public void myLevelClick() {
        MyLevelActivity.launch(mContext);
    }

    /**
     * 我的转轮
     */
    @OnClick(R.id.txt_my_shell)
    public void myShellClick() {
        MyShellActivity.launch(mContext);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = (Activity) mContext;
        // Cancelled or failed results are ignored before the intent data is read.
        if (Activity.RESULT_OK != resultCode) return;
        if (requestCode == USER_INFO_REQUEST_CODE) {
            // The personal screen returns the new avatar as a local file path, which is loaded
            // with the circular avatar options.
            String filePath = data.getStringExtra("EXTRA_AVATAR");
            if (!TextUtils.isEmpty(filePath)) {
                ImageLoder.getInstance().loadImage(mImgAvatar, new File(filePath), ImageLoder.getInstance().getCircleAvatarOptions());
            }
        }
    }

    @Override
    public MyPageContract.Presenter initPresenter() {
        return new MyPagePresenter(this);
    }

    @Override
    public void onUserLevel(UserLevelInfo userLevelInfo) {
        // Level and name are joined with no separator, e.g. level 3 with name "Gold" gives
        // "Lv3Gold".
        mTxtUserLevel.setText("Lv" + userLevelInfo.getLevel() + userLevelInfo.getLevelName());
        // Appending "" turns the number into text, so setText shows it rather than treating it as
        // a string resource id.
        mTxtMyShell.setText(userLevelInfo.getShell() + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onUserFlowInfoEvent(UserFlowInfoEvent userFlowInfoEvent) {
        // Reads the shared balance from App.mUserFlow; the event itself carries nothing.
        mTxtLeftFlow.setText(App.getInstance().mUserFlow.getFlowLeft() + "M");
    }


    @OnClick(R.id.ll_hyj)
    public void onHyjfishCheckinClick() {
        UniversalWebActviity.launch(mContext, mOcean.getUrl(), false);
    }

    @Subscribe
    public void onCustomerServiceEvent(CustomerServiceEvent customerServiceEvent) {
        // Reads the static visibility flag. INVISIBLE hides the badge but keeps its layout space.
        mImgUnreadCustomService.setVisibility(CustomerServiceEvent.isVisibility() ? View.VISIBLE : View.INVISIBLE);
    }


}
