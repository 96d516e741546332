/*
 * Creates FeatureViewModel instances and fills their dependency fields from one owner context.
 */
package jp.co.weltalin.gyao.android.app.scene.feature;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.android.app.track.EventTracker_;
import jp.co.weltalin.gyao.foundation.network.DamClient_;

public final class FeatureViewModel_ extends FeatureViewModel {
  private Context ownerContext;

  private FeatureViewModel_(Context context) {
    ownerContext = context;
    init_();
  }

  public static FeatureViewModel_ getInstance_(Context context) {
    return new FeatureViewModel_(context);
  }

  private void init_() {
    damClient = DamClient_.getInstance_(ownerContext);
    router = Router_.getInstance_(ownerContext);
    eventTracker = EventTracker_.getInstance_(ownerContext);
    context = ownerContext;
  }

  /**
   * Swaps the owner context and reloads every dependency from it, replacing context too.
   */
  public void rebind(Context context) {
    ownerContext = context;
    init_();
  }
}
