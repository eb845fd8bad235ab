/*
 * Stores app crashes in a local LitePal table and manages those rows for upload and cleanup.
 * saveCrashInfo2DB turns a throwable and its cause chain into Base64 stack-trace text and attaches
 * user, device and network details. save then either moves the time forward on a matching earlier
 * row or inserts a new row. getCrashInfos, update and delete act on stored rows by id.
 * deleteBefore7Day drops rows whose createtime is older than seven days.
 */
package com.bradatra.crash;

import android.content.ContentValues;
import android.os.Build;
import android.util.Base64;

import com.bradatra.app.App;
import com.bradatra.entites.UserInfo;
import com.bradatra.util.AppUtils;
import com.bradatra.util.UserUtil;
import com.rennolix.library.util.DateUtils;
import com.rennolix.library.util.NetworkUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CrashLogManager {

    public static void saveCrashInfo2DB(Throwable ex) {
        if (ex == null) {
            return;
        }

        // The Base64 text of the full trace is the key that save looks up, so two identical traces
        // produce the same log value.
        byte[] crash = getCrashInfoStr(ex).getBytes();
        String log = Base64.encodeToString(crash, Base64.DEFAULT);

        CrashInfo crashInfo = new CrashInfo();
        crashInfo.setLog(log);

        // A signed-out user is recorded with uid 0.
        UserInfo userInfo = UserUtil.getUserInfo(App.getInstance());
        if (userInfo != null) {
            crashInfo.setUid(userInfo.getUid());
        } else {
            crashInfo.setUid(0);
        }

        crashInfo.setChannel(AppUtils.getChannel(App.getInstance(), "bradatra"));
        crashInfo.setCrashVersion("5.3.12");
        // save compares this type too, so a row merges only with rows of the same type.
        crashInfo.setType(1);
        crashInfo.setPhoneVersion(Build.VERSION.RELEASE);
        crashInfo.setPhoneProducer(Build.MANUFACTURER);
        crashInfo.setPhoneModel(Build.MODEL);
        // Stored in seconds. deleteBefore7Day depends on this unit when it divides its cutoff by
        // 1000.
        crashInfo.setCreateTime(System.currentTimeMillis() / 1000);
        // Appending an empty string turns a null result into the text "null", so the new row's
        // gateway and IP are never null when save compares them.
        crashInfo.setGeteway(NetworkUtils.getGatway(App.getInstance()) + "");
        crashInfo.setClientIp(NetworkUtils.getIPAddress(true) + "");

        save(crashInfo);
    }

    /**
     * 插入数据库或者修改数据库
     *
     * @param crashInfo
     */
    private static void save(CrashInfo crashInfo) {
        // Only the first row with the same log is compared. If every other recorded field also
        // matches, only its createtime is moved forward. Otherwise a new row is inserted even
        // though the log text repeats.
        boolean isUpdate = false;
        List<CrashInfo> crashInfos = DataSupport.where("log = '" + crashInfo.getLog() + "'").find(CrashInfo.class);
        if (crashInfos != null && crashInfos.size() != 0) {
            // The channel is looked up again here, replacing the value already set on the new row
            // before the comparison.
            crashInfo.setChannel(AppUtils.getChannel(App.getInstance(), "bradatra"));
            // 只与第一条相同日志的记录比较
            Iterator<CrashInfo> iterator = crashInfos.iterator();
            if (iterator.hasNext()) {
                CrashInfo entity = iterator.next();
                if (entity.getChannel().equals(crashInfo.getChannel()) &&
                        entity.getClientIp().equals(crashInfo.getClientIp()) &&
                        entity.getCrashVersion().equals(crashInfo.getCrashVersion()) &&
                        entity.getGeteway().equals(crashInfo.getGeteway()) &&
                        entity.getPhoneModel().equals(crashInfo.getPhoneModel()) &&
                        entity.getPhoneProducer().equals(crashInfo.getPhoneProducer()) &&
                        entity.getPhoneVersion().equals(crashInfo.getPhoneVersion()) &&
                        entity.getType() == crashInfo.getType() &&
                        entity.getUid() == crashInfo.getUid()) {
                    isUpdate = true;

                    ContentValues values = new ContentValues();
                    values.put("createtime", crashInfo.getCreateTime());

                    DataSupport.update(CrashInfo.class, values, entity.getId());
                }
            }

            if (!isUpdate) {
                crashInfo.save();
            }
        } else {
            crashInfo.save();
        }
    }

    /**
     * 获取应用程序崩溃信息
     *
     * @param ex
     */
    private static String getCrashInfoStr(Throwable ex) {

        // Writes the top-level trace, then walks getCause and prints each cause in turn into the
        // same buffer.
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        return stringWriter.toString();
    }

    /**
     * @return 获取所有日志
     */
    public static List<CrashInfo> getCrashInfos() {
        return DataSupport.findAll(CrashInfo.class);
    }

    /**
     * 修改日志状态
     */
    public static void update(List<CrashInfo> crashInfos) {
        // Marks each given row as uploaded by id, one update per row. An empty list does nothing,
        // and a null list throws.
        for (CrashInfo crashInfo : crashInfos) {

            ContentValues contentValues = new ContentValues();
            contentValues.put("isupload", true);

            DataSupport.update(CrashInfo.class, contentValues, crashInfo.getId());
        }
    }

    /**
     * 删除日志
     */
    public static void delete(List<CrashInfo> crashInfos) {
        // Deletes rows one at a time by id. Rows not in the list are left alone.
        for (CrashInfo crashInfo : crashInfos) {
            DataSupport.delete(CrashInfo.class, crashInfo.getId());
        }
    }

    /**
     * 清除过期的日志
     */
    public static void deleteBefore7Day() {
        try {
            // Dividing by 1000 puts the cutoff in seconds, the unit saveCrashInfo2DB uses for
            // createtime. Any failure is printed and otherwise ignored.
            long stamp = DateUtils.getPastDateOfStamp(7) / 1000;
            DataSupport.deleteAll(CrashInfo.class, "createtime < " + stamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
