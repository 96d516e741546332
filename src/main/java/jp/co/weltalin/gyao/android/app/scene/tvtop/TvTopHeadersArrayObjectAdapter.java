/*
 * An adapter of header rows built from menu sections, with one ListRow per menu item and an empty
 * child adapter in each row. Parallel url and title lists share the rows' positions, so a position
 * can be turned into a title or category id and a url back into a position.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.tvsearch.TvHeaderItem;
import jp.co.weltalin.gyao.foundation.value.Menu;

public class TvTopHeadersArrayObjectAdapter extends ArrayObjectAdapter {

    ArrayList urls;
    ArrayList titles;

    public TvTopHeadersArrayObjectAdapter() {
        super(new ListRowPresenter());
    }

    public void setMenuList(List<Menu.Section> list) {
        clear();
        urls = new ArrayList();
        titles = new ArrayList();

        // i counts across all sections. For example, sections [A: x, y] and [B: z] give header ids
        // 0, 1 and 2, and z's url sits at index 2.
        int i = 0;
        for (Menu.Section section : list) {
            for (Menu.Item item : section.getItemList()) {
                String url = item.getUrl();
                final TvHeaderItem header = new TvHeaderItem(i, item.getTitle(), null, url);
                add(new ListRow(header, new ArrayObjectAdapter(new ListRowPresenter())));

                urls.add(url);
                titles.add(item.getTitle());

                i++;
            }
        }
    }

    /**
     * Returns -1 for an unknown url and the first position for a duplicate url. setMenuList must
     * have run first.
     */
    public int getHeaderPosition(String url) {
        return urls.indexOf(url);
    }

    public String getTitle(int pos) {
        return (String) titles.get(pos);
    }

    public String getCategoryId(int pos) {
        // Strips the fixed category-link prefix and returns the id that follows it. A url without
        // the prefix comes back unchanged.
        return ((String) urls.get(pos)).replace("yjgyao://ct/", "");
    }
}
