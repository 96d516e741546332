/*
 * Builds TvSearchFragment_ instances and hands each the argument bundle collected by the
 * FragmentBuilder base through setArguments.
 */
package jp.co.weltalin.gyao.android.app.scene.tvsearch;

import org.androidannotations.api.builder.FragmentBuilder;

public class TvSearchFragment_$FragmentBuilder_
    extends FragmentBuilder<TvSearchFragment_$FragmentBuilder_, TvSearchFragment>
{


    @Override
    public TvSearchFragment build() {
        TvSearchFragment_ fragment_ = new TvSearchFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
