package jp.co.weltalin.gyao.android.app.scene.devices;

import android.content.Context;
import android.widget.RelativeLayout;

import org.androidannotations.annotations.EViewGroup;

/**
 * Header row with no bound data; its content comes entirely from the layout.
 */
@EViewGroup(2130968643)
public class DescriptionView
    extends RelativeLayout
{


    public DescriptionView(Context context) {
        super(context);
    }

}
