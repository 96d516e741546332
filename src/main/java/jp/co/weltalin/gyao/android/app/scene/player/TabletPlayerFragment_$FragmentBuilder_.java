/*
 * Creates the fragment as its TabletPlayerFragment_ subclass and gives it the arguments collected
 * through the FragmentBuilder base class.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import org.androidannotations.api.builder.FragmentBuilder;

public class TabletPlayerFragment_$FragmentBuilder_ extends FragmentBuilder {
    @Override
    public TabletPlayerFragment build() {
        TabletPlayerFragment_ fragment = new TabletPlayerFragment_();
        fragment.setArguments(args);
        return fragment;
    }
}
