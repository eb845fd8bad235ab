package com.lib.pay;

public final class R {
    public R() {
    }

    public static final class anim {
        public static final int toast_enter = 2131034152;
        public static final int toast_exit = 2131034153;
    }

    public static final class string {
        public static final int app_name = 2131296284;
    }

    public static final class style {
        public static final int ToastCompat = 2131427709;
        public static final int ToastCompat_Animation = 2131427710;
    }
}
