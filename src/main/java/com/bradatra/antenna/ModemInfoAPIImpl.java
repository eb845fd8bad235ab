/*
 * Fetches modem status from the host given by the base class and delivers it to an
 * OnNewModemInfoCallback on the thread that created the object. getModemInfos first checks
 * isHstNetIp, then sends an asynchronous OkHttp GET of file/mgi.php and parses the JSON body into
 * NewModemInfo with Gson; each success calls refresh(), and the onIntervalRefresh hook repeats the
 * same request. Two more methods fetch file/mni.php into NewModemNetworkInfo. Every OkHttp
 * callback posts a numeric code to mHandler, which maps it onto the three callback methods;
 * destory clears pending messages and the callback.
 */
package com.bradatra.antenna;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.bradatra.entites.NewModemInfo;
import com.bradatra.entites.NewModemNetworkInfo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ModemInfoAPIImpl extends AbsModemInfo implements IModemInfo {


    /**
     * These are Message.what codes for mHandler. Only SUCCESSED and FAILED_NOT_HST_IP have their
     * own branches there; every other code, including SUCCESSED_NET, reaches onNewMoemInfoFailed.
     */
    public static final int SUCCESSED_NET = 7;
    private static final int SUCCESSED = 1;
    public static final int FAILED = 2;
    public static final int FAILED_NOT_HST_IP = 3;
    public static final int FAILED_NET = 4;
    public static final int FAILED_NET_NOT_FOUND = 5;
    public static final int FAILED_NET_EX = 6;

    /**
     * Calls still in flight can post after this runs; handleMessage then returns early because the
     * callback is null.
     */
    @Override
    public void destory() {
        unRefreshSubscribe();
        mHandler.removeCallbacksAndMessages(null);
        mOnNewModemInfoCallback = null;
    }

    public interface OnNewModemInfoCallback {
        void onNewModemInfo(NewModemInfo info);

        void onNewMoemInfoFailedHSTIP();

        void onNewMoemInfoFailed();
    }

    private OnNewModemInfoCallback mOnNewModemInfoCallback;

    public ModemInfoAPIImpl(Context mContext, OnNewModemInfoCallback onNewModemInfoCallback) {
        super(mContext);
        this.mOnNewModemInfoCallback = onNewModemInfoCallback;
    }

    @Override
    public void getModemInfos() {
        assertCallback(mOnNewModemInfoCallback);
        // The host failure is posted rather than reported directly, so it arrives through
        // handleMessage like every other result.
        if (isHstNetIp()) {
            connectModem();
        } else {
            //报错
            mHandler.sendEmptyMessage(FAILED_NOT_HST_IP);
        }
    }


    /**
     * The URL joins getHost() with a path that has no leading slash, so getHost() must end in '/'.
     * OkHttp runs the callbacks on a worker thread, which is why results go through mHandler.
     */
    private void connectModem() {
        OkHttpClient client = new OkHttpClient();

        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();

        String path = "file/mgi.php";


        final Request request = new Request.Builder()
                .get()
                .url(getHost() + path)

                .build();

        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Only 404 counts as a failure status. Any other code, such as 500, still has
                    // its body passed to Gson, and a parse error lands in the catch as FAILED.
                    if (response.code() == 404) {
                        response.close();
                        mHandler.sendEmptyMessage(FAILED);
                        return;
                    }
                    String body = response.body().string();
                    NewModemInfo info = new Gson().fromJson(body, NewModemInfo.class);
                    Message message = Message.obtain();
                    message.obj = info;
                    message.what = SUCCESSED;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(FAILED);
                }
            }
        });
    }

    /**
     * Same request shape as connectModem, but for file/mni.php with a 5 s connect timeout. A
     * transport error, a 404 and a parse error post the separate codes FAILED_NET,
     * FAILED_NET_NOT_FOUND and FAILED_NET_EX.
     */
    public void getModemNetworkInfos() {
        OkHttpClient client = new OkHttpClient();

        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();

        String path = "file/mni.php";


        final Request request = new Request.Builder()
                .get()
                .url(getHost() + path)

                .build();

        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAILED_NET);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.code() == 404) {
                        response.close();
                        mHandler.sendEmptyMessage(FAILED_NET_NOT_FOUND);
                        return;
                    }
                    String body = response.body().string();
                    NewModemNetworkInfo info = new Gson().fromJson(body, NewModemNetworkInfo.class);
                    Message message = Message.obtain();
                    message.obj = info;
                    message.what = SUCCESSED_NET;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(FAILED_NET_EX);
                }
            }
        });
    }


    /**
     * Uses the no-argument constructor, so it is bound to the Looper of the thread that constructs
     * this object, and that thread must have one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mOnNewModemInfoCallback == null) {
                return;
            }
            if (msg.what == SUCCESSED) {
                NewModemInfo info = (NewModemInfo) msg.obj;
                mOnNewModemInfoCallback.onNewModemInfo(info);
                // refresh() is called only after a successful read, and FAILED_NOT_HST_IP calls
                // unRefreshSubscribe. Other failures leave the refresh state as it is.
                refresh();
            } else if (msg.what == FAILED_NOT_HST_IP) {
                mOnNewModemInfoCallback.onNewMoemInfoFailedHSTIP();
                unRefreshSubscribe();
            } else {
                mOnNewModemInfoCallback.onNewMoemInfoFailed();
            }
        }
    };

    /**
     * Repeats only the mgi.php request; mni.php is fetched only when a caller invokes one of the
     * network methods.
     */
    @Override
    protected void onIntervalRefresh() {
        connectModem();
    }

    /**
     * Unlike getModemNetworkInfos, a 404 is not singled out: its body goes to Gson, and a parse
     * failure posts FAILED_NET_EX.
     */
    public void connectModemNet() {
        OkHttpClient client = new OkHttpClient();

        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();

        String path = "file/mni.php";


        final Request request = new Request.Builder()
                .get()
                .url(getHost() + path)

                .build();

        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAILED_NET);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = response.body().string();
                    NewModemNetworkInfo info = new Gson().fromJson(body, NewModemNetworkInfo.class);
                    Message message = Message.obtain();
                    message.obj = info;
                    message.what = SUCCESSED_NET;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(FAILED_NET_EX);
                }
            }
        });
    }


}
