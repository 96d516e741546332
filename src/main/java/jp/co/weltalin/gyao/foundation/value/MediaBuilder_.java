/*
 * Concrete bean for MediaBuilder: getInstance_ makes a fresh instance on each call, and init_ sets
 * connectivity and context from the given Context, running again on rebind.
 */
package jp.co.weltalin.gyao.foundation.value;

import android.content.Context;

import jp.co.weltalin.gyao.foundation.network.Connectivity_;

public final class MediaBuilder_ extends MediaBuilder {
  private Context context_;

  private MediaBuilder_(Context context_) {
    this.context_ = context_;
    init_();
  }

  public static MediaBuilder_ getInstance_(Context context) {
    return new MediaBuilder_(context);
  }

  private void init_() {
    connectivity = Connectivity_.getInstance_(context_);
    context = context_;
  }

  public void rebind(Context context_) {
    this.context_ = context_;
    init_();
  }
}
