package jp.co.weltalin.android.yjvoice;

public final class R {
    public static final class string {
        public static final int app_name = 2131820582;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131886088;
        public static final int AppTheme = 2131886089;
    }
}
