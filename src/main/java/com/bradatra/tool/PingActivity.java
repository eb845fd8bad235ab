/*
 * Runs a staged network check on screen: once a loading panel has slid in, it confirms the device
 * is online and that the modem reports SEA mode, then pings up to three hosts one after another.
 * Each ping runs on its own worker thread through exec. exec appends the raw output to a shared
 * log buffer and posts a message whose what names the stage and whose obj says whether any reply
 * came back. The handler on the main thread either starts the next stage or stops the spinner and
 * slides in the success or failure panel. The log is cleared at the start of each check and can be
 * copied to the clipboard.
 */
package com.bradatra.tool;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.antenna.ModemConnection;
import com.bradatra.antenna.ModemNetModeHelper;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.util.LogUtil;
import com.bradatra.util.UserUtil;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.util.DateUtils;
import com.rennolix.library.util.NetworkUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 用于检测网络是否能ping通
 */
public class PingActivity extends BaseFullToolbarActivity {
    /**
     * Message codes posted to mHandler. PING_250, PING_114 and PING_163 also name the stage whose
     * result is being reported. DISCONNECT_NET is accepted by the handler but does nothing there.
     */
    private static final int DISCONNECT_NET = 1;
    public static final int PING_COUNT = 4;
    private static final int PING_250 = 2;
    private static final int PING_114 = 3;
    private static final int PING_163 = 4;

    /**
     * Text for the success panel; onCreate fills its %s with one of two words, depending on
     * whether a user is logged in.
     */
    private static final String CHECK_NET_NORMAL = "您的%s检测正常，如果还是不能上网建议联系我们的客服！";

    /**
     * Holds a timestamp and every output line of each ping in the current check, with blocks
     * separated by blank lines; checkHstNet clears it and onCopyClick copies it out.
     */
    private StringBuffer mStringBuffe = new StringBuffer();

    @BindView(R.id.txt_start_ping)
    TextView mTxtStartPing;

    @BindView(R.id.img_loading)
    ImageView mImgLoading;
    @BindView(R.id.view_loading_page)
    RelativeLayout mViewLoadingPage;

    @BindView(R.id.img_result)
    ImageView mImgResult;
    @BindView(R.id.txt_result_code)
    TextView mTxtResultCode;
    @BindView(R.id.txt_call_service)
    TextView mTxtCallService;
    @BindView(R.id.ll_result_success)
    LinearLayout mLlResultSuccess;
    @BindView(R.id.txt_result_reason)
    TextView mTxtResultReason;
    @BindView(R.id.ll_result_failed)
    LinearLayout mLlResultFailed;
    @BindView(R.id.txt_recheck)
    TextView mTxtRecheck;
    @BindView(R.id.txt_copy_result)
    TextView mTxtCopyResult;
    @BindView(R.id.group_check_net_result)
    LinearLayout mGroupCheckNetResult;

    private View mPingView;
    /**
     * Endless spin of mImgLoading; a new one is created for each check and stopRotation cancels
     * it.
     */
    private ObjectAnimator mRotationAnimator;
    @BindView(R.id.txt_net_normal)
    TextView mTxtNetNormal;
    /**
     * Read once in onCreate; it decides whether the third ping stage runs after the second one
     * succeeds.
     */
    private boolean isLogined;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping);
        ButterKnife.bind(this);
        setTitle("网络检测");
        findViewById(R.id.txt_start_ping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while the loading panel is shown or sliding in, so a second check
                // cannot start on top of the first.
                if (isLoadingPageLoading) {
                    return;
                }
                if (!NetworkUtils.isConnected(PingActivity.this)) {
                    ToastUtils.showShortToast(PingActivity.this, "当前无网络，请先连接网络");
                    return;
                }
                showLoadingView();
            }
        });
        isLogined = UserUtil.isLogined(this);
        mTxtNetNormal.setText(String.format(CHECK_NET_NORMAL, isLogined ? "网络" : "内网"));
    }

    /**
     * Set when the loading panel starts sliding in and cleared only when the slide-out in
     * dismissLoadingPage ends; a check that reaches a result panel leaves it set.
     */
    private boolean isLoadingPageLoading;

    private void showLoadingView() {
        isLoadingPageLoading = true;
        // Slides the panel up from one full height below its place to its laid-out position over
        // 300 ms; the network check starts only when this animation ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mViewLoadingPage, "translationY", mViewLoadingPage.getHeight(), 0f).setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mViewLoadingPage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                checkHstNet();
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

    private void checking() {
        // First stage; its result arrives in mHandler as PING_250. The options ask ping for 4 echo
        // requests and allow at most 20 seconds.
        ping("ping -c 4 -w 20  10.20.0.250", PING_250);
    }

    private void stopRotation() {
        try {
            // The animator is null until the first check reaches checkHstNet; resetting the
            // rotation to 0 leaves the icon upright after the cancel.
            if (mRotationAnimator != null) {
                mRotationAnimator.cancel();
                mImgLoading.setRotation(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * exec blocks until the ping process ends, so it runs off the main thread; the outcome comes
     * back through mHandler, not as a return value here.
     */
    private void ping(final String cmd, final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                exec(cmd, what);
            }
        }).start();
    }

    private void showFailed(final int what) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mGroupCheckNetResult, "translationY", mGroupCheckNetResult.getHeight(), 0f).setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The panel content is filled in when the slide starts, so it is ready as soon as
                // the group becomes visible.
                mImgResult.setImageResource(R.drawable.ic_check_net_error);
                mTxtResultCode.setTextColor(Color.parseColor("#f65850"));
                String reason = "";
                // The error code shown is the stage number: it stays 250 for PING_250 and becomes
                // 114 or 163 for the other two stages.
                int code = 250;
                if (what == PING_250) {
                    reason = "1：若近期有升级过设备，设备配置可能出现错误。请截图或复制检测结果发送至客服处理。\n2：若近期未升级过设备，则可能由于当前网络状态不佳，请稍后重试。";
                } else if (what == PING_114) {//检测是否能连接114.114.114.114
                    code = 114;
                    reason = "无法连接服务器，请截图或复制检测结果，发送至客服处理。";
                } else if (what == PING_163) {
                    code = 163;
                    reason = "1：请检查当前账号是否被冻结或已欠费。\n2：请检查当前账号是否登录。\n3：请检查当前账号是否已经迁移至城市热点。";
                }
                mTxtResultCode.setText("错误代码：" + code);
                mTxtResultReason.setText(reason);
                mLlResultFailed.setVisibility(View.VISIBLE);
                mLlResultSuccess.setVisibility(View.GONE);
                mGroupCheckNetResult.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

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
     * Uses the same slide as showFailed but shows the success layout; any exception while building
     * the animation is only printed.
     */
    private void showSuccessed() {
        try {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mGroupCheckNetResult, "translationY", mGroupCheckNetResult.getHeight(), 0f).setDuration(300);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mImgResult.setImageResource(R.drawable.ic_check_net_successed);
                    mTxtResultCode.setTextColor(Color.parseColor("#f39623"));
                    mTxtResultCode.setText("网络正常");
                    mLlResultFailed.setVisibility(View.GONE);
                    mLlResultSuccess.setVisibility(View.VISIBLE);
                    mGroupCheckNetResult.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one check: clears the previous log, starts the spinner, then asks the modem helper
     * for the current mode. Only SEA mode goes on to the first ping; any other mode undoes the
     * loading state and shows a toast.
     */
    private void checkHstNet() {
        // The connection may have dropped during the slide-in, so it is checked again here.
        if (!NetworkUtils.isConnected(mActivity)) {
            ToastUtils.showShortToast(this, "当前无网络，请先连接网络");
            dismissLoadingPage();
            return;
        }
        mStringBuffe.delete(0, mStringBuffe.length());
        // One full turn per second, repeated without end until stopRotation cancels it.
        mRotationAnimator = ObjectAnimator.ofFloat(mImgLoading, "rotation", 0f, 359f).setDuration(1000);
        mRotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mRotationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mRotationAnimator.start();
        ModemNetModeHelper.getInstance().connect(this, new ModemConnection.OnConnectionListener() {
            @Override
            public void onConnection(ModemConnection.NetMode mode) {
                if (mode == ModemConnection.NetMode.SEA) {
                    checking();
                } else {
                    dismissLoadingPage();
                    stopRotation();
                    ToastUtils.showShortToast(PingActivity.this, "当前网络为非海上通网络，请先连接海上通后重试。");
                }
            }
        });
    }

    /**
     * Waits half a second on the calling thread, then slides the panel back down by its own
     * height; the guard flag is cleared only when that slide ends.
     */
    private void dismissLoadingPage() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(mViewLoadingPage, "translationY", 0f, mViewLoadingPage.getHeight()).setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mViewLoadingPage.setVisibility(View.INVISIBLE);
                isLoadingPageLoading = false;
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
     * Starts this screen from any Context.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, PingActivity.class));
    }

    /**
     * Runs one ping stage synchronously on the worker thread and posts the outcome to mHandler,
     * with what set to the stage and obj set to a Boolean.
     */
    public void exec(String cmd, int what) {
        Process process = null;
        BufferedReader successReader = null;
        boolean isSuccess = false;
        try {
            // The command string is passed through PingHost.of before it is executed.
            process = Runtime.getRuntime().exec(PingHost.of(cmd));
            successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String s;
            String receivedStr = "";
            // In the log, each stage's output starts with the current date and time.
            mStringBuffe.append(DateUtils.pastDate(DateUtils.DATE_FORMAT_DATETIME)).append("\n");
            while ((s = successReader.readLine()) != null) {
                LogUtil.i(s);
                mStringBuffe.append(s).append("\n");
                // The summary line is the one containing received; if several lines contain it,
                // the last one is kept.
                if (s.contains("received")) {
                    receivedStr = s;
                }
            }
            // With no summary line, isSuccess stays false, so a ping whose output could not be
            // read counts as a failure.
            if (!TextUtils.isEmpty(receivedStr)) {
                String[] strings = receivedStr.split(",");
                // For a summary such as "4 packets transmitted, 4 received, 0% packet loss", the
                // second comma field is " 4 received". Cutting the eight characters of received
                // and trimming leaves 4, so the stage passes when at least one reply came back.
                int i = Integer.parseInt(strings[1].substring(0, strings[1].length() - ("received".length())).trim());
                isSuccess = i > 0;
            }
        } catch (Exception e) {
            // Any exception, including a parse failure on an unexpected summary, leaves isSuccess
            // false; the message below is still sent.
            System.out.println("");
        } finally {
            if (process != null) {
                process.destroy();
            }
            if (successReader != null) {
                try {
                    successReader.close();
                } catch (IOException e) {
                }
            }
        }
        // Three blank lines separate this stage's output from the next stage's in the copied log.
        mStringBuffe.append("\n\n\n");
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = isSuccess;
        mHandler.sendMessage(msg);
    }

    /**
     * The handler is created on the thread that builds the activity, so handleMessage runs on the
     * main thread and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DISCONNECT_NET:
                    break;
                // If the first host answers, the second stage starts; if not, the check stops with
                // code 250.
                case PING_250:
                    if ((Boolean) msg.obj) {
                        ping("ping -c 4 -w 20  114.114.114.114", PING_114);
                    } else {
                        stopRotation();
                        showFailed(PING_250);
                    }
                    break;
                // If the second host answers, logged-in users go on to the third stage, while
                // everyone else is reported as successful here.
                case PING_114:
                    if ((Boolean) msg.obj) {
                        if (isLogined) {
                            ping("ping -c 4 -w 20  www.163.com", PING_163);
                        } else {
                            stopRotation();
                            showSuccessed();
                        }
                    } else {
                        stopRotation();
                        showFailed(PING_114);
                    }
                    break;
                // Last stage: the spinner stops in either case, and this result alone decides
                // which panel appears.
                case PING_163:
                    stopRotation();
                    if ((Boolean) msg.obj) {
                        showSuccessed();
                    } else {
                        showFailed(PING_163);
                    }
                    break;
            }
        }
    };

    /**
     * Runs a command, copies each output line into the given buffer when that buffer is not null,
     * logs whether the exit status was zero, and sends DISCONNECT_NET. It returns false only when
     * the process is null.
     */
    public boolean exec(String cmd, StringBuffer stringBuffer) {
        Process process = null;
        BufferedReader successReader = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            if (process == null) {
                LogUtil.e("ping fail:process is null.");
                append(stringBuffer, "ping fail:process is null.");
                return false;
            }
            successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String s;
            while ((s = successReader.readLine()) != null) {
                LogUtil.i(s);
                append(stringBuffer, s);
            }
            // The exit status is read only after all output has been consumed.
            int status = process.waitFor();
            if (status == 0) {
                LogUtil.i("exec cmd success:" + cmd);
            } else {
                LogUtil.e("exec cmd fail.");
                append(stringBuffer, "exec cmd fail.");
            }
            LogUtil.i("exec finished.");
        } catch (Exception e) {
            LogUtil.e(e.toString());
            mHandler.sendEmptyMessage(DISCONNECT_NET);
            return true;
        } finally {
            if (process != null) {
                process.destroy();
            }
            if (successReader != null) {
                try {
                    successReader.close();
                } catch (IOException e) {
                }
            }
        }
        mHandler.sendEmptyMessage(DISCONNECT_NET);
        return true;
    }

    /**
     * A null buffer makes the append a no-op.
     */
    private static void append(StringBuffer stringBuffer, String text) {
        if (stringBuffer != null) {
            stringBuffer.append(text + "\n");
        }
    }

    @Override
    public IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        stopRotation();
        super.onDestroy();
    }

    /**
     * Consumes taps on the loading panel so they do not reach the views beneath it.
     */
    @OnClick(R.id.view_loading_page)
    public void onLoadingPage() {
        //拦截
    }

    /**
     * Hides the previous result and starts a new check directly, without the slide-in and without
     * the isLoadingPageLoading guard.
     */
    @OnClick(R.id.txt_recheck)
    public void onRecheckClick() {
        mGroupCheckNetResult.setVisibility(View.GONE);
        checkHstNet();
    }

    @OnClick(R.id.txt_copy_result)
    public void onCopyClick() {
        // Copies the whole log of the last check, one block for each stage that ran.
        ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setText(mStringBuffe.toString());
        Toast.makeText(mActivity, "已复制到粘贴板", Toast.LENGTH_LONG).show();
    }
}
