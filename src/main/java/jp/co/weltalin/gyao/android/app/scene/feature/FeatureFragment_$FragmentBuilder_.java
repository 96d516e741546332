/*
 * Creates a FeatureFragment_ carrying the builder's argument bundle; it is obtained through
 * FeatureFragment_.builder().
 */
package jp.co.weltalin.gyao.android.app.scene.feature;

import org.androidannotations.api.builder.FragmentBuilder;

public class FeatureFragment_$FragmentBuilder_ extends FragmentBuilder {

    @Override
    public FeatureFragment build() {
        FeatureFragment_ fragment = new FeatureFragment_();
        fragment.setArguments(args);
        return fragment;
    }
}
