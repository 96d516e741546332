/*
 * Creates a TvTopGridItemPresenter tied to a context and fills its label, margins and background
 * from resources. getInstance_ returns a new instance on every call. rebind switches to another
 * context and reloads all four values from it.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import jp.co.weltalin.gyao.android.app.R;

public final class TvTopGridItemPresenter_ extends TvTopGridItemPresenter {
  private Context context_;

  private TvTopGridItemPresenter_(Context context) {
    context_ = context;
    loadResources();
  }

  public static TvTopGridItemPresenter_ getInstance_(Context context) {
    return new TvTopGridItemPresenter_(context);
  }

  private void loadResources() {
    Resources resources_ = context_.getResources();
    label = resources_.getString(R.string.label);
    // Dimension values are converted to whole pixels before being stored in the margin fields.
    marginLeft = resources_.getDimensionPixelSize(R.dimen.tv_grid_item_margin_left);
    marginTop = resources_.getDimensionPixelSize(R.dimen.tv_grid_item_margin_top);
    background = ContextCompat.getDrawable(context_, R.drawable.tv_grid_item_background);
  }

  public void rebind(Context context) {
    context_ = context;
    loadResources();
  }
}
