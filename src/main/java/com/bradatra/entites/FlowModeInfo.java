/*
 * Describes the traffic modes a user can pick and which one is selected. getFlowModeInfos builds a
 * fresh list of three fixed modes and ticks the one whose id matches the stored pattern.
 * getCheckFlowModeInfo reads the current user's pattern through that list and falls back to a
 * checked SAVE mode. Nothing is cached: each call builds new objects.
 */
package com.bradatra.entites;

import android.text.TextUtils;

import com.bradatra.app.App;
import com.bradatra.enums.TrafficType;
import com.bradatra.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class FlowModeInfo {

    //用户保存在数据库中的值
    private int id;

    private boolean isChecked;

    /**
     * 简要标题，用于展示在展示栏
     */
    private String simpleTitle;

    private String title;


    private String subTitle;

    public String getSimpleTitle() {
        return simpleTitle;
    }

    public void setSimpleTitle(String simpleTitle) {
        this.simpleTitle = simpleTitle;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    /**
     * Empty or null input selects the SAVE id; other text is parsed with Integer.parseInt, so a
     * non-numeric value throws NumberFormatException. The list order is SAVE, SUPER_SAVE, NORMAL,
     * and at most one entry is checked; a parsed number that matches no mode leaves all three
     * unchecked.
     */
    public static List<FlowModeInfo> getFlowModeInfos(String trafficPattern) {
        int pattern;
        if(TextUtils.isEmpty(trafficPattern)){
            pattern=TrafficType.SAVE.valueOf();
        }else {
            pattern = Integer.parseInt(trafficPattern);
        }
        List<FlowModeInfo> list = new ArrayList<>();
        list.add(createFlowMode(TrafficType.SAVE.valueOf(), "图片压缩模式", "压缩图片质量,较省流量", "图片压缩", false));
        list.add(createFlowMode(TrafficType.SUPER_SAVE.valueOf(), "无视频模式", "压缩图片质量、不加载视频，更省流量", "无视频", false));
        list.add(createFlowMode(TrafficType.NORMAL.valueOf(), "正常上网模式", "正常加载所有网络内容，消耗流量大", "正常上网", false));

        for (FlowModeInfo mode : list) {
            if (mode.getId() == pattern) {
                mode.setChecked(true);
                break;
            }
        }
        return list;
    }

    /**
     * Plain factory that sets all five fields; it is used both for the list and for the fallback.
     */
    private static FlowModeInfo createFlowMode(int id, String title, String subTitle,
                                               String simpleTitle, boolean isChecked) {
        FlowModeInfo mode = new FlowModeInfo();
        mode.setId(id);
        mode.setTitle(title);
        mode.setSubTitle(subTitle);
        mode.setChecked(isChecked);
        mode.setSimpleTitle(simpleTitle);
        return mode;
    }

    /**
     * 获取全局的流量模式实体类
     */
    public static FlowModeInfo getCheckFlowModeInfo() {
        // Returns the checked entry. When there is no user or no entry is checked, the fallback
        // repeats the SAVE texts with isChecked set to true.
        UserInfo userInfo = UserUtil.getUserInfo(App.getInstance());
        if (userInfo != null) {
            for (FlowModeInfo info : FlowModeInfo.getFlowModeInfos(userInfo.getTrafficPatterns())) {
                if (info.isChecked()) {
                    return info;
                }
            }
        }
        return createFlowMode(TrafficType.SAVE.valueOf(), "图片压缩模式", "压缩图片质量,较省流量", "图片压缩", true);

    }
}
