/*
 * Shows the generated dialog on a plain activity and clicks its yes button. A TestObserver on the
 * router's scene stream records what the click emits, and the test expects exactly one WebParams
 * whose URL is the app's store page.
 */
package jp.co.weltalin.gyao.android.app.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import io.reactivex.rxjava3.observers.TestObserver;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.android.app.scene.SceneParams;
import jp.co.weltalin.gyao.android.app.ui.web.WebParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The old review suggestion: its yes button opens the app's store page in the app's web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewSuggestDialogFragmentTest {

    @Test
    public void yesOpensTheStorePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Subscribing before the click is what lets the observer record the emission. Any scene
        // emitted before this line would not be seen.
        TestObserver<SceneParams> scenes = Router_.getInstance_(activity).sceneParams().test();
        ReviewSuggestDialogFragment_ dialog = new ReviewSuggestDialogFragment_();
        // The dialog is shown through the platform fragment manager, not the support one.
        dialog.show(activity.getFragmentManager(), "review");
        // Idling runs the show transaction, so getDialog below returns the created dialog.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getDialog().findViewById(R.id.yesButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        scenes.assertValueCount(1);
        // The cast assumes the single scene is web params; any other type throws
        // ClassCastException instead of failing the assertion.
        assertEquals("https://play.google.com/store/apps/details?id=jp.co.weltalin.gyao.android.app",
                ((WebParams) scenes.values().get(0)).getUrl());
    }
}
