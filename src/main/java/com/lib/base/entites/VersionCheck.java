/*
 * Serializable data holder describing an app update: version name, title, notes, download link,
 * checksum and two integer flags. The flags are stored as ints through setIsUpdate and setIsForce
 * and read back as booleans that are true only for the value 1. getTest builds a fixed sample
 * instance with long release notes.
 */
package com.lib.base.entites;

import java.io.Serializable;

public class VersionCheck implements Serializable {
    /**
     * MD5
     */
    private String md5;
    /**
     * 最新版本名称，如5.0.0
     */
    private String version;
    /**
     * 版本摘要数据，如 新版上线啦
     */
    private String title;
    /**
     * 版本描述 例如： 1. 首页改版 2. 只有你想不到
     */
    private String contents;
    /**
     * 是否存在新版本 1:存在
     */
    private int isUpdate;
    /**
     * 是否强制更新 0不强制 1强制
     */
    private int isForce;
    /**
     * 更新文件下载地址
     */
    private String downloadUrl;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    /**
     * Any value other than 1, including the default 0 of a new instance, reads as no update; for
     * example setIsUpdate(2) makes this return false.
     */
    public boolean isUpdate() {
        return isUpdate == 1;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * Same rule as isUpdate: only 1 means forced, so an unset field means the update is optional.
     */
    public boolean isForce() {
        return isForce == 1;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Prints every field except md5, with the two flags shown as raw integers rather than through
     * the boolean getters.
     */
    @Override
    public String toString() {
        return "VersionCheck{" +
                "version='" + version + '\'' +
                ", title='" + title + '\'' +
                ", contents='" + contents + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", isUpdate=" + isUpdate +
                ", isForce=" + isForce +
                '}';
    }

    /**
     * Returns a new sample on each call describing an optional update (isForce 0, isUpdate 1), so
     * isUpdate() is true and isForce() is false.
     */
    public static VersionCheck getTest() {
        VersionCheck versionCheck = new VersionCheck();
        versionCheck.setTitle("新版上线啦");
        // The notes are joined with newline characters, so they render as separate lines wherever
        // the text is shown line by line.
        versionCheck.setContents("1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "2、只有你想不到1、首页大改版\n" +
                "2、只有你想不到");
        versionCheck.setDownloadUrl("http://www.appstore.example:18000/storage/mobile/app_t.apk");
        versionCheck.setIsForce(0);
        versionCheck.setIsUpdate(1);
        versionCheck.setVersion("v5.0.0");
        versionCheck.setMd5("e90cae46f0ab8a2b785a3c0e97e7398f");
        return versionCheck;
    }
}
