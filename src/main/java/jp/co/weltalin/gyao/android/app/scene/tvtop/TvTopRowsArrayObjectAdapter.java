/*
 * Builds and fills the rows of a Leanback browse list. Each row is a ListRow whose header carries
 * the row's position and title, and whose items sit in a nested ArrayObjectAdapter drawn by
 * TvTopPresenter. Rows must exist before the fill methods can fill them. setRankingVideos,
 * setVideos and setHistoryVideos fill row 0, and setPrograms fills a chosen row. setTopVideos
 * creates one row per section, but only while the adapter is still empty. The fill methods append
 * only the items past the row's current size, so calling one again with a longer list adds just
 * the new tail.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.tvsearch.TvHeaderItem;
import jp.co.weltalin.gyao.foundation.value.Item;
import jp.co.weltalin.gyao.foundation.value.Feature;
import jp.co.weltalin.gyao.foundation.value.Video;

public class TvTopRowsArrayObjectAdapter extends ArrayObjectAdapter {

    public TvTopRowsArrayObjectAdapter(ListRowPresenter presenter) {
        super(presenter);
    }

    /**
     * The header id is size() taken before the add, so rows are numbered 0, 1, 2 in creation
     * order. The row's own adapter is returned so the caller can fill it.
     */
    public ArrayObjectAdapter addRow(String title) {
        ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(new TvTopPresenter());
        TvHeaderItem header = new TvHeaderItem(size(), title, null, "");
        add(new ListRow(header, rowAdapter));
        return rowAdapter;
    }

    public void setRankingVideos(List rankingVideos) {
        ArrayObjectAdapter rowAdapter = getRowAdapter(0);
        if (rowAdapter == null) {
            return;
        }
        // Starts at the row's current count. With 3 items already shown and a 5-item list, only
        // indexes 3 and 4 are added. A shorter or equal list adds nothing, and existing items are
        // never replaced or removed.
        for (int i = rowAdapter.size(); i < rankingVideos.size(); i++) {
            Video video = (Video)rankingVideos.get(i);
            // The rank is the 1-based list position, so index 0 becomes "1." followed by the
            // title.
            rowAdapter.add(toRankedVideo(video, i + 1));
        }
    }

    public void setVideos(List videos) {
        ArrayObjectAdapter rowAdapter = getRowAdapter(0);
        if (rowAdapter == null) {
            return;
        }
        for (int i = rowAdapter.size(); i < videos.size(); i++) {
            rowAdapter.add(videos.get(i));
        }
    }

    // 行が未作成のときだけ、セクションごとに行を追加してアイテムをセット
    public void setTopVideos(List topVideos) {
        // Any existing row, whatever filled it, makes the whole call a no-op, so a second call
        // cannot duplicate the sections.
        if (size() > 0) {
            return;
        }
        // The casts are unchecked: an element that is not a Feature.Section, or a non-Item in a
        // section, fails with ClassCastException here.
        for (Feature.Section section : (List<Feature.Section>)topVideos) {
            ArrayObjectAdapter adapter = addRow(section.getTitle());
            for (Item item : (List<Item>)section.getItemList()) {
                adapter.add(item);
            }
        }
    }

    public void setHistoryVideos(List historyVideos) {
        ArrayObjectAdapter rowAdapter = getRowAdapter(0);
        if (rowAdapter == null) {
            return;
        }
        for (int i = rowAdapter.size(); i < historyVideos.size(); i++) {
            rowAdapter.add(historyVideos.get(i));
        }
    }

    public void setPrograms(List programs, int categoryRowIndex) {
        ArrayObjectAdapter rowAdapter = getRowAdapter(categoryRowIndex);
        if (rowAdapter == null) {
            return;
        }
        for (int i = rowAdapter.size(); i < programs.size(); i++) {
            rowAdapter.add(programs.get(i));
        }
    }

    /**
     * Returns null instead of throwing when index is at or past the row count; the callers treat
     * null as nothing to fill.
     */
    private ArrayObjectAdapter getRowAdapter(int index) {
        if (this.size() <= index) {
            return null;
        }
        return (ArrayObjectAdapter)((ListRow)this.get(index)).getAdapter();
    }

    /**
     * Builds a new Video carrying every field of the input with only the title changed, so the
     * input object is left as it was.
     */
    private Video toRankedVideo(Video video, int ranking) {
        String titleWithRanking = ranking + "." + video.getTitle();
        return new Video(titleWithRanking,
                video.getDuration(),
                video.getServiceId(),
                video.getId(),
                video.getImageList(),
                video.getCatchPhrase(),
                video.getLongDescription(),
                video.getCast(),
                video.getStaff(),
                video.getCopyright(),
                video.getStartDate(),
                video.getEndDate(),
                video.getExpirationDate(),
                video.getVideoUrl(),
                video.getVideoId(),
                video.getWebUrl(),
                video.getLastPlayedPosition(),
                video.externalPlaybackPermission(),
                video.embeddingPermission(),
                video.getInStreamAd(),
                video.concurrencyLimitRequired(),
                video.authRequired(),
                video.getStreamBeacon(),
                video.premiumGyaoMembershipRequired(),
                video.getUlt());
    }
}
