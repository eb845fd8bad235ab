// Stand-in for the ezy.boost.update library (not served here): only the members this app calls.
package ezy.boost.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks for an app update: the checker fetches the description (by default a GET of the url),
 * the parser reads it, the prompter asks the user on the main thread, and the agent's update()
 * downloads the package with HttpURLConnection, reporting to the OnDownloadListener, checks its
 * MD5 when one is given, and opens the installer.
 */
public class UpdateManager {

    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private int mNotifyId;
    private String mUrl;
    private boolean mManual;
    private IUpdateChecker mChecker;
    private IUpdatePrompter mPrompter;
    private IUpdateParser mParser;
    private OnDownloadListener mDownloadListener;

    private UpdateManager(Context context) {
        mContext = context;
    }

    public static UpdateManager create(Context context) {
        return new UpdateManager(context);
    }

    /** Id of the update notification; progress is reported through the OnDownloadListener. */
    public UpdateManager setNotifyId(int notifyId) {
        // The id is stored but never read, so this stub shows no notification at all; the library
        // shows the download progress in a notification under this id.
        mNotifyId = notifyId;
        return this;
    }

    public UpdateManager setUrl(String url) {
        mUrl = url;
        return this;
    }

    /** A manual check tells the user when there is no update or the check failed. */
    public UpdateManager setManual(boolean manual) {
        mManual = manual;
        return this;
    }

    public UpdateManager setChecker(IUpdateChecker checker) {
        mChecker = checker;
        return this;
    }

    public UpdateManager setPrompter(IUpdatePrompter prompter) {
        mPrompter = prompter;
        return this;
    }

    public UpdateManager setOnDownloadListener(OnDownloadListener listener) {
        mDownloadListener = listener;
        return this;
    }

    public UpdateManager setParser(IUpdateParser parser) {
        mParser = parser;
        return this;
    }

    public void check() {
        final Agent agent = new Agent();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mChecker != null) {
                    mChecker.check(agent, mUrl);
                } else {
                    try {
                        agent.setInfo(fetch(mUrl));
                    } catch (IOException e) {
                        agent.fail("检查更新失败");
                    }
                }
            }
        }, "update-check").start();
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private class Agent implements ICheckAgent, IUpdateAgent {
        private UpdateInfo mInfo;

        @Override
        public void setInfo(String source) {
            final UpdateInfo info;
            try {
                // With no parser set, this call throws a NullPointerException, which is caught and
                // reported like bad update info; the library falls back to its own JSON parser.
                info = mParser.parse(source);
            } catch (Exception e) {
                fail("更新信息有误");
                return;
            }
            mInfo = info;
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    // isForce and isSilent are never read in this stub; in the library a silent
                    // update downloads without asking and a forced one cannot be dismissed.
                    if (info == null || !info.hasUpdate) {
                        if (mManual) {
                            Toast.makeText(mContext, "已经是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    } else if (mPrompter != null) {
                        mPrompter.prompt(Agent.this);
                    } else {
                        // With no prompter set, this stub starts the download at once; the library
                        // shows its default dialog instead.
                        update();
                    }
                }
            });
        }

        void fail(final String msg) {
            if (!mManual) {
                return;
            }
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public UpdateInfo getInfo() {
            return mInfo;
        }

        @Override
        public void update() {
            final UpdateInfo info = mInfo;
            if (info == null || TextUtils.isEmpty(info.url)) {
                return;
            }
            if (mDownloadListener != null) {
                mDownloadListener.onStart();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
                    final File apk = new File(dir, "update_" + (info.versionName == null ? "" : info.versionName) + ".apk");
                    String error = null;
                    try {
                        download(info.url, apk);
                        if (!TextUtils.isEmpty(info.md5) && !info.md5.equalsIgnoreCase(md5(apk))) {
                            apk.delete();
                            error = "安装包校验失败";
                        }
                    } catch (IOException e) {
                        apk.delete();
                        error = "下载失败";
                    }
                    final String failure = error;
                    mMain.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mDownloadListener != null) {
                                mDownloadListener.onFinish();
                            }
                            if (failure != null) {
                                Toast.makeText(mContext, failure, Toast.LENGTH_SHORT).show();
                            } else {
                                install(apk);
                            }
                        }
                    });
                }
            }, "update-download").start();
        }
    }

    private void download(String url, File target) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int last = -1;
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        final int percent = (int) (done * 100 / total);
                        if (percent != last) {
                            last = percent;
                            mMain.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mDownloadListener != null) {
                                        mDownloadListener.onProgress(percent);
                                    }
                                }
                            });
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String md5(File file) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    digest.update(buf, 0, n);
                }
            } finally {
                in.close();
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /** Opens the system installer on the downloaded package. */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".FileProvider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        } catch (RuntimeException e) {
            // no file provider declared for the package, or no installer
            Toast.makeText(mContext, "无法打开安装程序", Toast.LENGTH_SHORT).show();
        }
    }
}
