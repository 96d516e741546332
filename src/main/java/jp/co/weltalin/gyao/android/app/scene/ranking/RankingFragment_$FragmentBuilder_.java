/*
 * Builds a RankingFragment_ carrying the builder's argument bundle, so the fragment gets that
 * subclass's view wiring.
 */
package jp.co.weltalin.gyao.android.app.scene.ranking;

import org.androidannotations.api.builder.FragmentBuilder;

public class RankingFragment_$FragmentBuilder_
    extends FragmentBuilder
{


    @Override
    public RankingFragment build() {
        RankingFragment_ fragment_ = new RankingFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
