package com.bradatra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.bradatra.base.BaseFullActivity;
import com.bradatra.base.IFrontFragment;
import com.bradatra.end.Loginsip;
import com.bradatra.entites.UserInfo;
import com.bradatra.module.main.contract.MainContract;
import com.bradatra.module.main.fragment.ChatFragment;
import com.bradatra.module.main.fragment.MainFragment;
import com.bradatra.module.main.fragment.MyFragment;
import com.bradatra.module.main.presenter.MainPresenter;
import com.bradatra.module.voip.AddressBookFragment;
import com.bradatra.service.LinphoneService;
import com.bradatra.util.UserUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Logged-in shell: four tabs (home, address book, chat, me) kept in one container and switched by
 * show/hide, so each tab keeps its state. The presenter loads the startup data on creation.
 */
public class MainActivity extends BaseFullActivity<MainContract.Presenter> implements MainContract.View, IFrontFragment {

    private static final String EXTRA_IS_FROM_LOGIN = "extra_is_from_login";
    private static final String FRAGMENT_TAG = "main_tab_";

    /**
     * The live shell, or null when none exists (read by Loginsip).
     */
    private static MainActivity instant;

    @BindView(R.id.rbtn_main_home)          RadioButton mRbtnMainHome;
    @BindView(R.id.rg_main_tab)             RadioGroup  mRgMainTab;

    /**
     * Index order follows the tab buttons: home, address book, chat, me.
     */
    private Fragment[] mFragments = new Fragment[4];
    private int mCurrentIndex;

    /**
     * The page shown inside the address-book tab, as that tab reports it.
     */
    private Class mFrontFragmentCls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instant = this;
        setContentView(R.layout.activity_main);

        mFragments[0] = new MainFragment();
        mFragments[1] = new AddressBookFragment();
        mFragments[2] = new ChatFragment();
        mFragments[3] = new MyFragment();

        mRbtnMainHome.setChecked(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG + i);
            if (restored != null) {
                mFragments[i] = restored;
            } else {
                transaction.add(R.id.fl_main_content, mFragments[i], FRAGMENT_TAG + i);
            }
            if (i == 0) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();

        mRgMainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_main_home) {
                    change(0);
                } else if (checkedId == R.id.rbtn_main_address_book) {
                    change(1);
                } else if (checkedId == R.id.rbtn_main_chat) {
                    change(2);
                } else {
                    change(3);
                }
            }
        });

        mPresenter.checkWhiteURLWhiteRoute();
        // The first call on a new presenter loads everything (auto login, zip proxy, IM token,
        // weather subscriptions, crash logs, call sessions).
        mPresenter.autoLoginModem();
    }

    /**
     * Re-opened while alive: unless the user has just logged in, the modem is checked again and,
     * at sea, re-registered.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!intent.getBooleanExtra(EXTRA_IS_FROM_LOGIN, false)) {
            mPresenter.autoLoginModem();
        }
    }

    private void change(int position) {
        if (position == mCurrentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == position) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
        mCurrentIndex = position;
    }

    @Override
    public Class getFrontFragmentCls() {
        Fragment current = mFragments[mCurrentIndex];
        if (current instanceof AddressBookFragment && mFrontFragmentCls != null) {
            return mFrontFragmentCls;
        }
        return current.getClass();
    }

    @Override
    public void setFrontFragmentCls(Class cls) {
        mFrontFragmentCls = cls;
    }

    /**
     * Registers the user's VoIP account with the SIP service; does nothing without a VoIP number.
     */
    public void startsip() {
        if (!UserUtil.isVOIPValid(this)) {
            return;
        }
        UserInfo userInfo = UserUtil.getUserInfo(this);
        startService(new Intent(this, LinphoneService.class));
        new Loginsip(this).genericLogIn(userInfo.getVoipAreaCode() + userInfo.getVoipPhone(),
                userInfo.getVoipPwd(), userInfo.getPhone(), userInfo.getIuid());
    }

    public static MainActivity getinstant() {
        return instant;
    }

    @Override
    public MainContract.Presenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onLoadAllCallback() {
    }

    /**
     * The presenter has already saved the token with the user; the IM connects with it.
     */
    @Override
    public void onRongTokenSuccessed(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onTokenIncorrect() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (instant == this) {
            instant = null;
        }
        super.onDestroy();
    }

    public static void launch(Context context) {
        launch(context, false);
    }

    /**
     * @param isFromLogin true right after a login, when the modem has just been registered
     */
    public static void launch(Context context, boolean isFromLogin) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_IS_FROM_LOGIN, isFromLogin);
        // NEW_TASK is set so this can be started from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
