package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.content.Context;

/**
 * The bean of TvListRowPresenter: each call builds a new presenter.
 */
public final class TvListRowPresenter_ extends TvListRowPresenter {
    private Context context_;

    private TvListRowPresenter_(Context context) {
        context_ = context;
    }

    public static TvListRowPresenter_ getInstance_(Context context) {
        return new TvListRowPresenter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
    }
}
