/*
 * Subclass created through getInstance_ that fills every injected field of InfoViewModel from a
 * Context. The titles and their paired strings come from string resources, along with the icon
 * drawable and the application instance. The Router, DamClient and PageTracker are obtained for
 * the same Context. rebind replaces the Context and re-runs this whole initialization, replacing
 * all of those fields.
 */
package jp.co.weltalin.gyao.android.app.scene.info;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.android.app.track.PageTracker_;
import jp.co.weltalin.gyao.foundation.network.DamClient_;

public final class InfoViewModel_ extends InfoViewModel {

  private Context context_;


  private InfoViewModel_(Context context) {
    super();
    this.context_ = context;
    init_();
  }

  public static InfoViewModel_ getInstance_(Context context) {
    return new InfoViewModel_(context);
  }

  private void init_() {
    Resources resources_ = context_.getResources();
    versionTitle = resources_.getString(R.string.version);
    firstTitle = resources_.getString(R.string.term_of_service);
    // Each title is paired with the resource read right after it, such as term_of_service with
    // term_of_service_url. InfoViewModel passes each such pair into a single Info entry.
    firstSubTitle = resources_.getString(R.string.term_of_service_url);
    secondTitle = resources_.getString(R.string.child_protection);
    secondSubTitle = resources_.getString(R.string.child_protection_url);
    thirdTitle = resources_.getString(R.string.info1);
    thirdSubTitle = resources_.getString(R.string.info1_url);
    fourthTitle = resources_.getString(R.string.info2);
    fourthSubTitle = resources_.getString(R.string.info2_url);
    fifthTitle = resources_.getString(R.string.license);
    fifthSubTitle = resources_.getString(R.string.license_url);
    sixthTitle = resources_.getString(R.string.inquiry);
    sixthSubTitle = resources_.getString(R.string.inquiry_url);
    tvTitle = resources_.getString(R.string.info3);
    tvSubTitle = resources_.getString(R.string.info3_url);
    lastSubTitle = resources_.getString(R.string.how_to_use);
    icon = ContextCompat.getDrawable(context_, R.drawable.ic_launcher);
    application = GyaoApplication_.getInstance();
    router = Router_.getInstance_(context_);
    damClient = DamClient_.getInstance_(context_);
    pageTracker = PageTracker_.getInstance_(context_);
    // context_ is this class's own copy of the Context; it is assigned here to the inherited
    // context field that InfoViewModel uses.
    context = context_;
  }

  public void rebind(Context context) {
    this.context_ = context;
    init_();
  }

}
