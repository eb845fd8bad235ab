// Stand-in for the QQ open SDK (not served here): only the members this app calls. QQ is never
// installed here, so every share reports an error to its IUiListener.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    private Constants() {
    }
}
