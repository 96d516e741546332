/*
 * Builds an ArrivalsFragment_ that carries the arguments collected by the FragmentBuilder base; no
 * arrivals-specific arguments are added.
 */
package jp.co.weltalin.gyao.android.app.scene.arrivals;

import org.androidannotations.api.builder.FragmentBuilder;

public class ArrivalsFragment_$FragmentBuilder_
    extends FragmentBuilder
{


    @Override
    public ArrivalsFragment build() {
        ArrivalsFragment_ fragment = new ArrivalsFragment_();
        fragment.setArguments(args);
        return fragment;
    }

}
