/*
 * Holds one flow-usage billing record per login session as a LitePal row: account, ship, login and
 * logout times, IP, MAC, minutes used, flow and money. It also keeps the paging markers isAllEnd,
 * monthEnd and nextCreateTime, and the owning uid. The setter for loginTime also derives
 * createTime, so the two stay in step when login time is set.
 */
package com.bradatra.entites;

import com.rennolix.library.util.DateUtils;

import java.text.ParseException;

import org.litepal.crud.DataSupport;

/**
 * 流量账单信息
 */

public class FlowBillDetailsInfo extends DataSupport {


    /**
     * The owning user's id is an int here, while CallSession keeps its uid as a String.
     */
    private int uid;
    //是否已经是全部结束了
    private int isAllEnd;
    //月份结束已经是年结束
    private int monthEnd;

    //下一条的创建时间
    private long nextCreateTime;

    //数据插入本地的时间
    private long createTime;

    //接口的扩展字段，可能为空
    private String explain;

    private String year;
    //账号
    private String account;
    //当前船位置
    private String currentShip;
    //登陆时间 2017-03-04 15:03:36 格式
    private String loginTime;
    //"logoutTime":"2017-03-08 12:06:29",
    private String logoutTime;
    //"loginIp":"10.192.200.50",
    private String loginIp;
    //MAC地址
    private String macAddress;
    //时间分钟
    private double useTime;
    //	"useFlow":"1M",
    private String useFlow;
    //	"useMoney":0,
    private double useMoney;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * True only when the stored int is exactly 1; 0, 2 and -1 all read as false.
     */
    public boolean isAllEnd() {
        return isAllEnd == 1;
    }

    public void setIsAllEnd(int isAllEnd) {
        this.isAllEnd = isAllEnd;
    }

    /**
     * Returned raw; unlike isAllEnd, it is not turned into a boolean.
     */
    public int getMonthEnd() {
        return monthEnd;
    }

    public void setMonthEnd(int monthEnd) {
        this.monthEnd = monthEnd;
    }

    public long getNextCreateTime() {
        return nextCreateTime;
    }

    public void setNextCreateTime(long nextCreateTime) {
        this.nextCreateTime = nextCreateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getLoginTime() {
        return loginTime;
    }

    /**
     * Also overwrites createTime with loginTime parsed to epoch milliseconds. Calling
     * setCreateTime before this loses that value, and calling it after overrides the parsed one.
     * If parsing fails, the stack trace is printed, loginTime is still stored and createTime keeps
     * its previous value.
     */
    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
        try {
            createTime = DateUtils.dateToStamp(loginTime, DateUtils.DATE_FORMAT_DATETIME);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * LitePal's row id, read through getBaseObjId.
     */
    public long getId() {
        return getBaseObjId();
    }

    public String getLogoutTime() {
        return logoutTime;
    }

    public void setLogoutTime(String logoutTime) {
        this.logoutTime = logoutTime;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public double getUseTime() {
        return useTime;
    }

    public void setUseTime(double useTime) {
        this.useTime = useTime;
    }

    public String getUseFlow() {
        return useFlow;
    }

    /**
     * Kept as text with its unit, unlike useMoney and useTime, which are doubles.
     */
    public void setUseFlow(String useFlow) {
        this.useFlow = useFlow;
    }

    public double getUseMoney() {
        return useMoney;
    }

    public void setUseMoney(double useMoney) {
        this.useMoney = useMoney;
    }

    public String getCurrentShip() {
        return currentShip;
    }

    public void setCurrentShip(String currentShip) {
        this.currentShip = currentShip;
    }


    public boolean isYear() {
        return true;
    }
}
