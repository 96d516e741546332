/*
 * Creates a WebFragment_ and attaches the arguments collected by the FragmentBuilder base.
 */
package jp.co.weltalin.gyao.android.app.scene.web;

import org.androidannotations.api.builder.FragmentBuilder;

public class WebFragment_$FragmentBuilder_
    extends FragmentBuilder<WebFragment_$FragmentBuilder_, WebFragment>
{

    @Override
    public WebFragment build() {
        WebFragment_ fragment_ = new WebFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
