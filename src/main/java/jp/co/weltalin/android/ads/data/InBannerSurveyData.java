/*
 * Mutable data tree for an ad delivery response: a list of named sections, each holding a list of
 * items, plus a string map of extras, a count, a loaded flag and two mark bitmaps filled with
 * defaults. No method here derives count from the sections or items, or sets loaded on its own.
 * Whatever fills the object must set both of them explicitly.
 */
package jp.co.weltalin.android.ads.data;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.ads.factory.DefaultAdMarkImages;
import jp.co.weltalin.android.ads.sharedlib.util.ErrorValue;

/**
 * 広告配信情報のデータオブジェクトクラス
 *
 *
 */
public class InBannerSurveyData {

    public List<AdSection> sections = new ArrayList<>();
    public Map<String, String> extras = new HashMap<>();
    public int count = 0;
    public boolean loaded = false;

    /**
     * These initializers run for every new instance, so each construction calls both
     * DefaultAdMarkImages getters. There are no setters, so other images can only be put in through the
     * public fields.
     */
    public Bitmap adIconBitmap = DefaultAdMarkImages.getDefaultIcon();
    public Bitmap adLogoBitmap = DefaultAdMarkImages.getDefaultLogo();

    /**
     * Stores the given list reference as it is. A null argument makes getSections return null, and
     * later edits to the caller's list show up here.
     */
    public void setSections(List<AdSection> sections) {
        this.sections = sections;
    }

    public int getCount() {
        return count;
    }

    public List<AdSection> getSections() {
        return sections;
    }

    public Bitmap getAdLogoBitmap() {
        return adLogoBitmap;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Bitmap getAdIconBitmap() {
        return adIconBitmap;
    }

    public void setLoaded(final boolean loaded) {
        this.loaded = loaded;
    }

    public static class AdSection {
        /**
         * Unset names, titles and descriptions read as ErrorValue.STRING rather than null.
         */
        public String name = ErrorValue.STRING;
        public List<AdItem> items = new ArrayList<>();

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public List<AdItem> getItems() {
            return items;
        }

        public void setItems(final List<AdItem> items) {
            this.items = items;
        }
    }

    public static class AdItem {
        public String title = ErrorValue.STRING;
        public String description = ErrorValue.STRING;
        /**
         * index starts at -1 and priority at 1. Neither has a setter, so only direct field writes
         * change them.
         */
        public int index = -1;
        public int priority = 1;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
