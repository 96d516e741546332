package jp.co.weltalin.gyao.android.app.scene.copyrights;

import org.androidannotations.api.builder.FragmentBuilder;

public class CopyrightsFragment_$FragmentBuilder_ extends FragmentBuilder {

    public CopyrightsFragment_$FragmentBuilder_() {
    }

    @Override
    public CopyrightsFragment build() {
        // Always builds the subclass so views are bound and state is saved. Arguments come from
        // the builder.
        CopyrightsFragment_ _fragment = new CopyrightsFragment_();
        _fragment.setArguments(args);
        return _fragment;
    }

}
