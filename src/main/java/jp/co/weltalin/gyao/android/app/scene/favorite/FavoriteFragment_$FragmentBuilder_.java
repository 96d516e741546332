/*
 * Builds a FavoriteFragment_ through the AndroidAnnotations fragment builder, attaching the
 * builder's accumulated argument bundle to the new instance.
 */
package jp.co.weltalin.gyao.android.app.scene.favorite;

import org.androidannotations.api.builder.FragmentBuilder;

public class FavoriteFragment_$FragmentBuilder_
    extends FragmentBuilder<FavoriteFragment_$FragmentBuilder_, FavoriteFragment>
{


    @Override
    public FavoriteFragment build() {
        FavoriteFragment_ fragment_ = new FavoriteFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
