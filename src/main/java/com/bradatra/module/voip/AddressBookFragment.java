/*
 * Shows a call-log page and a contacts page in a ViewPager, with two checked tab buttons kept in
 * step with the selected page whichever side changes. It also shows a home-mode label and a toggle
 * driven by the phone's call-forwarding indicator. The tab fragments are built once in onCreate
 * and handed to the pager in doWork. After the permission request succeeds, a PhoneStateListener
 * writes isCallForwardingIndicator, which sets the label and picks which diverting number the
 * toggle dialog dials. onResume and onPause flip isCanCallPhone, so a check posted 200 ms after
 * dialing can tell whether another screen came to the front.
 */
package com.bradatra.module.voip;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.R;
import com.bradatra.base.BaseFullFragment;
import com.bradatra.base.IFrontFragment;
import com.bradatra.entites.VoipConfigInfo;
import com.bradatra.event.CallFromContactsEvent;
import com.bradatra.module.main.fragment.CallLogFragment;
import com.bradatra.module.main.fragment.ContactsFragment;
import com.bradatra.module.main.fragment.HomeModeGuideActivity;
import com.bradatra.util.DialogUtil;
import com.bradatra.util.UserUtil;
import com.lib.base.CustomMaterialDialog;
import com.lib.utils.event.BusProvider;
import com.squareup.otto.Subscribe;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.util.MobileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import rx.Observable;
import rx.functions.Action1;

public class AddressBookFragment extends BaseFullFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.btn_call_records)
    CheckedTextView mBtnCallRecords;
    @BindView(R.id.btn_contacts)
    CheckedTextView mBtnContacts;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.txt_call_divert)
    TextView mTxtCallDivert;
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;

    /**
     * Page order matters: index 0 is the call log and index 1 the contacts list, matching
     * callRecordsClick, contactssClick, onPageSelected and the adapter's fixed count of 2.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private static final int PERMISSION_READ_PHONE_STATE_CODE = 1;
    TelephonyManager manager;
    private PhoneStateListener mPhoneStateListener;
    /**
     * Last value reported by the call-forwarding listener; false until the first report, so the
     * label starts as 陆地 and the toggle offers to turn forwarding on.
     */
    private boolean isCallForwardingIndicator;
    /**
     * Lets the confirm button dial only once per five seconds; it is cleared when dialing and set
     * again by a timer.
     */
    private boolean canCallDivertingNumber = true;
    /**
     * False while this fragment is resumed and true once it has paused; the delayed check after
     * dialing reads it to see whether the dialer screen came to the front.
     */
    private boolean isCanCallPhone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the call-log event subscriber stays active
        // while the view is torn down and rebuilt.
        BusProvider.getInstance().register(this);

        mFragments.add(new CallLogFragment());
        mFragments.add(new ContactsFragment());
        // Reports the first page as the front one up front, since the pager does not call
        // onPageSelected for the initial page.
        setCurrentShowFragmentCls(mFragments.get(0).getClass());
    }

    /**
     * Tells the host activity which tab fragment is in front, only when it implements
     * IFrontFragment; otherwise the call does nothing.
     */
    private void setCurrentShowFragmentCls(Class clas) {
        if (mActivity instanceof IFrontFragment) {
            IFrontFragment iFrontFragment = (IFrontFragment) mActivity;
            iFrontFragment.setFrontFragmentCls(clas);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_book;
    }

    @Override
    public IPresenter initPresenter() {
        return null;
    }


    @Override
    protected void doWork(View view) {
        // The adapter shares mFragments with this fragment and uses the child fragment manager, so
        // the pages belong to this fragment rather than to the activity.
        mViewpager.setAdapter(new AddressBookPageAdapter(mFragments, getChildFragmentManager()));

        mViewpager.addOnPageChangeListener(this);
        // Shows the label for the current indicator value, which is 陆地 before any listener report.
        setupHomeMode();
        mBtnCallRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callRecordsClick();
            }
        });
        mBtnContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactssClick();
            }
        });
        // READ_PHONE_STATE is in this list, matching the request code name.
        // The listener is only registered from the success callback.
        PermissionGen.with(this)
                .addRequestCode(PERMISSION_READ_PHONE_STATE_CODE)
                .permissions(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.WRITE_CALL_LOG, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CALL_LOG)
                .request();
    }

    @PermissionSuccess(requestCode = PERMISSION_READ_PHONE_STATE_CODE)
    public void doReadCallLog() {
        // Kept in a field so onDestroyView can unregister the listener from the same manager.
        manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Each grant replaces the previous listener, which is unregistered in onDestroyView.
        if (mPhoneStateListener != null) {
            manager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallForwardingIndicatorChanged(boolean cfi) {
                super.onCallForwardingIndicatorChanged(cfi);
                isCallForwardingIndicator = cfi;
                // Refreshes the label on each change; the dialog text and the dialed number read
                // the same field when the label is clicked.
                setupHomeMode();
            }
        };
        manager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_FORWARDING_INDICATOR);
    }

    @PermissionFail(requestCode = PERMISSION_READ_PHONE_STATE_CODE)
    public void doReadCallLogFailed() {

    }

    @Override
    public void onResume() {
        super.onResume();
        UserUtil.getUserInfo(mContext);
        // When VOIP is valid the toggle label is shown and the tabs align left beside it;
        // otherwise the label is hidden and the tabs are centred. The guide activity is launched
        // on every resume that finds VOIP valid.
        if (UserUtil.isVOIPValid(mContext)) { //voip 有效
            mTxtCallDivert.setVisibility(View.VISIBLE);
            mLlTab.setGravity(Gravity.LEFT);
            HomeModeGuideActivity.launch(mContext);

        } else { //无效
            mTxtCallDivert.setVisibility(View.GONE);
            mLlTab.setGravity(Gravity.CENTER);

        }
        // Reset on every resume so the 200 ms check after dialing starts from false.
        isCanCallPhone = false;
    }

    /**
     * Checks the tab at once; moving the pager also fires onPageSelected, which repeats the checks
     * and reports the front fragment.
     */
    public void callRecordsClick() {
        mBtnCallRecords.setChecked(true);
        mBtnContacts.setChecked(false);

        mViewpager.setCurrentItem(0);
    }

    public void contactssClick() {
        mBtnCallRecords.setChecked(false);
        mBtnContacts.setChecked(true);
        mViewpager.setCurrentItem(1);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 is treated as the contacts tab, which holds because the
        // adapter count is 2.
        if (position == 0) {
            mBtnCallRecords.setChecked(true);
            mBtnContacts.setChecked(false);
        } else {
            mBtnCallRecords.setChecked(false);
            mBtnContacts.setChecked(true);
        }
        // position indexes mFragments directly, so it has to stay within the list built in
        // onCreate.
        setCurrentShowFragmentCls(mFragments.get(position).getClass());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private static class AddressBookPageAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments = new ArrayList<>();

        public AddressBookPageAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            mFragments = fragments;

        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 2 rather than the list size, so the list must hold at least two fragments
            // or getItem throws.
            return 2;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler on the view the base class
        // returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that this fragment left the foreground; if this runs within 200 ms of dialing, the
        // call-permission dialog is not shown.
        isCanCallPhone = true;
    }

    @Subscribe
    public void onCallFromContactsEvent(CallFromContactsEvent event) {
        // Moves to the call-log page; onPageSelected then updates the tab checks.
        mViewpager.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both must be set, as the listener exists only after the permission success callback has
        // run; clearing the field lets a later grant register afresh.
        if (manager != null && mPhoneStateListener != null) {
            manager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            mPhoneStateListener = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionGen, which calls doReadCallLog or doReadCallLogFailed for
        // request code 1.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnClick(R.id.txt_call_divert)
    public void onChangeCallDivertClick() {

        String mode = "\"" + (isCallForwardingIndicator ? "陆地" : "海上") + "\"模式！";
        String msg = String.format("您将切换到" + mode);
        SpannableStringBuilder span = new SpannableStringBuilder(msg);
        //开始/结束 位置，标签，flag
        span.setSpan(new ForegroundColorSpan(Color.RED), 6, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String content;
        // With forwarding on, the text asks to turn it off; with it off, to turn it on, matching
        // the number dialed below.
        if (isCallForwardingIndicator) {
            content = "请确认您已返回陆地，系统将为您关闭呼叫转移，即可正常接听电话";
        } else {
            content = "请确认您即将出海，系统将为您开启呼叫转移，所有来电将转移到您的固话号码上";
        }
        final CustomMaterialDialog dialog = new CustomMaterialDialog(mContext);
        dialog.setTitle("");
        dialog.content(content);
        dialog.btnText("取消", "确定");
        // The first listener belongs to the cancel button and only closes the dialog; the second
        // one confirms.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // Further confirmations within five seconds of a dial are ignored and do not dial
                // again.
                if (!canCallDivertingNumber) return;
                canCallDivertingNumber = false;
                String number;
                if (isCallForwardingIndicator) {
                    // Forwarding on dials the number that turns it off, otherwise the number that
                    // turns it on. The new indicator value comes back through the phone-state
                    // listener, not from this call.
                    number = VoipConfigInfo.closeCallDivertingNumber(mContext);
                } else {
                    number = VoipConfigInfo.openCallDivertingNumber(mContext);

                }

                MobileUtil.callMobile(mContext, number);

                // After 200 ms, if onPause has not run since the last resume, the dialer did not
                // come up and the call-permission dialog is shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCanCallPhone) { //没有跳转到拨打电话界面
                            DialogUtil.openCallPhonePersmission(mContext);
                        }
                    }
                }, 200);


                // Re-enables dialing five seconds after this dial, whether or not the call went
                // through.
                Observable.timer(5, TimeUnit.SECONDS)
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                canCallDivertingNumber = true;
                            }
                        });
            }
        });

        dialog.show();
    }

    private void setupHomeMode() {
        // The label shows the current mode: 海上 while forwarding is on, 陆地 while it is off.
        mTxtCallDivert.setText(isCallForwardingIndicator ? "海上" : "陆地");
    }
}
