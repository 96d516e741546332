/*
 * A list row presenter whose selection-level handling does nothing, because the override skips the
 * base implementation.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

public class TvListRowPresenter extends ListRowPresenter {

    @Override
    protected void onSelectLevelChanged(RowPresenter.ViewHolder holder) {
        // 選択レベル変化時の処理を無効化
    }
}
