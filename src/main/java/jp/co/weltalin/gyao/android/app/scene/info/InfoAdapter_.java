/*
 * Subclass built through getInstance_ that sets the rootContext field from the given Context.
 * rebind swaps in a new Context and repeats that assignment.
 */
package jp.co.weltalin.gyao.android.app.scene.info;

import android.content.Context;

public final class InfoAdapter_ extends InfoAdapter {

  private Context context;


  private InfoAdapter_(Context context) {
    super();
    this.context = context;
    init_();
  }

  public static InfoAdapter_ getInstance_(Context context) {
    return new InfoAdapter_(context);
  }

  private void init_() {
    rootContext = context;
  }

  public void rebind(Context context) {
    this.context = context;
    init_();
  }

}
