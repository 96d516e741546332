package jp.co.weltalin.android.ads.ui.carousel;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps by counting items from the last snapped position instead of by scroll distance.
 */
public class PositionSnapHelper extends LinearSnapHelper {
    public int position = 0;

    public int getPosition() {
        return position;
    }

    /**
     * 移動先を強制的に取得する
     * 速いフリックの場合にはitemを二つ分スクロール
     * @param layoutManager LayoutManager
     * @return スナップ対象のポジション
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        boolean forward;
        if (layoutManager.canScrollHorizontally()) {
            forward = velocityX > 0;
        } else {
            forward = velocityY > 0;
        }

        // Speed is taken from velocityX only.
        int vel = Math.abs(velocityX);

        // Above 10000 the target moves two items, above 2000 one item, otherwise the default snap
        // is used. The returned position is not bounded by the item count.
        if (vel > 10000) {
            // 速い
            if (forward) {
                position += 2;
            } else {
                position -= 2;
            }
            return position;
        } else if (vel > 2000) {
            if (forward) {
                position += 1;
            } else {
                position -= 1;
            }
            return position;
        }
        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View view = super.findSnapView(layoutManager);
        if (view != null) {
            // Records the snapped item so the next fling counts from it.
            position = layoutManager.getPosition(view);
        }
        return view;
    }
}
