package jp.co.weltalin.yconnect.sso;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

/**
 * A builder class for the customized view of App-SSO
 *  How to use this class:
 *     CustomizeViewBuilder builder = new CustomizeViewBuilder.Builder(getContext())
 *             .setAppLogo("resources://logo.png")
 *             .setAppTitle("Sample Application")
 *             .setBtnBgColor("#ff0000")
 *             .setBtnCharColor("#ffffff")
 *             .setImg("https://example.com/sso.png", 97, 159)
 *             .setImgBgColor("#000000")
 *             .setPromoWords("Login with Yahoo! JAPAN ID.")
 *             .build();
 *
 */

public class CustomizeViewBuilder {

    /**
     * This holds the Builder's own info object, not a copy. Setters called on the Builder after
     * build also change what this returns.
     */
    public CustomizeViewInfo viewInfo;

    public CustomizeViewInfo getCustomizeViewInfo() {
        return viewInfo;
    }

    /**
     * The constructor. Instances are created by the Builder.
     */
    private CustomizeViewBuilder(Builder builder) {
        this.viewInfo = builder.info;
    }

    /**
     * Builder used to build {@link CustomizeViewBuilder}
     */
    public static class Builder {
        public CustomizeViewInfo info;
        public Context context;

        /**
         * Initialize CustomizeViewBuilder in this method.
         */
        public Builder(@NonNull Context context) {
            // Generate class.
            info = new CustomizeViewInfo();
            // Only the application context is kept, so the Builder never holds a reference to an
            // Activity passed in.
            this.context = context.getApplicationContext();
        }

        @VisibleForTesting
        public String toHexColor(@ColorRes int color) {
            final int colorInt = ContextCompat.getColor(context, color);
            // Alpha is dropped and leading zeros are padded. 0xFFFF0000 gives "#ff0000",
            // 0xFF00FF00 gives "#00ff00" and 0xFF0000FF gives "#0000ff".
            return String.format("#%06x", colorInt & 0x00ffffff);
        }

        /**
         * Set background color in hex, format is "#RRGGBB" (e.g. "#ffffff");
         * @param color background color in hex
         * @return
         */
        public Builder setBtnBgColor(@NonNull String color) {
            // The string is stored without any format check.
            info.setBtnBgColor(color);
            return this;
        }

        /**
         * Set background color in resource.
         * @param color color id (e.g. R.color.xxxx)
         * @return
         */
        public Builder setBtnBgColor(@ColorRes int color) {
            info.setBtnBgColor(toHexColor(color));
            return this;
        }

        /**
         * Set character color in hex, format is "#RRGGBB" (e.g. "#ffffff");
         * @param color character color in hex
         * @return
         */
        public Builder setBtnCharColor(@NonNull String color) {
            info.setBtnCharColor(color);
            return this;
        }

        /**
         * Set character color in resource.
         * @param color color id (e.g. R.color.xxxx)
         * @return
         */
        public Builder setBtnCharColor(@ColorRes int color) {
            info.setBtnCharColor(toHexColor(color));
            return this;
        }

        /**
         * Set the application name.
         * @param title
         * @return
         */
        public Builder setAppTitle(@NonNull String title) {
            info.setAppTitle(title);
            return this;
        }

        /**
         * Set the path of a application-logo
         * @param logoPath url of a image
         * @param widthHeight the number of args should be in the range 1-2.
         *                    if args have only 1 value, it is used as width
         *                    if args have 2 values, they are used as width and height
         * @return
         */
        public Builder setAppLogo(@NonNull String logoPath, @IntRange(from = 1) int... widthHeight) {
            info.setAppLogoPath(logoPath);
            // The cases fall through. Two values set height and then width, and one value sets
            // width only. Zero, three or more values leave both sizes as they were, which is 0 if
            // never set.
            switch (widthHeight.length) {
                case 2:
                    info.setAppLogoHeight(widthHeight[1]);
                case 1:
                    info.setAppLogoWidth(widthHeight[0]);
                default:
                    return this;
            }
        }

        /**
         * Set background color of the image in hex, format is "#RRGGBB" (e.g. "#ffffff");
         * @param color background color in hex
         * @return
         */
        public Builder setImgBgColor(@NonNull String color) {
            info.setImgBgColor(color);
            return this;
        }

        /**
         * Set the color in resource.
         * @param color color id (e.g. R.color.xxxx)
         * @return
         */
        public Builder setImgBgColor(@ColorRes int color) {
            info.setImgBgColor(toHexColor(color));
            return this;
        }

        /**
         * Set the image path.
         * @param imgPath url of a image
         * @param widthHeight the number of args should be 1, 2 or 4.
         *                    if args have only 1 value, it is used as width.
         *                    if args have 2 values, they are used as width and height.
         *                    if args have 4 values, they are used as width, height, paddingUD, paddingLR in order
         * @return
         */
        public Builder setImg(@NonNull String imgPath, @IntRange(from = 1) int... widthHeight) {
            info.setImgPath(imgPath);
            // The cases fall through. Index 2 is paddingUD and index 3 is paddingLR. Example:
            // setImg(p, 97, 159) sets width 97 and height 159. Three, or five and more, values set
            // only the path.
            switch (widthHeight.length) {
                case 4:
                    info.setImgPaddingLR(widthHeight[3]);
                    info.setImgPaddingUD(widthHeight[2]);
                case 2:
                    info.setImgHeight(widthHeight[1]);
                case 1:
                    info.setImgWidth(widthHeight[0]);
                default:
                    return this;
            }
        }

        /**
         * Set the changing promotion words.
         * @param words promotion words
         * @return
         */
        public Builder setPromoWords(@NonNull String words) {
            info.setPromoWords(words);
            return this;
        }

        /**
         * Set the StatusBar light or dark
         * @param lightFlag true then light, false then dark
         * @return
         */
        public Builder setLightStatusBar(boolean lightFlag) {
            info.setLightStatusBar(lightFlag);
            return this;
        }

        /**
         * Build the CustomizeViewBuilder.
         * @return newly constructed CustomizeViewBuilder object
         */
        public CustomizeViewBuilder build() {
            // Each build wraps the same info object, so two builds from one Builder share state.
            return new CustomizeViewBuilder(this);
        }
    }

}
