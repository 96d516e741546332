/*
 * Builds HTML pages for a WebView by reading a raw HTML template and filling its %-prefixed
 * placeholders with String.replaceAll. createPromoTemplate and createUserSelectTemplate each read
 * their own template and pass it through fillTemplate. fillTemplate fills the shared styling
 * placeholders from a CustomizeViewInfo in the Bundle, falling back to bundled drawables encoded
 * by StringUtil and to fixed defaults. The user-select page then also fills the two ID aliases and
 * their font sizes from aliasFontSize. Placeholders are regex patterns and replacements use regex
 * replacement syntax, so free text goes through Matcher.quoteReplacement.
 */
package jp.co.weltalin.yconnect.sso.util;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.VisibleForTesting;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;

import jp.co.weltalin.yconnect.core.util.StringUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.sdk.R;
import jp.co.weltalin.yconnect.sso.CustomizeViewInfo;

/**
 * WebView で表示するHTML UIの作成ユーティリティクラスです。
 */
public class HtmlTemplateUtil {

    /**
     * Bundle key for a Serializable CustomizeViewInfo; when nothing is stored under it,
     * fillTemplate uses defaults for every styling value.
     */
    public static final String CUSTOM_VIEW_INFO = "customViewInfo";

    /**
     * Keys for the two ID strings on the user-select page; createUserSelectTemplate treats both
     * values as non-null.
     */
    public static final String ALIAS_SRC = "alias_src";
    public static final String ALIAS_DST = "alias_dst";
    public static final String YID_SRC = "yid_src";
    public static final String YID_DST = "yid_dst";

    /**
     * AutoLoginのプロモーションページを作成する
     * @param context コンテキスト
     * @param customViewInfo CustomViewInfo
     * @return HTML
     * @throws java.io.IOException HTMLテンプレートの読み込み時にエラーが発生
     */
    public static String createPromoTemplate(Context context, Bundle customViewInfo)
            throws IOException {
        // The whole template is read into memory before any placeholder is replaced.
        String template = readRawResource(context, R.raw.appsso_login_promotion);
        return fillTemplate(context, customViewInfo, template);
    }

    /**
     * 認証ユーザー選択ページを作成する
     * @param context コンテキスト
     * @param bundle Bundle
     * @return HTML
     * @throws java.io.IOException HTMLテンプレートの読み込み時にエラーが発生
     */
    public static String createUserSelectTemplate(Context context, Bundle bundle)
            throws IOException {
        String template = readRawResource(context, R.raw.appsso_login_switch);
        // Shared placeholders are filled first, then the alias placeholders that only this page
        // has.
        template = fillTemplate(context, bundle, template);

        String aliasSrc = bundle.getString(ALIAS_SRC);
        String aliasDst = bundle.getString(ALIAS_DST);

        // Font size follows each alias's length: a 12-character alias gives 16px and a
        // 24-character alias gives 13px.
        String aliasSrcFontSize = aliasFontSize(aliasSrc);
        String aliasDstFontSize = aliasFontSize(aliasDst);

        String promoMessage = "このアプリで利用するIDを選択してください。";
        // The aliases are quoted because a '$' or '\' in an ID would otherwise be read as a group
        // reference or an escape. The fixed message and the computed sizes contain neither, so
        // they are passed as they are.
        return template.replaceAll("%switchWords", promoMessage)
                .replaceAll("%alias_src", Matcher.quoteReplacement(aliasSrc))
                .replaceAll("%alias_dst", Matcher.quoteReplacement(aliasDst))
                .replaceAll("%aliasSrcFontSize", aliasSrcFontSize)
                .replaceAll("%aliasDstFontSize", aliasDstFontSize);
    }

    @VisibleForTesting
    @NonNull
    public static String fillTemplate(@NonNull Context context,
                                      @NonNull Bundle bundle,
                                      @NonNull String template) {
        // Any non-null object of another type stored under this key makes the cast throw
        // ClassCastException.
        CustomizeViewInfo info = (CustomizeViewInfo) bundle.getSerializable(CUSTOM_VIEW_INFO);
        if (info == null) {
            info = new CustomizeViewInfo();
            YConnectLogger.info("HtmlTemplateUtil", "Uncustomized view.");
        }

        // The default bitmap is encoded even when a custom path is set, because the argument is
        // evaluated before defaultIfBlank runs.
        String appLogoPath = defaultIfBlank(info.getAppLogoPath(),
                StringUtil.convertBitmap2String(context, R.drawable.appsso_logo));
        String appTitle = defaultIfBlank(info.getAppTitle(), "");
        String imgPath = defaultIfBlank(info.getImgPath(),
                StringUtil.convertBitmap2String(context, R.drawable.appsso_login_illust));
        String promoWords = defaultIfBlank(info.getPromoWords(),
                "Yahoo! JAPAN IDでログインできます");

        // 0 は未設定としてデフォルト値を使う
        int appLogoWidth = info.getAppLogoWidth();
        // Negative sizes are not replaced and reach the HTML as they are, for example "-5px".
        if (appLogoWidth == 0) {
            appLogoWidth = 136;
        }

        int appLogoHeight = info.getAppLogoHeight();
        if (appLogoHeight == 0) {
            appLogoHeight = 34;
        }

        int imgWidth = info.getImgWidth();
        if (imgWidth == 0) {
            imgWidth = 200;
        }

        int imgHeight = info.getImgHeight();
        if (imgHeight == 0) {
            imgHeight = 115;
        }

        int imgPaddingUD = info.getImgPaddingUD();
        if (imgPaddingUD == 0) {
            imgPaddingUD = 12;
        }

        int imgPaddingLR = info.getImgPaddingLR();
        if (imgPaddingLR == 0) {
            imgPaddingLR = 20;
        }

        String btnCharColor = defaultIfBlank(info.getBtnCharColor(), "#fff");
        String btnBgColor = defaultIfBlank(info.getBtnBgColor(), "#21aa99");
        String imgBgColor = defaultIfBlank(info.getImgBgColor(), "#21aa99");

        // Order matters: "%imgWidthLandscape" and "%imgHeightLandscape" are replaced before
        // "%imgWidth" and "%imgHeight". The shorter names are prefixes of the longer ones, so the
        // other order would leave text like "200pxLandscape". Landscape sizes are 60 percent,
        // rounded: 200 gives 120px and 115 gives 69px. "%appsso_y129" always comes from the
        // bundled drawable and cannot be customized.
        return template.replaceAll("%appsso_y129",
                    StringUtil.convertBitmap2String(context, R.drawable.appsso_y129))
                .replaceAll("%appLogoPath", appLogoPath)
                .replaceAll("%appLogoWidth", appLogoWidth + "px")
                .replaceAll("%appLogoHeight", appLogoHeight + "px")
                .replaceAll("%appTitle", Matcher.quoteReplacement(appTitle))
                .replaceAll("%imgPath", imgPath)
                .replaceAll("%imgWidthLandscape", Math.round(imgWidth * 0.6) + "px")
                .replaceAll("%imgWidth", imgWidth + "px")
                .replaceAll("%imgHeightLandscape", Math.round(imgHeight * 0.6) + "px")
                .replaceAll("%imgHeight", imgHeight + "px")
                .replaceAll("%imgPaddingUD", imgPaddingUD + "px")
                .replaceAll("%imgPaddingLR", imgPaddingLR + "px")
                .replaceAll("%imgBgColor", imgBgColor)
                .replaceAll("%promoWords", Matcher.quoteReplacement(promoWords))
                .replaceAll("%btnCharColor", btnCharColor)
                .replaceAll("%btnBgColor", btnBgColor);
    }

    @NonNull
    @VisibleForTesting
    public static String defaultIfBlank(@Nullable final String str,
                                        @NonNull String defaultValue) {
        // Text made only of whitespace counts as blank, so "   " returns defaultValue.
        return str == null || str.trim().length() == 0 ? defaultValue : str;
    }

    /**
     * ID 長に対する ID フォントサイズを返す.
     *
     * ID 長      | フォントサイズ
     * --| --
     * 1〜20       | 16px
     * 21〜26      | 13px
     * それ以外    | 11px
     *
     * @param id ID
     * @return フォントサイズ
     */
    @VisibleForTesting
    public static String aliasFontSize(@NonNull final String id) {
        // Length counts UTF-16 chars. An empty ID falls through to the last branch and gets 11px,
        // the same as IDs longer than 26.
        int length = id.length();
        String fontSize;
        if (1 <= length && length <= 20) {
            fontSize = "16px";
        } else if (21 <= length && length <= 26) {
            fontSize = "13px";
        } else {
            fontSize = "11px";
        }

        return fontSize;
    }

    @VisibleForTesting
    @NonNull
    public static String readRawResource(@NonNull Context context,
                                         @RawRes int resourceId) throws IOException {
        // Both streams are closed only after the loop has read every line.
        InputStream fis = context.getResources().openRawResource(resourceId);
        StringBuilder sb = new StringBuilder();
        // Bytes are decoded with the platform default charset.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fis));
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            // Each line gets "\n", so CRLF endings become LF and the result always ends with a
            // newline.
            sb.append(str).append("\n");
        }
        String result = sb.toString();
        fis.close();
        bufferedReader.close();
        return result;
    }

}
