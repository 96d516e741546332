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

        // Speed is taken from the velocity along the scroll axis.
        int vel = Math.abs(layoutManager.canScrollHorizontally() ? velocityX : velocityY);

        // Above 10000 the target moves two items, above 2000 one item, otherwise the default snap
        // is used. The returned position stays between the first and the last item.
        if (vel > 10000) {
            // 速い
            if (forward) {
                position = Math.min(position + 2, layoutManager.getItemCount() - 1);
            } else {
                position = Math.max(position - 2, 0);
            }
            return position;
        } else if (vel > 2000) {
            if (forward) {
                position = Math.min(position + 1, layoutManager.getItemCount() - 1);
            } else {
                position = Math.max(position - 1, 0);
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
