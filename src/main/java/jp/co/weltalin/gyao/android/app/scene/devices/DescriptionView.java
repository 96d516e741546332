/*
 * An empty RelativeLayout whose children come from the view_device_description layout, inflated by
 * DescriptionView_; it has no fields or logic.
 */
package jp.co.weltalin.gyao.android.app.scene.devices;

import android.content.Context;
import android.widget.RelativeLayout;

import jp.co.weltalin.gyao.android.app.R;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.view_device_description)
public class DescriptionView
    extends RelativeLayout
{


    public DescriptionView(Context context) {
        super(context);
    }

}
