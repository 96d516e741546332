package jp.co.weltalin.gyao.android.core;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f110026;
    }
}
