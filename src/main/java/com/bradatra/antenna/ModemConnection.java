/*
 * Works out whether the Wi‑Fi gateway is a modem that answers over HTTP, and reports SEA or LAND
 * to a listener. connect reads the DHCP gateway on a worker thread. A gateway starting with "10."
 * is probed with a GET of /file/mgi.php, and an empty, HTML or failed reply falls back to a login
 * request whose page title or timeout decides the mode. Results are posted as a NetMode value in
 * Message.what to a main-looper Handler, which parses it and calls the one shared listener. Static
 * helpers also report Wi‑Fi and connectivity state and classify response text.
 */
package com.bradatra.antenna;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lib.utils.util.CloseUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class ModemConnection {
    private static final String TAG = "ModemNetModeHelper";
    /**
     * Created on the first getInstance call and returned by every later call, so the listener and
     * handler below are shared by all callers.
     */
    private static ModemConnection mInstance;

    /**
     * In milliseconds, used for both connect and read timeouts, so one probe or login can wait
     * about 10 s to connect plus 10 s per read.
     */
    private static final int CONN_TIME_OUT=10000;
    /**
     * Replaced on every connect call, so a probe that is still running from an earlier call
     * reports to the newest listener.
     */
    private OnConnectionListener mOnConnectionListener;

    private ModemConnection() {
    }

    public static ModemConnection getInstance() {
        if (mInstance == null) {
            synchronized (ModemNetModeHelper.class) {
                if (mInstance == null) {
                    mInstance = new ModemConnection();
                }
            }
        }
        return mInstance;
    }

    public interface OnConnectionListener {
        void onConnection(NetMode mode);
    }


    public enum NetMode {
        NO_NET(-1), LAND(1), SEA(2);
        private final int value;

        private NetMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Maps a Message.what back to a mode: -1 gives NO_NET, 2 gives SEA, and any other value,
         * such as 1 or 0, falls back to LAND.
         */
        public static NetMode parse(int value) {
            if (value == -1) {
                return NO_NET;
            } else if (value == 2) {
                return SEA;
            } else {
                return LAND;
            }
        }
    }

    /**
     * The probe does blocking network I/O, so it runs on a new thread; the result arrives later on
     * the main thread through mHandler.
     */
    public void connect(Context context, OnConnectionListener listener) {
        mOnConnectionListener = listener;
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String gatway = getewayIpL(appContext.getApplicationContext());
                Log.d(TAG, "gatway = " + gatway);
                if (gatway.startsWith("10.")) {
                    connectModem(gatway);
                } else {
                    mHandler.sendEmptyMessage(NetMode.LAND.getValue());
                }
            }
        }).start();
    }

    /**
     * Gives SEA only for a 200 reply whose body is non-empty and not flagged by isHTML. A null,
     * empty or HTML body, another status code, or any exception leads to loginModem.
     */
    private void connectModem(final String gatway) {
        Log.d(TAG, "connectModem.= " + gatway);
        HttpURLConnection connection = null;
        try {
            String urlString = "http://" + gatway + "/file/mgi.php";
            connection = getHttpURLConnection(urlString);
            Log.d(TAG, "connection.getResponseCode() = " + connection.getResponseCode());
            if (connection.getResponseCode() == 200) {
                String responseContent = getResponseContent(connection);
                if (TextUtils.isEmpty(responseContent) || isHTML(responseContent)) {//重新登录
                    loginModem(gatway);
                } else {
                    mHandler.sendEmptyMessage(NetMode.SEA.getValue());
                }
            } else {
                loginModem(gatway);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loginModem(gatway);
        } finally {
            // Runs only after loginModem has returned, so this probe connection stays open during
            // the login request.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }


    /**
     * Calls connect() eagerly, so connection failures and timeouts surface here as IOException for
     * the caller's catch block.
     */
    private HttpURLConnection getHttpURLConnection(String urlString) throws IOException {
        Log.d(TAG, "getHttpURLConnection begin = ");
        URL url = new URL(urlString);
        HttpURLConnection result = (HttpURLConnection) url.openConnection();
        result.setConnectTimeout(CONN_TIME_OUT);
        result.setReadTimeout(CONN_TIME_OUT);
        result.setDoInput(true);
        result.setDoOutput(true);
        result.connect();
        Log.d(TAG, "getHttpURLConnection end ");
        return result;
    }

    /**
     * Appends lines with no separator, so two lines "a" and "b" give "ab". Any read or decode
     * failure returns null, which TextUtils.isEmpty treats as empty in the callers.
     */
    private String getResponseContent(HttpURLConnection connection) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            return response.toString();
        } catch (Exception exception) {
            // 读取失败时返回 null
        } finally {
            CloseUtils.closeIO(reader);
        }
        return null;
    }

    private void loginModem(String gatway) {
        final String password = "MODEM_PASSWORD";
        String userName = "administrator";
        String timeout = "8";
        String str_send_msg = "Log+in";

        // The plus sign in the submit value stands for a space under form encoding of the query.
        String urlPars = String.format("http://%s/login_chk.php?username=%s&pwd=%s&timezone=%s&submit=%s", gatway, userName, password, timeout, str_send_msg);
        Log.d(TAG, "loginModem = ");

        HttpURLConnection connection = null;
        try {
            connection = getHttpURLConnection(urlPars);
            Log.d(TAG, "connection.getResponseCode() = " + connection.getResponseCode());
            // Only a 200 reply whose title matches isModemHtml's key gives SEA; an empty body,
            // another title or another status gives LAND.
            if (connection.getResponseCode() == 200) {
                String responseContent = getResponseContent(connection);
                if (!TextUtils.isEmpty(responseContent)) {
                    if (isModemHtml(responseContent)) {
                        mHandler.sendEmptyMessage(NetMode.SEA.getValue());
                    } else {
                        mHandler.sendEmptyMessage(NetMode.LAND.getValue());
                    }
                } else {
                    mHandler.sendEmptyMessage(NetMode.LAND.getValue());
                }
            } else {
                mHandler.sendEmptyMessage(NetMode.LAND.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A timeout during login is reported as SEA. Any other exception, including one thrown
            // while extracting the title, gives LAND.
            if (e instanceof SocketTimeoutException) {
                Log.d(TAG, "e = " + e);
                mHandler.sendEmptyMessage(NetMode.SEA.getValue());
            } else {
                mHandler.sendEmptyMessage(NetMode.LAND.getValue());
            }

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Takes the text between the first <title> and the first </title>, trims it and compares it
     * case-sensitively with a fixed key. If </title> is absent, substring throws, and loginModem's
     * catch turns that into LAND.
     */
    private boolean isModemHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return false;
        }
        String title_header = "<title>";
        String title_tail = "</title>";
        int headerIndex = html.indexOf(title_header);
        int tailIndex = html.indexOf(title_tail);
        String titleText = html.substring(headerIndex + title_header.length(), tailIndex);
        String titleKey = "Thiss Technologies";
        if (titleText.trim().equals(titleKey)) {
            return true;
        }
        return false;
    }

    public boolean isWifi(Context context) {
        return isWifiConnected(context.getApplicationContext());
    }

    /**
     * 当前是否通过 WiFi 连接
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Log.d(TAG, "isWifiConnected.cm = " + cm);
        Log.d(TAG, "cm.getActiveNetworkInfo() = " + cm.getActiveNetworkInfo());
        if (cm.getActiveNetworkInfo() != null) {
            Log.d(TAG, "cm.getActiveNetworkInfo().getType = " + cm.getActiveNetworkInfo().getType());
        }
        // Returns true only when there is an active network and its type is TYPE_WIFI; with no
        // active network it returns false.
        if (cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取网关IP
     * 当前连接wifi
     * getDhcpInfo();
     **/
    public static String getewayIpL(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo d = wifiManager.getDhcpInfo();
        long gateway = d.gateway;
        long s = d.serverAddress;
        String strGetway = long2ip(gateway);
        String strServer = long2ip(s);
        return strGetway;

    }

    /**
     * Reads bytes from low to high because the lowest byte holds the first octet: 0x0101A8C0 gives
     * 192.168.1.1. Masking each byte with 0xff also discards the sign extension left from widening
     * a negative int.
     */
    private static String long2ip(long ip) {
        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf((int) (ip & 0xff)));
        sb.append('.');
        sb.append(String.valueOf((int) ((ip >> 8) & 0xff)));
        sb.append('.');
        sb.append(String.valueOf((int) ((ip >> 16) & 0xff)));
        sb.append('.');
        sb.append(String.valueOf((int) ((ip >> 24) & 0xff)));
        return sb.toString();
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        Log.d(TAG, "isConnected.info = " + info);
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return mConnectivityManager.getActiveNetworkInfo();
    }


    /**
     * Bound to the main looper, so the listener is always called on the UI thread, whichever
     * thread posted. Message.what carries NetMode.getValue().
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If connect was given a null listener, the result is dropped.
            if (mOnConnectionListener != null) {
                mOnConnectionListener.onConnection(NetMode.parse(msg.what));
            }
        }
    };


    /**
     * Case-insensitive. It needs both the opening and closing tag of either html or body. A tag
     * with attributes, such as <html lang="en">, does not match, so that page returns false unless
     * a bare <body>…</body> pair is also present.
     */
    public static boolean isHTML(String input) {
        if (!TextUtils.isEmpty(input)
                && ((input.toLowerCase().contains("<html>") && input.toLowerCase().contains("</html>"))
                || (input.toLowerCase().contains("<body>") && input.toLowerCase().contains("</body>")))) {
            return true;
        }
        return false;
    }

}
