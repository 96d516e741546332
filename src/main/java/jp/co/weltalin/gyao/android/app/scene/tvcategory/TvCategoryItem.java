/*
 * A list cell holding one TextView whose text bind sets; titleView is filled only after the layout
 * is inflated, so bind must not be called before that.
 */
package jp.co.weltalin.gyao.android.app.scene.tvcategory;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * カテゴリーのセル
 */
@EViewGroup(R.layout.item_category)
public class TvCategoryItem extends RelativeLayout
{
    @ViewById TextView titleView;

    TvCategoryItem(Context context) {
        super(context);
    }

    public void bind(String title) {
        titleView.setText(title);
    }
}
