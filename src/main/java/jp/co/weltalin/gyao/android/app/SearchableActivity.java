/*
 * Forwards search intents to the TV main screen: the first intent after injection and each later
 * one from onNewIntent go through routeIntent. On a TV device the SearchManager.EXTRA_DATA_KEY
 * extra, which the platform fills from a suggestion's intent-extra-data column, is passed to
 * TvMainActivity_ under the key held in extraKey. On a null intent or a non-TV device the activity
 * just finishes.
 */
package jp.co.weltalin.gyao.android.app;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.res.StringRes;

@EActivity
public class SearchableActivity extends Activity {

    @App
    GyaoApplication gyaoApplication;

    @StringRes
    String extraKey;

    @AfterInject
    void initFromIntent() {
        routeIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        routeIntent(intent);
    }

    private void routeIntent(Intent intent) {
        if(intent != null && GyaoApplication_.isTv(gyaoApplication)) {
            startTvMain(intent.getStringExtra(SearchManager.EXTRA_DATA_KEY));
        } else {
            finish();
        }
    }

    private void startTvMain(String searchedVideoId) {
        Intent intent = new Intent(this, TvMainActivity_.class);
        intent.putExtra(extraKey, searchedVideoId);
        startActivity(intent);
        // Finishing right after the launch keeps this activity out of the back stack behind the TV
        // screen.
        finish();
    }

    @Override
    public boolean onSearchRequested() {
        return super.onSearchRequested();
    }
}
