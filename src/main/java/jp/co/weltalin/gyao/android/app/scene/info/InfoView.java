/*
 * Row view for one Info: fills in the title and subtitle text, and shows the item's icon or hides
 * the icon view when there is none. InfoView_ sets the three child views once its layout is
 * inflated, so bind must not run before that.
 */
package jp.co.weltalin.gyao.android.app.scene.info;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.value.Info;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.info_item)
public class InfoView extends RelativeLayout {
  @ViewById TextView titleView;
  @ViewById TextView subTitleView;
  @ViewById ImageView iconView;

  public InfoView(Context context) {
    super(context);
  }

  public void bind(Info info) {
    titleView.setText(info.getTitle());
    subTitleView.setText(info.getSubTitle());

    if (info.getIcon() != null) {
      iconView.setImageDrawable(info.getIcon());
    } else {
      iconView.setVisibility(GONE);
    }
  }
}
