/*
 * Reads status data from a modem's web pages on the local gateway and passes it to the contract
 * view. getModemInfo picks the base URL in one of two ways: from the device's gateway address when
 * it begins "10.", or from an address typed into a dialog. Then connectModem loads the login page
 * and loginModem posts the login form. All requests wrap the same mCookieManager, so the session
 * cookie from the login reaches the later status requests. OkHttp callbacks run off the main
 * thread and reach the view only by posting numbered messages to mHandler, which runs on the main
 * looper. A successful login starts one fetch round and then a five-second repeat; a failed
 * connection shows a retry dialog.
 */
package com.bradatra.module.setting;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.ModemInfo;
import com.bradatra.util.UserUtil;
import com.lib.base.CustomMaterialDialog;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.PersistentCookieStore;
import com.rennolix.library.util.HttpUtil;
import com.rennolix.library.util.RegularUtil;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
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

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @Description:   获取型号，版本号，出错代码
 */

public class ModemPresenter extends AbsPresenter<ModemContract.View> implements ModemContract.Presenter {

    /**
     * Message codes for mHandler; each background outcome (parsed info, menu nodes, error code,
     * connection result) is posted under one of these and dispatched in initHandler.
     */
    private static final int SUCCESSED = 1;
    private static final int FAILD = 2;
    private static final int MODEM_INFO = 3;
    private static final int ERROR_RESULT = 4;
    private static final int CONN_SUCCESS = 5;
    private static final int CONN_FAILED = 6;

    private String mGetewayIpL;
    /**
     * Interval started after a successful login; kept so destroy and both dialog buttons can stop
     * it.
     */
    private Subscription mSubscribe;
    /**
     * Iteration state for getAndroidIP, kept in fields so it persists between calls.
     */
    private Enumeration<NetworkInterface> networkInterfaces = null;
    private Enumeration<InetAddress> networkAddresses = null;
    /**
     * Last address entered by the user, loaded in the constructor and used to prefill the input
     * dialog.
     */
    private String mIp = "";
    /**
     * Built once by showInputIpDialog; later calls only show it again, keeping the listeners that
     * write mIp.
     */
    private AlertDialog mDialogInputIp;
    /**
     * Persistent store behind mCookieManager; loginModem reads the session cookie back from it
     * after logging in.
     */
    private final PersistentCookieStore mCookieStore = new PersistentCookieStore(mContext);
    /**
     * ACCEPT_ALL stores every cookie the modem sends; each request builds a new JavaNetCookieJar
     * over this one manager, which is how the login session is shared.
     */
    private final CookieManager mCookieManager = new CookieManager(mCookieStore, CookiePolicy.ACCEPT_ALL);
    private CustomMaterialDialog mMaterialDialog;
    private String mCookie;
    /**
     * Created in initHandler on the main looper; every network callback reports through it.
     */
    private Handler mHandler;

    public ModemPresenter(@NonNull ModemContract.View view) {
        super(view);
        mIp = UserUtil.getLastGetawayIp(mContext);
        // The handler must exist before any request is made, because every callback posts to it.
        initHandler();
    }

    private void refresh() {
        // The first tick comes five seconds after subscribing; the immediate first fetch is done
        // separately on CONN_SUCCESS. Each tick only enqueues asynchronous calls, so running it on
        // the main thread does not block.
        mSubscribe = Observable.interval(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                getModemInfos();
            }
        });

    }

    /**
     * 逻辑
     * 1.首先判断当前IP地址 是否是 10.开头的
     * 2.如果是，连接
     * 3.否则弹出输入IP对话框
     */

    @Override
    public void getModemInfo() {
        // Uses the device's gateway address; only an address beginning "10." is connected to
        // directly, and any other prompts for a typed address.
        String gatewayIp = HttpUtil.getewayIpL(mContext);
        if (gatewayIp.startsWith("10.")) {
            mGetewayIpL = "http://" + gatewayIp + "/";
            connectModem();
        } else {
            showInputIpDialog();
        }
    }

    /**
     * A second call after the dialog was built only shows it again, with the text the user left in
     * it.
     */
    private void showInputIpDialog() {
        if (mDialogInputIp == null) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_ip, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
            builder.setView(inflate);
            // Not cancelable, so the user must either confirm a valid address or close, which
            // finishes the activity.
            builder.setCancelable(false);
            mDialogInputIp = builder.create();
            mDialogInputIp.show();
            Window window = mDialogInputIp.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The dialog is sized to three quarters of the screen width, e.g. 1080 pixels gives
            // 810, applied through the window after show().
            attributes.width = mContext.getResources().getDisplayMetrics().widthPixels * 3 / 4;
            window.setAttributes(attributes);
            final EditText editText = (EditText) inflate.findViewById(R.id.edit_input_ip);
            editText.setText(mIp);
            // Places the cursor after the prefilled address.
            editText.setSelection(mIp.length());
            inflate.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Closing also finishes the host activity, which requires mContext to be an
                    // Activity.
                    mDialogInputIp.dismiss();
                    ((Activity) mContext).finish();
                }
            });
            inflate.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Invalid input keeps the dialog open and shows a toast; valid input is saved
                    // for next time before connecting.
                    mIp = editText.getText().toString().trim();
                    //校验正则
                    if (RegularUtil.isIP(mIp)) {
                        mGetewayIpL = "http://" + mIp + "/";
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
     * Fires three independent asynchronous requests; their results reach mHandler in any order and
     * update separate parts of the view.
     */
    private void getModemInfos() {
        modemInfo();
        modemInfoMenu();
        errorCode();
    }

    @Override
    public void destroy() {
        // Stops the five-second repeat; requests already in flight still complete and post to the
        // handler.
        if (mSubscribe != null) {
            mSubscribe.unsubscribe();
        }
        // Removes queued result messages so they are not delivered to the view after destroy.
        mHandler.removeMessages(FAILD);
        mHandler.removeMessages(SUCCESSED);
        mHandler.removeMessages(MODEM_INFO);
        mHandler.removeMessages(ERROR_RESULT);
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
        }
    }

    // 遍历网络接口，取到第一个地址即返回空字符串
    private String getAndroidIP() {
        try {
            while (true) {
                if (networkInterfaces == null) {
                    networkInterfaces = NetworkInterface
                            .getNetworkInterfaces();
                }
                if (networkAddresses == null || !networkAddresses.hasMoreElements()) {
                    if (!networkInterfaces.hasMoreElements()) {
                        networkInterfaces = null;
                        continue;
                    }
                    networkAddresses = networkInterfaces.nextElement()
                            .getInetAddresses();
                }
                if (networkAddresses.hasMoreElements()) {
                    InetAddress address = networkAddresses.nextElement();
                    String hostAddress = address.getHostAddress();
                    hostAddress.contains(".");
                    return "";
                } else {
                    networkAddresses = null;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * First GETs login.php with 10-second timeouts and redirects off. Any response, whatever its
     * status, leads to loginModem, while a network failure posts CONN_FAILED and so the retry
     * dialog.
     */
    public void connectModem() {
        Request request = new Request.Builder()
                .url(mGetewayIpL + "login.php").build();
        final OkHttpClient okHttpClient = new OkHttpClient();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(10, TimeUnit.SECONDS)//设置写入超时时间
                .readTimeout(10, TimeUnit.SECONDS)//设置读取数据超时时间
                .cookieJar(new JavaNetCookieJar(mCookieManager))
                .followRedirects(false)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(CONN_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the body with string() consumes and closes the response before the login
                // post is sent.
                String string = response.body().string();
                loginModem();
            }
        });
    }

    /**
     * Posts the login form to login_chk.php; unlike the other requests this client keeps OkHttp's
     * default timeouts and redirect handling.
     */
    private void loginModem() {
        okhttp3.FormBody.Builder body = new okhttp3.FormBody.Builder();
        body.add("username", "administrator");
        body.add("pwd", "YOUR_MODEM_PASSWORD");
        body.add("timezone", "8");
        body.add("submit", "Log+in");
        Request request = new Request.Builder()
                .url(mGetewayIpL + "login_chk.php")
                .post(body.build())
                .build();
        // This client is built with the cookie jar, so the login post sends and stores cookies
        // through mCookieManager.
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
                    // Success is judged only by the absence of the text "Invalid Username or
                    // Password" in the reply, so any other page counts as logged in.
                    if (!string.contains("Invalid Username or Password")) {
                        // Reads the cookie stored for the login page URL from the same store the
                        // cookie jar wrote to.
                        mCookie = mCookieStore.getCookie(mGetewayIpL + "login.php");
                        mHandler.sendEmptyMessage(CONN_SUCCESS);
                    } else {
                        mHandler.sendEmptyMessage(CONN_FAILED);
                    }
                } catch (Exception e) {
                    // Errors while reading the body are reported the same way as a rejected login.
                    mHandler.sendEmptyMessage(CONN_FAILED);
                }
            }
        });
    }

    /**
     * GETs the status summary as JSON and maps it to ModemInfo with Gson. A parse error is only
     * printed and nothing is posted, so the view keeps its previous values. A network failure
     * posts FAILD, which handleMessage does not act on.
     */
    private void modemInfo() {
        OkHttpClient okHttpClient = new OkHttpClient();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(10, TimeUnit.SECONDS)//设置写入超时时间
                .readTimeout(10, TimeUnit.SECONDS)//设置读取数据超时时间
                .cookieJar(new JavaNetCookieJar(mCookieManager))
                .followRedirects(false)
                .build();
        Request request = new Request.Builder()
                .get()
                .url(mGetewayIpL + "file/status_summary_controller.php")
                .build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAILD);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    ModemInfo modemInfo = new Gson().fromJson(json, ModemInfo.class);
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
     * GETs the menu page and parses it on the OkHttp thread; only the extracted nodes are sent to
     * the main thread.
     */
    private void modemInfoMenu() {
        OkHttpClient okHttpClient = new OkHttpClient();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(10, TimeUnit.SECONDS)//设置写入超时时间
                .readTimeout(10, TimeUnit.SECONDS)//设置读取数据超时时间
                .cookieJar(new JavaNetCookieJar(mCookieManager))
                .followRedirects(false)
                .build();
        Request request = new Request.Builder()
                .get()
                .url(mGetewayIpL + "file/menu.php")
                .build();
        Call call = client.newCall(request);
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
     * Only the first fieldset is used, and its child nodes, text nodes included, are posted
     * unchanged. The handler then picks fixed positions from them. A page with no fieldset posts
     * nothing.
     */
    private void analysisHtml(String html) {
        Document document = Jsoup.parse(html);
        Elements fieldsets = document.getElementsByTag("fieldset");
        if (fieldsets.size() > 0) {
            Element statusInfo = fieldsets.get(0);
            List<Node> infoChildNodes = statusInfo.childNodes();
            Message msg = Message.obtain();
            msg.obj = infoChildNodes;
            msg.what = MODEM_INFO;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * The channel page is used only when it contains "Active Channel". Elements.attr returns the
     * value attribute of the first option that has one, or an empty string, and that value becomes
     * the channel id for errorCode1.
     */
    private void errorCode() {
        OkHttpClient okHttpClient = new OkHttpClient();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(10, TimeUnit.SECONDS)//设置写入超时时间
                .readTimeout(10, TimeUnit.SECONDS)//设置读取数据超时时间
                .cookieJar(new JavaNetCookieJar(mCookieManager))
                .followRedirects(false)
                .build();
        Request request = new Request.Builder()
                .get()
                .url(mGetewayIpL + "file/channel_status.php")
                .build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAILD);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String html = response.body().string();
                if (html.contains("Active Channel")) {
                    Document document = Jsoup.parse(html);
                    Elements option = document.getElementsByTag("option");
                    String attr = option.attr("value");
                    errorCode1(attr);
                }
            }
        });
    }

    /**
     * Fetches the status table for one channel and walks a fixed path to one cell: the first
     * table, its child 1, that node's child 8, then child 2, then the first child twice. "%" is
     * appended, so a cell reading "12" gives "12%".
     */
    private void errorCode1(String channel) {
        OkHttpClient okHttpClient = new OkHttpClient();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(10, TimeUnit.SECONDS)//设置写入超时时间
                .readTimeout(10, TimeUnit.SECONDS)//设置读取数据超时时间
                .cookieJar(new JavaNetCookieJar(mCookieManager))
                .followRedirects(false)
                .build();
        Request request = new Request.Builder()
                .get()
                .url(mGetewayIpL + "file/channel_status_ajax.php?id=" + channel + "&tx=rx_enabled&mode=1")
                .build();
        Call call = client.newCall(request);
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
                    Elements result = document.getElementsByTag("table");
                    Element table = result.get(0);
                    // childNode positions count text nodes as well as elements, so whitespace
                    // changes in the page shift them; an index out of range throws and is caught
                    // below, posting nothing.
                    Node tableBody = table.childNode(1);
                    Node tableLine = tableBody.childNode(8);
                    List<Node> lineNodeList = tableLine.childNodes();
                    if (lineNodeList != null && lineNodeList.size() > 0) {
                        Node resultNode = lineNodeList.get(2);
                        List<Node> resultNodeList = resultNode.childNodes();
                        if (resultNodeList != null && resultNodeList.size() > 0) {
                            Node codeNode = resultNodeList.get(0);
                            List<Node> codeNodeList = codeNode.childNodes();
                            if (codeNodeList != null && codeNodeList.size() > 0) {
                                Message msg = Message.obtain();
                                msg.what = ERROR_RESULT;
                                // A node's toString gives its outer HTML, or the text itself for a
                                // text node, before "%" is appended.
                                msg.obj = codeNodeList.get(0) + "%";
                                mHandler.sendMessage(msg);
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
     * Bound to the main looper so every view call happens on the UI thread. Messages are dropped
     * while mView is null.
     */
    private void initHandler() {
        mHandler = new Handler(mContext.getMainLooper()) {
            @Override public void handleMessage(Message msg) {
                if (mView == null) {
                    return;
                }
                if (msg.what == SUCCESSED) {
                    ModemInfo info = (ModemInfo) msg.obj;
                    mView.onSuccessed(info);
                } else if (msg.what == MODEM_INFO) {
                    List<Node> infos = (List<Node>) msg.obj;
                    // The indexes 12, 29 and 34 are positions among all child nodes of the first
                    // fieldset, text nodes included, so any change in the menu page's markup or
                    // whitespace shifts them; a page with fewer than 35 nodes is skipped.
                    if (infos.size() > 34) {
                        String info1 = infos.get(12).toString();
                        String info2 = infos.get(29).toString();
                        String info3 = infos.get(34).toString();
                        mView.onModelInfo(info1, info2, info3);
                    }
                } else if (msg.what == ERROR_RESULT) {
                    // The error code arrives already formatted with its "%" suffix.
                    mView.onErrorCode(msg.obj.toString());
                } else if (msg.what == CONN_FAILED) {
                    // A connection or login failure opens the retry dialog.
                    showDialog();
                } else if (msg.what == CONN_SUCCESS) {
                    // Fetches once immediately, then starts the five-second repeat.
                    getModemInfos();
                    refresh();
                }
            }
        };
    }

    private void showDialog() {
        // Returns early while a dialog is already showing, so several failures in a row produce
        // one dialog.
        if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
            return;
        }
        mMaterialDialog = new CustomMaterialDialog(mContext);
        mMaterialDialog.title("天线连接失败");
        mMaterialDialog.content("天线连接异常或者输入的IP地址有误，暂时无法获取数据，请检查IP地址并重试");
        mMaterialDialog.btnText("关闭", "重试");
        mMaterialDialog.setOnBtnClickL(new OnBtnClickL() {
            // "关闭" finishes the host activity and stops the repeat.
            @Override public void onBtnClick() {
                mMaterialDialog.dismiss();
                ((Activity) mContext).finish();
                if (mSubscribe != null) {
                    mSubscribe.unsubscribe();
                }
            }
        }, new OnBtnClickL() {
            // "重试" stops the current repeat and starts over from getModemInfo, which may prompt
            // for an address again.
            @Override public void onBtnClick() {
                mMaterialDialog.dismiss();
                if (mSubscribe != null) {
                    mSubscribe.unsubscribe();
                }
                getModemInfo();
            }
        });
        mMaterialDialog.show();
    }
}
