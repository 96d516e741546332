package unnamed;

import jp.co.weltalin.gyao.android.app.scene.tvtop.BrowseFragment;

// Sets the scale of the browse screen's rows grid; a null scale means the grid's natural size.
public final class RowScaleHandler implements Runnable {
    private final BrowseFragment fragment;
    private final Float scale;

    public RowScaleHandler(BrowseFragment fragment, Float scale) {
        this.fragment = fragment;
        this.scale = scale;
    }

    @Override
    public void run() {
        float value = scale == null ? 1f : scale;
        fragment.rowsFragment.getVerticalGridView().setScaleX(value);
        fragment.rowsFragment.getVerticalGridView().setScaleY(value);
    }
}
