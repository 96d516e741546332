/*
 * Creates a SubcategoryFragment_ and attaches the builder's accumulated argument bundle to it.
 */
package jp.co.weltalin.gyao.android.app.scene.subcategory;

import org.androidannotations.api.builder.FragmentBuilder;

public class SubcategoryFragment_$FragmentBuilder_ extends FragmentBuilder {
  @Override
  public SubcategoryFragment build() {
    SubcategoryFragment_ fragment_ = new SubcategoryFragment_();
    fragment_.setArguments(args);
    return fragment_;
  }
}
