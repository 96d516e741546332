package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

public final class TvTopGridItemPresenter_ extends TvTopGridItemPresenter {
  private Context context_;

  private TvTopGridItemPresenter_(Context context) {
    context_ = context;
    loadResources();
  }

  /**
   * Each call creates a new instance with its own loaded resources.
   */
  public static TvTopGridItemPresenter_ getInstance_(Context context) {
    return new TvTopGridItemPresenter_(context);
  }

  /**
   * Values are read once here. Call rebind with a new context to read them again.
   */
  private void loadResources() {
    Resources resources_ = context_.getResources();
    label = resources_.getString(2131427707);
    marginLeft = resources_.getDimensionPixelSize(2131558734);
    marginTop = resources_.getDimensionPixelSize(2131558735);
    background = ContextCompat.getDrawable(context_, 2130837662);
  }

  public void rebind(Context context) {
    context_ = context;
    loadResources();
  }
}
