package jp.co.weltalin.android.ads.sharedlib.aag;

/**
 * A class for the definition of template code
 */
public final class TemplateCode {
    /** auction banner carousel template code */
    public static final String AUCTION_BANNER_CAROUSEL = "auction_banner_carousel";
    /** carousel template code */
    public static final String CAROUSEL = "randf_carousel";
}
