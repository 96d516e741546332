/*
 * A LinearLayoutManager that lays out twice extraSpace pixels beyond each edge of the visible
 * area.
 */
package jp.co.weltalin.android.ads.ui.carousel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends LinearLayoutManager {
    public final int extraSpace;

    public CarouselLayoutManager(Context context, int orientation, boolean reverseLayout, int extraSpace) {
        super(context, orientation, reverseLayout);
        this.extraSpace = extraSpace;
    }

    /**
     * Example: an extraSpace of 150 adds 300 px before and after, so off-screen cells are bound,
     * and start loading their images, before they scroll into view. The state argument is not
     * used.
     */
    @Override
    public void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        // 前後両方向に余分なレイアウト領域を確保する
        extraLayoutSpace[0] = extraLayoutSpace[1] = extraSpace * 2;
    }
}
