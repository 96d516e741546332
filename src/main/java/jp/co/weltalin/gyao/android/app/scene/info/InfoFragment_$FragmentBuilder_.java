/*
 * Builder that creates an InfoFragment_ and hands it the arguments Bundle the builder has
 * collected.
 */
package jp.co.weltalin.gyao.android.app.scene.info;

import org.androidannotations.api.builder.FragmentBuilder;

public class InfoFragment_$FragmentBuilder_ extends FragmentBuilder {

    @Override
    public InfoFragment build() {
        InfoFragment_ fragment_ = new InfoFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}
