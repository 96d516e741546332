/*
 * Builds a TvTopFragment by creating the TvTopFragment_ subclass and giving it the arguments
 * gathered by FragmentBuilder, so its injection hooks run.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import org.androidannotations.api.builder.FragmentBuilder;

public class TvTopFragment_$FragmentBuilder_ extends FragmentBuilder<TvTopFragment_$FragmentBuilder_, TvTopFragment> {
    @Override
    public TvTopFragment build() {
        TvTopFragment_ fragment_ = new TvTopFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}
