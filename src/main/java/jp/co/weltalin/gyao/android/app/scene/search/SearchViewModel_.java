/*
 * Creates SearchViewModel instances bound to a Context and fills its router, damClient,
 * pageTracker and context fields from that Context; rebind repeats the injection with a new
 * Context.
 */
package jp.co.weltalin.gyao.android.app.scene.search;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.android.app.track.PageTracker_;
import jp.co.weltalin.gyao.foundation.network.DamClient_;

public final class SearchViewModel_ extends SearchViewModel {
  private Context context_;

  private SearchViewModel_(Context context) {
    context_ = context;
    injectBeans();
  }

  public static SearchViewModel_ getInstance_(Context context) {
    return new SearchViewModel_(context);
  }

  /**
   * Every bean is fetched again with the current context_, so calling rebind replaces all four
   * fields.
   */
  private void injectBeans() {
    damClient = DamClient_.getInstance_(context_);
    pageTracker = PageTracker_.getInstance_(context_);
    router = Router_.getInstance_(context_);
    context = context_;
  }

  public void rebind(Context context) {
    context_ = context;
    injectBeans();
  }
}
