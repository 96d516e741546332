/*
 * Builds a TvCategoryFragment_ rather than the plain TvCategoryFragment, handing it the builder's
 * argument Bundle.
 */
package jp.co.weltalin.gyao.android.app.scene.tvcategory;

import org.androidannotations.api.builder.FragmentBuilder;

public class TvCategoryFragment_$FragmentBuilder_
    extends FragmentBuilder<TvCategoryFragment_$FragmentBuilder_, TvCategoryFragment>
{
    @Override
    public TvCategoryFragment build() {
        TvCategoryFragment_ fragment_ = new TvCategoryFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}
