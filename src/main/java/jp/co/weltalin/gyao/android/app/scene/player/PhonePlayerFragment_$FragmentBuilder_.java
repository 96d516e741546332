/*
 * Builds a PhonePlayerFragment_ and hands it the arguments bundle collected by the builder.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import org.androidannotations.api.builder.FragmentBuilder;

public class PhonePlayerFragment_$FragmentBuilder_ extends FragmentBuilder {

    @Override
    public PhonePlayerFragment build() {
        PhonePlayerFragment_ fragment_ = new PhonePlayerFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}
