/*
 * Holds one catalog entry: its layout type, position in its section, title, URL, sub text, images,
 * LinkUlt and premium-label flag, all in final fields. It is built either field by field or from a
 * foundation Item. equals, hashCode and toString cover all eight fields, so two items match only
 * when every field agrees.
 */
package jp.co.weltalin.gyao.android.app.value;

import java.util.List;

import jp.co.weltalin.gyao.foundation.value.Item;
import jp.co.weltalin.gyao.foundation.value.LinkUlt;

public final class CatalogItem {
    private final Type type;
    /**
     * Position within the section, stored as given with no range check.
     */
    private final int indexInSection;
    private final String title;
    private final String url;
    private final String subText;
    /**
     * The list is kept by reference, and equals and hashCode read its contents, so changing that
     * list afterwards changes both results.
     */
    private final List imageList;
    private final LinkUlt linkUlt;
    private final boolean premiumLabel;

    public CatalogItem(Type type, int indexInSection, String title, String url, String subText, List imageList, LinkUlt linkUlt, boolean premiumLabel) {
        this.type = type;
        this.indexInSection = indexInSection;
        this.title = title;
        this.url = url;
        this.subText = subText;
        this.imageList = imageList;
        this.linkUlt = linkUlt;
        this.premiumLabel = premiumLabel;
    }

    /**
     * Builds from a feature item: the duration becomes the sub text and the rental requirement
     * becomes the premium label. item must not be null.
     */
    public CatalogItem(Type type, int indexInSection, Item item) {
        this.type = type;
        this.indexInSection = indexInSection;
        this.title = item.getTitle();
        this.url = item.getUrl();
        this.subText = item.getDuration();
        this.imageList = item.getImageList();
        this.linkUlt = item.getLinkUlt();
        this.premiumLabel = item.getRentalRequired();
    }

    public Type getType() {
        return type;
    }

    public int getIndexInSection() {
        return indexInSection;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSubText() {
        return subText;
    }

    public List getImageList() {
        return imageList;
    }

    public LinkUlt getLinkUlt() {
        return linkUlt;
    }

    public boolean hasPremiumLabel() {
        return premiumLabel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CatalogItem)) {
            return false;
        }
        CatalogItem other = (CatalogItem) o;
        // Each object field is compared null-safely: two nulls match, null against non-null fails,
        // and otherwise that field's equals decides.
        if (getType() == null ? other.getType() != null : !getType().equals(other.getType())) {
            return false;
        }
        if (getIndexInSection() != other.getIndexInSection()) {
            return false;
        }
        if (getTitle() == null ? other.getTitle() != null : !getTitle().equals(other.getTitle())) {
            return false;
        }
        if (getUrl() == null ? other.getUrl() != null : !getUrl().equals(other.getUrl())) {
            return false;
        }
        if (getSubText() == null ? other.getSubText() != null : !getSubText().equals(other.getSubText())) {
            return false;
        }
        if (getImageList() == null ? other.getImageList() != null : !getImageList().equals(other.getImageList())) {
            return false;
        }
        if (getLinkUlt() == null ? other.getLinkUlt() != null : !getLinkUlt().equals(other.getLinkUlt())) {
            return false;
        }
        // The flag is read from the field directly; it holds the same value hasPremiumLabel
        // returns.
        return premiumLabel == other.premiumLabel;
    }

    @Override
    public int hashCode() {
        // The hash mixes the fields in declaration order, starting from 1 and multiplying by 59
        // before each add, with null fields adding 0. Overflow wraps as normal int arithmetic.
        final int prime = 59;
        int result = 1;
        result = result * prime + (getType() == null ? 0 : getType().hashCode());
        // The index is added as is, so negative values simply lower the running sum.
        result = result * prime + getIndexInSection();
        result = result * prime + (getTitle() == null ? 0 : getTitle().hashCode());
        result = result * prime + (getUrl() == null ? 0 : getUrl().hashCode());
        result = result * prime + (getSubText() == null ? 0 : getSubText().hashCode());
        result = result * prime + (getImageList() == null ? 0 : getImageList().hashCode());
        result = result * prime + (getLinkUlt() == null ? 0 : getLinkUlt().hashCode());
        // true adds 79 and false adds 97. This is the last step, so two items differing only in
        // the flag get hashes 18 apart.
        result = result * prime + (premiumLabel ? 79 : 97);
        return result;
    }

    @Override
    public String toString() {
        // The flag is printed under the accessor name hasPremiumLabel.
        return "CatalogItem(type=" + getType() + ", indexInSection=" + getIndexInSection() + ", title=" + getTitle()
                + ", url=" + getUrl() + ", subText=" + getSubText() + ", imageList=" + getImageList() + ", linkUlt="
                + getLinkUlt() + ", hasPremiumLabel=" + premiumLabel + ")";
    }

    /**
     * Enum constants are singletons, so the equals check on type reduces to identity.
     */
    public enum Type {
        TEXT, NOTICE, HEADER, JUMBOTRON, LIST, RANKING, LINK, WIDE, SMALL_CARD, MIDDLE_CARD, LARGE_CARD
    }
}
