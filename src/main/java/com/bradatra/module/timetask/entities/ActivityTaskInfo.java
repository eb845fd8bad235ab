/*
 * Holds one pop-up activity record stored through LitePal's DataSupport, together with the rules
 * the filters read: login requirement, target page, target role, template type and a time window.
 * Each filter calls these getters to decide whether to drop the record before it is shown.
 */
package com.bradatra.module.timetask.entities;

import com.bradatra.module.timetask.enums.EUserRole;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class ActivityTaskInfo extends DataSupport {
    /**
     * aid is a unique column. It is also the key PopRecordFilter passes to TaskManager.isPop.
     */
    @Column(unique = true)
    private int aid;

    /**
     是否需要登陆 0：不需要
     1：未登陆时弹出
     2：登陆后弹出
     */
    private int needLogin;
    /*弹出页面*/
    private String popupSite;
    /*面向用户 0：表示面向所有用户
    1：面向船老大
    2：面向船员*/
    @Column(defaultValue = "-1")
    private int role;
    /*链接类型*/
    private int linkType;
    /*弹出模板 1：普通图片
    * 2：内嵌网页*/
    private int popTemplate;
    /*开始时间*/
    private long startTimestamp;
    /*截止时间*/
    private long endTimestamp;

    private ServerApi serverApi;

    public ServerApi getServerApi() {
        return serverApi;
    }

    public void setServerApi(ServerApi serverApi) {
        this.serverApi = serverApi;
    }

    /*普通图片*/
    private TemplateImage templateImage;
    /*内嵌网页*/
    private TemplateWeb templateWeb;

    /**
     * Returns LitePal's own row id from getBaseObjId. This is a separate value from aid.
     */
    public long getId() {
        return getBaseObjId();
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public String getPopupSite() {
        return popupSite;
    }

    public void setPopupSite(String popupSite) {
        this.popupSite = popupSite;
    }

    /**
     * The stored int goes through EUserRole.prase, so any value other than 0, 1 or 2, including
     * the column default -1, reads back as UNKNOW, which RoleFilter drops.
     */
    public EUserRole getRole() {
        return EUserRole.prase(role);
    }

    /**
     * Takes the raw int, so the getter and setter types differ. The value is stored as given and
     * only mapped when read.
     */
    public void setRole(int role) {
        this.role = role;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public int getPopTemplate() {
        return popTemplate;
    }

    public void setPopTemplate(int popTemplate) {
        this.popTemplate = popTemplate;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    /**
     * Milliseconds since the epoch, since DateFilter compares it with System.currentTimeMillis. A
     * value of 0 means the activity never expires.
     */
    public long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public TemplateImage getTemplateImage() {
        return templateImage;
    }

    public void setTemplateImage(TemplateImage templateImage) {
        this.templateImage = templateImage;
    }

    public TemplateWeb getTemplateWeb() {
        return templateWeb;
    }

    public void setTemplateWeb(TemplateWeb templateWeb) {
        this.templateWeb = templateWeb;
    }
}
