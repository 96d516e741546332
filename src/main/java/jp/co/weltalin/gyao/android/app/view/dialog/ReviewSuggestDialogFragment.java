/*
 * Shows a dialog that suggests leaving an app review, with the message string resource rendered as
 * HTML. Each outcome (shown, yes, skip, cancel) goes to the event tracker as event "rev_sggt",
 * with the outcome under "kind". Yes hands the configured route URL to the router before
 * dismissing; skip only dismisses.
 */
package jp.co.weltalin.gyao.android.app.view.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.track.EventTracker;
import jp.co.weltalin.gyao.foundation.MapUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.dialog_reviewsuggest)
public class ReviewSuggestDialogFragment extends DialogFragment {
    @Bean Router router;
    @Bean EventTracker eventTracker;
    @StringRes String routeUrl;
    @StringRes String message;
    @ViewById TextView messageView;

    /**
     * Runs once the views are bound, so messageView is non-null here. Because the subclass calls
     * it on every new view, "viewed" is tracked each time the view is created.
     */
    @AfterViews public void onAfterViews() {
        trackEvent("viewed");
        messageView.setText(Html.fromHtml(message));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Click(R.id.yesButton) public void onClickYesButton() {
        trackEvent("click_yes");
        router.route(routeUrl);
        dismiss();
    }

    @Click(R.id.skipButton) public void onClickSkipButton() {
        trackEvent("click_skip");
        dismiss();
    }

    /**
     * Back press or a touch outside the dialog ends up here rather than in a button handler, so
     * cancel is tracked apart from skip.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        trackEvent("cancel");
    }

    /**
     * Passes the key "kind" followed by the value to MapUtil.create; for example, the yes button
     * sends kind "click_yes".
     */
    private void trackEvent(final String kind) {
        eventTracker.event("rev_sggt", MapUtil.create(new String[]{"kind", kind}));
    }
}
