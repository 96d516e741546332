package jp.co.weltalin.gyao.android.app.scene.player;

import android.app.Fragment;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.DateConverter;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

import rx.subscriptions.CompositeSubscription;

@EFragment(R.layout.description)
public class DescriptionFragment extends Fragment {

    private static final String TAG = DescriptionFragment.class.getName();

    @ViewById
    TextView titleView;

    @ViewById
    TextView longDescriptionView;

    @ViewById
    TextView castHeaderView;

    @ViewById
    TextView creditsView;

    @ViewById
    TextView broadcastDateView;

    @ViewById
    TextView copyrightView;

    @ViewById
    ScrollView scrollView;

    /**
     * Shown in place of the end date when a video has none.
     */
    @StringRes
    String unknownEndDateText;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    Video video;

    public Video getVideo() {
        return video;
    }

    /**
     * Needs a non-null video and bound views; before the view is created or after it is destroyed,
     * the view fields are null.
     */
    public void setView(Video video) {
        this.video = video;

        titleView.setText(video.getTitle());
        longDescriptionView.setText(video.getLongDescription());

        if (video.getCast().isEmpty() && video.getStaff().isEmpty()) {
            castHeaderView.setVisibility(View.GONE);
            creditsView.setVisibility(View.GONE);
        } else {
            // Cast and staff are joined by a blank line only when both are present. For example,
            // cast "A" and staff "B" give "A", a blank line, then "B", while staff alone gives
            // just "B".
            StringBuilder sb = new StringBuilder();
            if (!video.getCast().isEmpty()) {
                sb.append(video.getCast());
            }
            if (!video.getStaff().isEmpty()) {
                if (sb.length() > 0) {
                    sb.append("\n\n");
                }
                sb.append(video.getStaff());
            }

            castHeaderView.setVisibility(View.VISIBLE);
            creditsView.setVisibility(View.VISIBLE);
            creditsView.setText(sb.toString());
        }

        // The period reads start~end; with no end date, it is the converted start date, a tilde,
        // then the unknown end text.
        String endDate = (video.getEndDate() != null) ? DateConverter.convert(video.getEndDate()) : unknownEndDateText;
        broadcastDateView.setText(DateConverter.convert(video.getStartDate()) + "~" + endDate);
        copyrightView.setText(video.getCopyright());

        // Scrolls back to the top, so a newly set video does not open partway down.
        scrollView.setScrollY(0);
    }
}
