package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.weltalin.gyao.android.app.track.PageTracker;
import jp.co.weltalin.gyao.android.app.track.PageTracker_;
import jp.co.weltalin.gyao.foundation.value.PageUlt;

// What one feature tab reports when it is shown: its ad space, page ULT and the link ULTs it
// lists, with the page tracker that sends them.
public final class FeatureTabTracking {
    private final PageTracker pageTracker;
    private final String spaceId;
    private final PageUlt pageUlt;
    private final List linkUlts;

    public FeatureTabTracking(Context context, String spaceId, PageUlt pageUlt, List linkUlts) {
        this.pageTracker = PageTracker_.getInstance_(context);
        this.spaceId = spaceId;
        this.pageUlt = pageUlt;
        this.linkUlts = linkUlts;
    }

    // One empty entry per tab, replaced as each tab's data arrives.
    public static List<FeatureTabTracking> createList(Context context, int size) {
        List<FeatureTabTracking> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(new FeatureTabTracking(context, "", null, Collections.emptyList()));
        }
        return list;
    }

    public PageTracker getPageTracker() {
        return pageTracker;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public PageUlt getPageUlt() {
        return pageUlt;
    }

    public List<jp.co.weltalin.gyao.foundation.value.LinkUlt> getLinkUlts() {
        return linkUlts;
    }
}
