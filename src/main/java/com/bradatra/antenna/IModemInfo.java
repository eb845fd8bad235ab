package com.bradatra.antenna;

/**
 * 获取modem数据接口
 */
public interface IModemInfo {
    /**
     * 获取数据
     */
    void getModemInfos();

    /**
     * 销毁资源
     */
    void destory();
}
