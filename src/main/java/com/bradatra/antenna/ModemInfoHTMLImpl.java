/*
 * Fetches status, version and channel figures from an older modem's web pages over HTTP and hands
 * them to an OnOldModemInfoCallback. getModemInfos either connects at once or first asks the user
 * for a gateway IP. connectModem then probes login.php, loginModem posts the login form, and on
 * success getOtherModemInfos starts three independent chains of page requests whose parsed results
 * arrive in any order. OkHttp callbacks run off the main thread, so results and failures are
 * passed as Message codes to mHandler, which calls the callback or shows the failure dialog. Every
 * client shares mCookieManager, so the session cookie set at login is sent with each later page
 * request.
 */
package com.bradatra.antenna;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.flyco.dialog.listener.OnBtnClickL;
import com.google.gson.Gson;
import com.bradatra.JavaNetCookieJar;
import com.bradatra.R;
import com.bradatra.entites.ModemInfo;
import com.bradatra.util.UserUtil;
import com.lib.base.CustomMaterialDialog;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.PersistentCookieStore;
import com.rennolix.library.util.RegularUtil;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

/**
 * 设备信息获取(老天线)
 */
public class ModemInfoHTMLImpl extends AbsModemInfo implements IModemInfo {


    /**
     * Message what codes read by mHandler. SUCCESSED carries a ModemInfo, MODEM_INFO a node list
     * and ERROR_RESULT a string, while CONN_SUCCESS and CONN_FAILED carry nothing.
     */
    private static final int SUCCESSED = 1;
    private static final int FAILD = 2;
    private CustomMaterialDialog mMaterialDialog;
    /**
     * Gateway address used to prefill the IP dialog; it starts as the last saved address and is
     * replaced by whatever the user confirms.
     */
    private String mIp = "";
    private static final int MODEM_INFO = 3;
    private static final int ERROR_RESULT = 4;
    private static final int CONN_SUCCESS = 5;
    private static final int CONN_FAILED = 6;
    private AlertDialog mDialogInputIp;
    private String mCookie;
    /**
     * Persistent store behind mCookieManager; loginModem also reads it directly to pick up the
     * login session cookie.
     */
    private final PersistentCookieStore mCookieStore;
    /**
     * Accepts every cookie and is wrapped in a fresh JavaNetCookieJar for each OkHttpClient, which
     * lets the session set up by loginModem carry over to the page requests.
     */
    private final CookieManager mCookieManager;

    /**
     * Each kind of result arrives through its own method on mHandler's thread; the three can fire
     * in any order and again on every interval refresh.
     */
    public interface OnOldModemInfoCallback {

        void onOldModemInfo(ModemInfo modemInfo);

        void onOldModemVersion(String software, String firmware, String hardware);

        void onOldModemErrorCode(String errorCode);
    }

    private OnOldModemInfoCallback mOnOldModemInfoCallback;


    /**
     * Loads the last saved gateway IP and builds the cookie machinery once, so every request made
     * by this instance shares the same cookies.
     */
    public ModemInfoHTMLImpl(Context context, OnOldModemInfoCallback onOldModemInfoCallback) {
        super(context);
        this.mOnOldModemInfoCallback = onOldModemInfoCallback;
        mIp = UserUtil.getLastGetawayIp(mContext);
        mCookieStore = new PersistentCookieStore(mContext);
        mCookieManager = new CookieManager(mCookieStore, CookiePolicy.ACCEPT_ALL);
    }


    /**
     * Checks the callback first, then connects directly when isHstNetIp() holds; otherwise the
     * user must confirm a gateway IP, and the dialog's confirm button starts connectModem.
     */
    @Override
    public void getModemInfos() {
        assertCallback(mOnOldModemInfoCallback);
        if (isHstNetIp()) {
            connectModem();
        } else {
            showInputIpDialog();
        }
    }


    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs this object, and the callback and dialog calls below run there rather than on
     * OkHttp worker threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SUCCESSED) {
                ModemInfo modemInfo = (ModemInfo) msg.obj;
                mOnOldModemInfoCallback.onOldModemInfo(modemInfo);
            } else if (msg.what == MODEM_INFO) {
                // These are the child nodes of the first fieldset in menu.php. The versions are
                // read at the fixed positions 12, 29 and 34. Any change in page layout shifts
                // them, and a page with fewer than 35 nodes is skipped.
                List<Node> nodes = (List<Node>) msg.obj;
                if (nodes.size() > 34) {
                    String software = nodes.get(12).toString();
                    String firmware = nodes.get(29).toString();
                    String hardware = nodes.get(34).toString();
                    mOnOldModemInfoCallback.onOldModemVersion(software, firmware, hardware);
                }
            } else if (msg.what == ERROR_RESULT) {
                // The string is the channel figure, already suffixed with a percent sign by
                // errorCode1.
                mOnOldModemInfoCallback.onOldModemErrorCode(msg.obj.toString());
            } else if (msg.what == CONN_FAILED) {
                // Both the 404 probe and a failed login land here; showDialog suppresses a second
                // dialog while one is open.
                showDialog();
            } else if (msg.what == CONN_SUCCESS) {
                // Fetches the pages once right away; refresh() is the base class's hook, and
                // onIntervalRefresh below repeats only the page fetches, not the login.
                getOtherModemInfos();
                refresh();
            }
        }
    };

    /**
     * Builds the IP dialog on first use and afterwards only shows it again, so its listeners and
     * prefilled text are set up once.
     */
    private void showInputIpDialog() {
        if (mDialogInputIp == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_ip, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
            builder.setView(view);
            // Not cancelable, so the user must leave through either the close or the confirm
            // button.
            builder.setCancelable(false);
            mDialogInputIp = builder.create();
            mDialogInputIp.show();
            Window window = mDialogInputIp.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Widens the dialog to three quarters of the screen width, so a 1080 px wide screen
            // gives 810; this is applied to the window after show().
            params.width = mContext.getResources().getDisplayMetrics().widthPixels * 3 / 4;
            window.setAttributes(params);
            final EditText editText = (EditText) view.findViewById(R.id.edit_input_ip);
            editText.setText(mIp);
            // Puts the cursor after the prefilled address.
            editText.setSelection(mIp.length());
            view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the dialog also finishes the host screen, which requires mContext to
                    // be an Activity.
                    mDialogInputIp.dismiss();
                    ((Activity) mContext).finish();
                }
            });
            view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIp = editText.getText().toString().trim();
                    // Only a string RegularUtil accepts as an IP is stored and used; otherwise a
                    // toast asks for a correct address and the dialog stays open.
                    if (RegularUtil.isIP(mIp)) {
                        // Hands the address to the base class and saves it for next time before
                        // connecting.
                        setGetewayIp(mIp);
                        UserUtil.saveLastGetawayIp(mContext, mIp);
                        connectModem();
                        mDialogInputIp.dismiss();
                    } else {
                        ToastUtils.showShortToast(mContext, "请输入正确的IP地址");
                    }
                }
            });
        } else {
            mDialogInputIp.show();
        }
    }

    /**
     * Probes login.php to see whether the host serves the modem's pages. A 404 means a wrong
     * address, and any other status moves on to loginModem; redirects are not followed, so a 3xx
     * counts too. A network error or a 10 second timeout reports a connection failure.
     */
    public void connectModem() {
        Request request = new Request.Builder().url(getHost() + "login.php").build();
        OkHttpClient client = new OkHttpClient();

        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .cookieJar(new JavaNetCookieJar(mCookieManager))
                .followRedirects(false)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(CONN_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // Only the status code is needed, so the body is released at once.
                response.close();
                if (code == 404) {
                    // 直接提示说输入的IP地址错误
                    mHandler.sendEmptyMessage(CONN_FAILED);
                } else {
                    loginModem();
                }
            }
        });
    }

    /**
     * Posts the login form with fixed field values and judges the outcome from the reply text. A
     * body containing the invalid-credentials message, or any error while reading it, is a
     * failure; anything else counts as logged in.
     */
    private void loginModem() {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("username", "administrator");
        formBuilder.add("pwd", "MODEM_PASSWORD");
        formBuilder.add("timezone", "8");
        formBuilder.add("submit", "Log+in");
        Request request = new Request.Builder()
                .url(getHost() + "login_chk.php")
                .post(formBuilder.build())
                .build();
        // Keeps OkHttp's defaults, so unlike the other clients this one follows redirects, but it
        // shares the same cookie manager so the session cookie is stored.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(mCookieManager))
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(CONN_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    if (string.contains("Invalid Username or Password")) {
                        mHandler.sendEmptyMessage(CONN_FAILED);
                    } else {
                        // Reads the session cookie that the jar has stored for the login.php URL.
                        mCookie = mCookieStore.getCookie(getHost() + "login.php");
                        mHandler.sendEmptyMessage(CONN_SUCCESS);
                    }
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(CONN_FAILED);
                }
            }
        });
    }


    /**
     * Starts three asynchronous requests that do not wait for one another, so their results reach
     * mHandler in whatever order the modem answers.
     */
    private void getOtherModemInfos() {
        modemInfo();
        modemInfoMenu();
        errorCode();
    }

    /**
     * Downloads menu.php and hands the HTML to analysisHtml on the OkHttp thread; a transport
     * failure posts FAILD.
     */
    private void modemInfoMenu() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .cookieJar(new JavaNetCookieJar(mCookieManager))
                .followRedirects(false)
                .build();
        Call call = okHttpClient.newCall(new Request.Builder()
                .get().url(getHost() + "file/menu.php").build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAILD);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String html = response.body().string();
                analysisHtml(html);
            }
        });
    }

    /**
     * Sends the live child node list of the first fieldset, text nodes included, for the handler
     * to read by position; a page with no fieldset sends nothing.
     */
    private void analysisHtml(String html) {
        Document document = Jsoup.parse(html);
        Elements element = document.getElementsByTag("fieldset");
        if (element.size() > 0) {
            Element element1 = element.get(0);
            List<Node> childNodeList = element1.childNodes();
            Message message = Message.obtain();
            message.obj = childNodeList;
            message.what = MODEM_INFO;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Looks up the active channel before asking for its figures. Only a status page containing
     * "Active Channel" is parsed, and an option's value attribute is passed to errorCode1 as the
     * channel id.
     */
    private void errorCode() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .cookieJar(new JavaNetCookieJar(mCookieManager))
                .followRedirects(false)
                .build();
        Call call = okHttpClient.newCall(new Request.Builder()
                .get().url(getHost() + "file/channel_status.php").build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAILD);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String html = response.body().string();
                if (html.contains("Active Channel")) {
                    final Document document = Jsoup.parse(html);
                    Elements elementsByTag = document.getElementsByTag("option");
                    // Elements.attr returns the attribute from the first matched element that has
                    // it, so with several options the first listed channel is used.
                    String attr = elementsByTag.attr("value");
                    errorCode1(attr);
                }
            }
        });
    }

    /**
     * Requests the channel detail fragment for channelId and walks a fixed node path. It takes the
     * first table, that table's child 1, that node's child 8, then child 2, then child 0, and
     * finally that node's first child.
     */
    private void errorCode1(String channelId) {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .cookieJar(new JavaNetCookieJar(mCookieManager))
                .followRedirects(false)
                .build();
        Call call = okHttpClient.newCall(new Request.Builder()
                .get().url(getHost() + "file/channel_status_ajax.php?id=" + channelId + "&tx=rx_enabled&mode=1").build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAILD);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String html = response.body().string();
                    Document document = Jsoup.parse(html);
                    Elements table = document.getElementsByTag("table");
                    // A missing position along this path throws, and the catch below swallows it,
                    // so a changed page layout yields no error-code message rather than a crash.
                    List<Node> tableChildNodeList = table.get(0).childNode(1).childNode(8).childNodes();
                    if (tableChildNodeList != null && tableChildNodeList.size() > 0) {
                        List<Node> tbodyChildNodeList = tableChildNodeList.get(2).childNodes();
                        if (tbodyChildNodeList != null && tbodyChildNodeList.size() > 0) {
                            List<Node> td = tbodyChildNodeList.get(0).childNodes();
                            if (td != null && td.size() > 0) {
                                Message message = Message.obtain();
                                message.what = ERROR_RESULT;
                                // Concatenating the node uses its HTML form, so a first cell node
                                // of 0.03 is sent as "0.03%".
                                message.obj = td.get(0) + "%";
                                mHandler.sendMessage(message);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Fetches status_summary_controller.php as JSON and maps it onto ModemInfo with Gson; a read
     * or parse exception is only printed, so no SUCCESSED message is posted for that round.
     */
    private void modemInfo() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .cookieJar(new JavaNetCookieJar(mCookieManager))
                .followRedirects(false)
                .build();
        Call call = okHttpClient.newCall(new Request.Builder()
                .get().url(getHost() + "file/status_summary_controller.php").build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAILD);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    ModemInfo modemInfo = gson.fromJson(string, ModemInfo.class);
                    Message message = Message.obtain();
                    message.obj = modemInfo;
                    message.what = SUCCESSED;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 连接天线失败显示的对话框
     */
    private void showDialog() {
        // Returns early while a failure dialog is visible, so repeated CONN_FAILED messages do not
        // stack dialogs.
        if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
            return;
        }
        mMaterialDialog = new CustomMaterialDialog(mContext);
        mMaterialDialog.title("天线连接失败");
        mMaterialDialog.content("天线连接异常或者输入的IP地址有误，暂时无法获取数据，请检查IP地址并重试");
        mMaterialDialog.btnText("关闭", "重试");
        mMaterialDialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Close finishes the host Activity and stops refreshing.
                        mMaterialDialog.dismiss();
                        ((Activity) mContext).finish();
                        unRefreshSubscribe();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        mMaterialDialog.dismiss();
                        unRefreshSubscribe();
                        // Retry restarts from the IP check in getModemInfos, so the user may be
                        // asked for the address again.
                        getModemInfos();
                    }
                });
        mMaterialDialog.show();
    }

    /**
     * Stops refreshing, drops any results already queued on mHandler so the callback is not called
     * for them, and closes the failure dialog if one was created.
     */
    @Override
    public void destory() {
        unRefreshSubscribe();
        mHandler.removeCallbacksAndMessages(null);
        if (mMaterialDialog != null)
            mMaterialDialog.dismiss();
    }

    /**
     * Each interval repeats the three page fetches with the existing session cookies and does not
     * log in again.
     */
    @Override
    protected void onIntervalRefresh() {
        getOtherModemInfos();
    }
}
