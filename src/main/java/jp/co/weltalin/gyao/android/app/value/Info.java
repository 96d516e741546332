/*
 * Holds a title, subtitle and URL with an optional Drawable icon; the three-argument constructor
 * leaves the icon null. equals, hashCode and toString cover all four fields.
 */
package jp.co.weltalin.gyao.android.app.value;

import android.graphics.drawable.Drawable;

public final class Info {
    private final String title;
    private final String subTitle;
    private final String url;
    private final Drawable icon;

    public Info(String title, String subTitle, String url, Drawable icon) {
        this.title = title;
        this.subTitle = subTitle;
        this.url = url;
        this.icon = icon;
    }

    public Info(String title, String subTitle, String url) {
        this(title, subTitle, url, null);
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getUrl() {
        return url;
    }

    public Drawable getIcon() {
        return icon;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Info)) {
            return false;
        }
        Info other = (Info) o;
        // Strings are compared null-safely: two nulls match, null against non-null fails, and
        // otherwise String.equals decides.
        if (getTitle() == null ? other.getTitle() != null : !getTitle().equals(other.getTitle())) {
            return false;
        }
        if (getSubTitle() == null ? other.getSubTitle() != null : !getSubTitle().equals(other.getSubTitle())) {
            return false;
        }
        if (getUrl() == null ? other.getUrl() != null : !getUrl().equals(other.getUrl())) {
            return false;
        }
        // Icons match when both are null or when Drawable.equals says so; nothing here compares
        // the image contents.
        return getIcon() == null ? other.getIcon() == null : getIcon().equals(other.getIcon());
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        result = result * prime + (getTitle() == null ? 0 : getTitle().hashCode());
        result = result * prime + (getSubTitle() == null ? 0 : getSubTitle().hashCode());
        result = result * prime + (getUrl() == null ? 0 : getUrl().hashCode());
        // Mixing in the icon's own hashCode keeps hashing in line with the icon check in equals. A
        // null icon adds 0.
        result = result * prime + (getIcon() == null ? 0 : getIcon().hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The icon appears through its own toString, or as "null" for the three-argument
        // constructor.
        return "Info(title=" + getTitle() + ", subTitle=" + getSubTitle() + ", url=" + getUrl() + ", icon=" + getIcon()
                + ")";
    }
}
