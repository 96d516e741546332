/*
 * Intent builder aimed at TvUpdateRecommendationsService_, taking its fluent methods from the
 * AndroidAnnotations ServiceIntentBuilder with the given context.
 */
package jp.co.weltalin.gyao.android.app.service.tvrecommendation;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public class TvUpdateRecommendationsService_$IntentBuilder_
  extends ServiceIntentBuilder<TvUpdateRecommendationsService_$IntentBuilder_>
{
  public TvUpdateRecommendationsService_$IntentBuilder_(Context paramContext)
  {
    super(paramContext, TvUpdateRecommendationsService_.class);
  }
}
