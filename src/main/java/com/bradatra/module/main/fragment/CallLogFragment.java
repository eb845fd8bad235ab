/*
 * Dial-pad and call-history screen: it lists call records, lets the user enter a number on a
 * custom keypad that slides in and out, and places a VoIP call through LinphoneManager. History
 * comes from the presenter's getCallHistoryList and returns through onCallLogs, onEmptyCallLogs or
 * onNoPermission, but only after a READ_CALL_LOG request whose result PermissionGen routes to
 * annotated success and fail methods. The automatic load runs once per instance, from whichever of
 * onResume and setUserVisibleHint first sees the fragment both visible and resumed, and runs again
 * one second after a hang-up event arrives on the Otto bus. Dialing goes tap, then permission
 * request, then network, VoIP-validity, mode and empty checks, then outphone. The keypad height
 * measured on first layout drives both slide animations.
 */
package com.bradatra.module.main.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.R;
import com.bradatra.antenna.ModemConnection;
import com.bradatra.app.App;
import com.bradatra.base.BaseFullFragment;
import com.bradatra.end.LinphoneManager;
import com.bradatra.end.NetWorkUtils;
import com.bradatra.entites.CallRecord;
import com.bradatra.entites.Contacts;
import com.bradatra.entites.VoipConfigInfo;
import com.bradatra.event.CallFromContactsEvent;
import com.bradatra.event.HangUPCallEvent;
import com.bradatra.module.main.contract.CallLogContract;
import com.bradatra.module.main.presenter.CallLogPresenter;
import com.bradatra.module.setting.HuaWeiPromissionActivity;
import com.bradatra.module.setting.NormalPermissionActivity;
import com.bradatra.util.AppUtils;
import com.bradatra.util.UserUtil;
import com.bradatra.util.ZhugeSDKUtil;
import com.bradatra.widget.CallKeyBoardLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.lib.base.CustomMaterialDialog;
import com.lib.utils.event.BusProvider;
import com.lib.utils.util.ToastUtils;
import com.squareup.otto.Subscribe;
import com.rennolix.library.adapter.CommonAdapter;
import com.rennolix.library.adapter.ViewHolder;
import com.rennolix.library.util.KeyBroadManager;
import com.rennolix.library.util.MobileUtil;
import com.rennolix.library.util.NetworkUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.linphone.core.CallDirection;
import org.linphone.core.LinphoneCallLog;
import org.linphone.core.LinphoneProxyConfig;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the keypad's digit listener, the presenter's view and a TextWatcher on the number field;
 * initPresenter builds the presenter with this fragment as its view.
 */
public class CallLogFragment extends BaseFullFragment<CallLogContract.Presenter>
        implements CallKeyBoardLayout.OnItemClickListener, CallLogContract.View, TextWatcher {

    /**
     * Request code for the permission set needed to place a call; it ties callNumberClick to
     * doSomething and permissonFailed.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Request code for READ_CALL_LOG alone, used by every history load and matched by
     * doReadCallLog and doReadCallLogFailed.
     */
    private static final int PERMISSION_CALLLOG_REQUEST_CODE = 2;

    @BindView(R.id.img_icon)
    ImageView mImgIcon;

    @BindView(R.id.txt_empty_msg)
    TextView mTxtEmptyMsg; //用户提示

    @BindView(R.id.txt_open_promission)
    TextView mTxtOpenPromission;

    @BindView(R.id.ll_content_empty)
    LinearLayout mLlContentEmpty;

    @BindView(R.id.ll_keyboard_contain)
    LinearLayout mLlKeyboardContain;

    @BindView(R.id.txt_number_result)
    EditText mTxtNumberResult;

    @BindView(R.id.group_key_board)
    CallKeyBoardLayout mGroupKeyBoard;

    @BindView(android.R.id.list)
    ListView mListView;

    @BindView(R.id.btn_call_number)
    ImageView mBtnCallNumber;

    @BindView(R.id.img_keyboard_hidden)
    ImageView mImgKeyboardHidden;

    @BindView(R.id.img_keyboard_show)
    ImageView mImgKeyboardShow;

    @BindView(R.id.rl_input_number)
    LinearLayout mRlInputNumber;

    private CallLogAdapter mAdapter;

    /**
     * Keypad container height in pixels, captured on its first global layout; it stays 0 until
     * then, so a slide started earlier moves the container by nothing.
     */
    private int mKeyBoardHeight;

    /**
     * Holds the last value passed to setUserVisibleHint so that onResume can decide whether to
     * load.
     */
    private boolean isVisibleToUser; //用户是否可见?

    /**
     * Set once the automatic history load has run, so it runs at most once per instance.
     */
    private boolean isResumed; //是否已经执行过query

    /**
     * Pending 500 ms timer that hides the number row after the field empties; typing again cancels
     * it before it fires.
     */
    private Subscription mHideSubscription;

    private boolean isLandMode = true; //是否为陆地模式

    private boolean isGotPermissioned;  //是否被授权

    /**
     * Each connectivity broadcast calls mPresenter.startRouterSharkHandle again, the same routine
     * doWork starts once.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                mPresenter.startRouterSharkHandle();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the contacts-call and hang-up subscriptions last
        // for the whole fragment lifetime.
        BusProvider.getInstance().register(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered on mContext and unregistered from the same context in onDestroy.
        mContext.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Sets up the list, keypad and number field and starts the registration routine; loading the
     * history is left to onResume and setUserVisibleHint.
     */
    @Override
    protected void doWork(View view) {
        mImgIcon.setImageResource(R.drawable.ic_calllog_empty);

        setupCallLog(); //初始化通话记录列表

        setupKeyBoard();   //初始化键盘，获取键盘高度

        // Digits arrive from CallKeyBoardLayout through onItemClick, and this call keeps the field
        // from raising the system soft input.
        KeyBroadManager.disableShowSoftInput(mTxtNumberResult);

        // The fragment's own onTextChanged then shows the number row, or schedules hiding it when
        // the field empties.
        mTxtNumberResult.addTextChangedListener(this);

        mPresenter.startRouterSharkHandle(); //启动注册请求

        setupEmptyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_call_log;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load runs here if the tab is visible and no automatic load has run yet. Otherwise
        // setUserVisibleHint runs it when the tab becomes visible.
        if (isVisibleToUser && !isResumed) { //如果可见,且没有执行过query
            loadCallLogs(); //触发一次刷新
            isResumed = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // isResumed() is the Fragment lifecycle state, not the field this.isResumed; when the
            // fragment is not resumed yet, onResume performs the load later using the stored
            // visibility flag.
            if (!isResumed()) return;  //如果尚未处于resumed状态
            if (!this.isResumed) {
                loadCallLogs();
                this.isResumed = true;
            }
            // The field takes focus only while the keypad container is showing.
            if (mLlKeyboardContain.getVisibility() == View.VISIBLE) {
                requestFocus();
            }
            KeyBroadManager.hideKeyBroad(mContext, mTxtNumberResult);
        }
    }

    private void setupKeyBoard() {
        mGroupKeyBoard.setItemClickListener(this);
        // The height is read on the first layout pass, once it is known, and the listener removes
        // itself so later layouts cannot overwrite it.
        ViewTreeObserver observer = mLlKeyboardContain.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mKeyBoardHeight = mLlKeyboardContain.getHeight();
                mLlKeyboardContain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    private void setupEmptyView() {
    }

    private void setupCallLog() {
        mListView.setAdapter(mAdapter = new CallLogAdapter(mContext));
        // Any scroll state change, including the start of a drag, slides the keypad away if it is
        // showing.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mLlKeyboardContain.getVisibility() == View.VISIBLE) {
                    hiddenKeyBoard();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Tapping a record opens the keypad if needed and copies the record's number into the
        // field, ready to dial.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mLlKeyboardContain.getVisibility() != View.VISIBLE) {
                    showKeyBoard();
                }
                CallRecord item = (CallRecord) parent.getItemAtPosition(position);
                mTxtNumberResult.setText("" + item.getNumber());
                // Puts the cursor at the end, so a 7-character number leaves it at 7 and further
                // keypad digits append.
                mTxtNumberResult.setSelection(item.getNumber().length());
            }
        });

        // throttleFirst passes the first tap in each one-second window and drops the rest, so a
        // double tap starts one permission request.
        RxView.clicks(mBtnCallNumber)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        callNumberClick();
                    }
                });
    }

    //加载通话记录
    private void loadCallLogs() {
        // Nothing is queried here; the outcome arrives in doReadCallLog or doReadCallLogFailed,
        // matched by request code.
        PermissionGen.with(CallLogFragment.this)
                .addRequestCode(PERMISSION_CALLLOG_REQUEST_CODE)
                .permissions(Manifest.permission.READ_CALL_LOG).request();
    }

    /**
     * On grant the empty view is hidden and the presenter is asked for history, which it answers
     * through one of the view callbacks.
     */
    @PermissionSuccess(requestCode = PERMISSION_CALLLOG_REQUEST_CODE)
    public void doReadCallLog() {
        isGotPermissioned = true;
        mLlContentEmpty.setVisibility(View.GONE);
        mPresenter.getCallHistoryList();
    }

    /**
     * On denial the keypad stays visible, so dialing still works, and the empty view shows the
     * open-permission prompt.
     */
    @PermissionFail(requestCode = PERMISSION_CALLLOG_REQUEST_CODE)
    public void doReadCallLogFailed() {
        mLlContentEmpty.setVisibility(View.VISIBLE);
        mLlKeyboardContain.setVisibility(View.VISIBLE);
        mImgKeyboardShow.setVisibility(View.GONE);
        onNoPermission();
    }

    /**
     * Inserts the key's text at the cursor and moves the cursor past it: text "1357" with the
     * cursor at 2 and key "9" gives "13957" with the cursor at 3. The +1 assumes each key supplies
     * one character.
     */
    @Override
    public void onItemClick(String number) {
        requestFocus();
        int selectionStart = mTxtNumberResult.getSelectionStart();
        Editable editable = mTxtNumberResult.getText();
        editable.insert(selectionStart, number);
        mTxtNumberResult.setText(editable);
        mTxtNumberResult.setSelection(selectionStart + 1);
    }

    /**
     * Removes the character before the cursor: "13957" with the cursor at 3 becomes "1357" with
     * the cursor at 2; at position 0 nothing happens.
     */
    @OnClick(R.id.btn_del_number)
    public void deleteNumberClick() {
        int selectionStart = mTxtNumberResult.getSelectionStart();
        if (selectionStart == 0) return;
        Editable editable = mTxtNumberResult.getText();
        editable.delete(selectionStart - 1, selectionStart);
    }

    /**
     * Clears the whole field; returning true consumes the long press so no click follows it.
     */
    @OnLongClick(R.id.btn_del_number)
    public boolean deleteAllNumberClick() {
        mTxtNumberResult.setText("");
        return true;
    }

    /**
     * Asks for the contacts, call-log and microphone permissions together; the outcome goes to
     * doSomething or permissonFailed.
     */
    public void callNumberClick() {
        PermissionGen.with(CallLogFragment.this)
                .addRequestCode(PERMISSION_REQUEST_CODE)
                .permissions(
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.WRITE_CALL_LOG,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_CALL_LOG).request();
    }

    /**
     * Runs the checks in order and stops at the first that fails, each showing its own toast or
     * dialog: network, VoIP validity, mode restriction, empty number; only then is outphone
     * called.
     */
    @PermissionSuccess(requestCode = PERMISSION_REQUEST_CODE)
    public void doSomething() {
        // This call comes before every check, so it runs even when the call is then refused.
        ZhugeSDKUtil.callPhone(mContext);

        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtils.showLongToast(mContext, "当前网络不可用，请检查网络连接");
            return;
        }

        if (!UserUtil.isVOIPValid(mContext)) {
            voipInvalidDialog();
            return;
        }

        VoipConfigInfo info = UserUtil.getVoipInfo(mContext);
        // Refuses only when all three hold: app net mode is LAND, UserUtil.getNetTypeFromAPI()
        // returns 2 and the VoIP config's use switch is 1.
        if (App.getInstance().mNetMode == ModemConnection.NetMode.LAND && (UserUtil.getNetTypeFromAPI() == 2) && (info.getUseSwitch() == 1)) {
            ToastUtils.showShortToast(mContext, "此网络电话只能在海上使用");
            return;
        }

        // Trimming makes a field holding only spaces count as empty.
        String number = mTxtNumberResult.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShortToast(mContext, "请输入有效电话号码");
            return;
        }

        outphone(mContext, number);
    }

    /**
     * Dialog with two buttons: the first only closes it, the second opens system settings through
     * MobileUtil.launchSetting and then closes.
     */
    @PermissionFail(requestCode = PERMISSION_REQUEST_CODE)
    public void permissonFailed() {
        final CustomMaterialDialog dialog = new CustomMaterialDialog(mContext);
        dialog.title("海上通使用需要使用麦克风权限，是否去设置");
        dialog.btnText("关闭", "去设置");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                MobileUtil.launchSetting(mContext);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shown when UserUtil.isVOIPValid fails; the second button starts customer service through
     * AppUtils.startCustomService.
     */
    private void voipInvalidDialog() {
        final CustomMaterialDialog dialog = new CustomMaterialDialog(mContext);
        dialog.title("手机拨号需分配号码，需缴纳年费160元，请联系客服处理");
        dialog.btnText("以后再说", "立即联系");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                AppUtils.startCustomService(mContext);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to PermissionGen, which calls the annotated methods by request code;
        // without it none of the success or fail methods would run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * A tap on img_keyboard_show hides the keypad, and a tap on img_keyboard_hidden (below) shows
     * it.
     */
    @OnClick(R.id.img_keyboard_show)
    public void hiddenKeyBoardClick() {
        hiddenKeyBoard();
    }

    @OnClick(R.id.img_keyboard_hidden)
    public void showKeyBoardClick() {
        showKeyBoard();
    }

    /**
     * Returns at once when the container is already VISIBLE, so repeated calls do not restart the
     * slide.
     */
    private void showKeyBoard() {
        if (mLlKeyboardContain.getVisibility() == View.VISIBLE) return;
        // Slides the container up from its own height to rest: with a height of 600 px
        // translationY goes 600 to 0 over 200 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlKeyboardContain, "translationY", mKeyBoardHeight, 0f);
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is set when the animation starts so the container is seen while it
                // slides in.
                mLlKeyboardContain.setVisibility(View.VISIBLE);
                mImgKeyboardShow.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                requestFocus();
                mImgKeyboardShow.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Unlike showKeyBoard there is no visibility guard; the container becomes GONE and the show
     * toggle appears only when the slide ends.
     */
    private void hiddenKeyBoard() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlKeyboardContain, "translationY", 0f, mKeyBoardHeight);
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mLlKeyboardContain.setVisibility(View.GONE);
                mImgKeyboardShow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound only after the base class has inflated the layout, since binding needs
        // the root view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    //开始拨号
    public void outphone(final Context context, final String strNumber) {
        try {
            if (strNumber.length() != 0 || "".equals(strNumber) || strNumber != null) {
                // A two-character entry such as "12" is refused here.
                if (strNumber.length() < 3) {
                    ToastUtils.showShortToast(context, "号码错误,输入的号码长度不够!!");
                    return;
                }
                if (!NetWorkUtils.isNetWorkAvailable(context)) {
                    ToastUtils.showShortToast(context, "手机网络不可用,请检查网络设置!!");
                    return;
                }
                // A new outgoing call is placed only when acceptCallIfIncomingPending returns
                // false.
                if (!LinphoneManager.getInstance().acceptCallIfIncomingPending()) {
                    if (strNumber.length() > 0) {
                        LinphoneManager.getInstance().newOutgoingCall(strNumber);
                    } else if (context.getResources().getBoolean(R.bool.call_last_log_if_adress_is_empty)) {
                        LinphoneCallLog[] logs = LinphoneManager.getLc().getCallLogs();
                        LinphoneCallLog log = null;
                        for (LinphoneCallLog l : logs) {
                            if (l.getDirection() == CallDirection.Outgoing) {
                                log = l;
                                break;
                            }
                        }
                        if (log == null) {
                            return;
                        }

                        LinphoneProxyConfig lpc = LinphoneManager.getLc().getDefaultProxyConfig();
                        if (lpc != null) {
                            if (log.getTo().getDomain().equals(lpc.getDomain())) {
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure while ending the call is only printed, so the exception log and the toast
            // still happen.
            try {
                LinphoneManager.getInstance().terminateCall();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Writes the exception text to voip_exception.txt through AppUtils.writeEx.
            AppUtils.writeEx(e.toString(), "voip_exception.txt");
            ToastUtils.showLongToast(mContext, "当前电话不可用");
        }
    }

    @Override
    public CallLogContract.Presenter initPresenter() {
        // The presenter gets this fragment as its view and reports back through the callbacks
        // below.
        return new CallLogPresenter(this);
    }

    @Override
    public void onContactsList(List<Contacts> contactsList) {

    }

    /**
     * 无权限
     */
    @Override
    public void onNoPermission() {
        mTxtOpenPromission.setVisibility(View.VISIBLE);
        mTxtEmptyMsg.setText("通话记录为空");
        mTxtOpenPromission.setText("通话记录页面为什么为空");
    }

    /**
     * Fills the list, hides the empty view and keeps the keypad shown with its show toggle hidden.
     */
    @Override
    public void onCallLogs(List<CallRecord> callRecordList) {
        mAdapter.refresh(callRecordList);
        mLlContentEmpty.setVisibility(View.GONE);
        mLlKeyboardContain.setVisibility(View.VISIBLE);
        mImgKeyboardShow.setVisibility(View.GONE);
        showKeyBoard();
    }

    /**
     * Keeps the keypad usable with an empty list and hides the permission prompt, since permission
     * was granted.
     */
    @Override
    public void onEmptyCallLogs() {
        mLlContentEmpty.setVisibility(View.VISIBLE);
        mLlKeyboardContain.setVisibility(View.VISIBLE);
        mImgKeyboardShow.setVisibility(View.GONE);
        mTxtEmptyMsg.setText("通话记录为空");
        mTxtOpenPromission.setText("");
        mTxtOpenPromission.setVisibility(View.GONE);
    }

    @Override
    public void onLoginMode(boolean isLandMode) {
        this.isLandMode = isLandMode;
    }

    /**
     * Puts a number sent from the contacts screen into the field with its spaces removed: "123
     * 456" becomes "123456" with the cursor at 6.
     */
    @Subscribe
    public void onCallFromContactsEvent(CallFromContactsEvent callFromContactsEvent) {
        if (mLlKeyboardContain.getVisibility() != View.VISIBLE) {
            showKeyBoard();
        }
        mTxtNumberResult.setText(callFromContactsEvent.getPhone().replace(" ", ""));
        mTxtNumberResult.setSelection(mTxtNumberResult.getText().toString().length());
        requestFocus();
    }

    /**
     * Makes the number field focusable and focuses it, so the keypad-driven cursor edits apply to
     * it.
     */
    private void requestFocus() {
        mTxtNumberResult.setFocusable(true);
        mTxtNumberResult.requestFocus();
        mTxtNumberResult.setFocusableInTouchMode(true);
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in onCreate, the event bus first and then the
        // connectivity receiver.
        BusProvider.getInstance().unregister(this);
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    /**
     * An empty field schedules hiding the number row after 500 ms; any text cancels a pending hide
     * and shows the row, so clearing and retyping within 500 ms keeps it visible.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            hideInputNumber();
        } else {
            if (mHideSubscription != null) {
                mHideSubscription.unsubscribe();
            }
            mRlInputNumber.setVisibility(View.VISIBLE);
            requestFocus();
        }
    }

    private void hideInputNumber() {
        // The timer is subscribed on the io scheduler but delivers on the main thread, where the
        // view change must happen.
        mHideSubscription = Observable
                .timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mRlInputNumber.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Static, so it holds no reference to the fragment; it binds one CallRecord per row of
     * item_call_log.
     */
    private static class CallLogAdapter extends CommonAdapter<CallRecord> {

        public CallLogAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_call_log;
        }

        @Override
        public void conver(ViewHolder holder, CallRecord item, View convertView, int position) {
            holder.setText(R.id.txt_name, item.getName());
            ((CheckedTextView) holder.getView(R.id.txt_name)).setChecked(item.isMissed());
            holder.setText(R.id.txt_des, item.getDate());
        }
    }

    /**
     * Reached from the prompt shown by onNoPermission.
     */
    @OnClick(R.id.txt_open_promission)
    public void openPromissionClick() {
        jumpStartInterface(mContext);
    }


    /**
     * Opens a permission screen: when AppUtils.getMobileType matches the value checked below, it
     * starts that system permission manager by component and launches HuaWeiPromissionActivity 500
     * ms later; otherwise, or on any exception, startAppDetails runs.
     */
    public void jumpStartInterface(Context context) {
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String mobileType = AppUtils.getMobileType();
            if (mobileType.equals("HUAWEI")) {
                //跳转华为权限管理界面
                ComponentName componentName = ComponentName.unflattenFromString("com.huawei.systemmanager/com.huawei.permissionmanager.ui.MainActivity"); //系统管理权限
                intent.setComponent(componentName);
                context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                // If the component cannot be started, the exception is caught below and the
                // generic app-details path runs instead.
                context.startActivity(intent);
                Observable
                        .timer(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                HuaWeiPromissionActivity.launch(mContext);
                            }
                        });
            } else
                startAppDetails();
        } catch (Exception e) {
            startAppDetails();
        }
    }

    //系统通用设置界面
    private void startAppDetails() {
        AppUtils.startAppDetails(mContext);
        Observable
                .timer(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        NormalPermissionActivity.launch(mContext);
                    }
                });
    }

    /**
     * Reloads history one second after a hang-up, on the main thread; the reload goes through the
     * READ_CALL_LOG request like every other load.
     */
    @Subscribe
    public void onHangUPCallEvent(HangUPCallEvent hangUPCallEvent) {
        Observable
                .timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        loadCallLogs();
                    }
                });

    }
}
