package com.bradatra.tool;

import android.text.TextUtils;

/**
 * 网络检测的目标主机：设置了系统属性 ping.host 时（调试、测试），每一步检测都改为 ping 该主机
 */
final class PingHost {

    private PingHost() {
    }

    /** The ping command with its last word (the host) replaced by ping.host when that is set. */
    static String of(String cmd) {
        String host = System.getProperty("ping.host");
        if (TextUtils.isEmpty(host)) {
            return cmd;
        }
        return cmd.substring(0, cmd.lastIndexOf(' ') + 1) + host;
    }
}
