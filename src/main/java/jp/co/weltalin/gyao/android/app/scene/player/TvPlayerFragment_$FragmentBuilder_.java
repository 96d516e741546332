/*
 * Builds a TvPlayerFragment by creating the generated TvPlayerFragment_ subclass and giving it the
 * arguments gathered by the AndroidAnnotations FragmentBuilder.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import org.androidannotations.api.builder.FragmentBuilder;

public class TvPlayerFragment_$FragmentBuilder_
    extends FragmentBuilder<TvPlayerFragment_$FragmentBuilder_, TvPlayerFragment>
{


    @Override
    public TvPlayerFragment build() {
        TvPlayerFragment_ fragment_ = new TvPlayerFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
