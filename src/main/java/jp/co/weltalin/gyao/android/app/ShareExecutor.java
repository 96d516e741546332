/*
 * Opens the system share chooser for a video as plain text: the title, then a localized string and
 * the router's player URL, joined by single spaces. router must be injected, as ShareExecutor_
 * does on construction, before share is called.
 */
package jp.co.weltalin.gyao.android.app;

import android.app.Activity;
import android.support.v4.app.ShareCompat;

import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class ShareExecutor {

    @Bean
    Router router;

    public void share(Video video, Activity activity) {
        ShareCompat.IntentBuilder imageBuilder = ShareCompat.IntentBuilder.from(activity);
        imageBuilder.setChooserTitle(activity.getResources().getString(R.string.title_intent_share));
        String text
                = activity.getResources().getString(R.string.tv_witness) + " " + router.buildHttpPlayerUrl(video);
        imageBuilder.setText(video.getTitle() + " " + text);
        imageBuilder.setType("text/plain");
        imageBuilder.startChooser();
    }
}
