/*
 * Concrete service class that fills the annotated fields of TvUpdateRecommendationsService from
 * resources, the application singleton and a TopViewModel instance, and offers intent() to build
 * intents aimed at it.
 */
package jp.co.weltalin.gyao.android.app.service.tvrecommendation;

import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.tvtop.TopViewModel_;

public final class TvUpdateRecommendationsService_
  extends TvUpdateRecommendationsService
{
  public static TvUpdateRecommendationsService_$IntentBuilder_ intent(Context paramContext)
  {
    return new TvUpdateRecommendationsService_$IntentBuilder_(paramContext);
  }
  
  private void init_()
  {
    Resources localResources = getResources();
    this.extraKey = localResources.getString(R.string.extra_key);
    this.maxItems = localResources.getInteger(R.integer.max_items);
    this.application = GyaoApplication_.getInstance();
    this.topViewModel = TopViewModel_.getInstance_(this);
  }
  
  @Override
  public void onCreate()
  {
    // init_ must run before super.onCreate and before any intent is handled, because
    // onHandleIntent reads application, topViewModel, maxItems and extraKey.
    init_();
    super.onCreate();
  }
}
