/*
 * Child fragment showing a no-results TextView. After its views are bound, the text view's width
 * is set to the display width. The search fragment toggles its visibility through setVisivility,
 * checking getResult first.
 */
package jp.co.weltalin.gyao.android.app.scene.tvsearch;

import android.app.Fragment;
import android.graphics.Point;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(2130968650)
public class TvSearchNoDataFragment extends Fragment {
    @ViewById
    TextView resultView;

    @AfterViews
    void setupWidth() {
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        resultView.setWidth(point.x);
    }



    public TextView getResult() {
        return resultView;
    }

    public void setVisivility(int flag) {
        resultView.setVisibility(flag);
    }
}
