/*
 * Creates a TvRowHeaderPresenterSelecter tied to a context and fills headerColor from the header
 * color resource. getInstance_ returns a new instance on each call, and rebind swaps the context
 * and reloads the color from it.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import jp.co.weltalin.gyao.android.app.R;

public final class TvRowHeaderPresenterSelecter_ extends TvRowHeaderPresenterSelecter {
  private Context context_;

  private TvRowHeaderPresenterSelecter_(Context context) {
    context_ = context;
    loadResources();
  }

  public static TvRowHeaderPresenterSelecter_ getInstance_(Context context) {
    return new TvRowHeaderPresenterSelecter_(context);
  }

  private void loadResources() {
    headerColor = ContextCompat.getColor(context_, R.color.header_color);
  }

  public void rebind(Context context) {
    context_ = context;
    loadResources();
  }
}
