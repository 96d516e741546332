/*
 * Runs one authentication flow per launch and then closes itself. A caller builds an intent with
 * one of the create*Intent factories, which store a Mode and, for login or logout, a parameter
 * bundle. onCreate injects the dependencies, reads the mode, and either starts an AuthManager flow
 * tagged with a request code or, for logout, runs a push-service logout chain. When a flow
 * returns, onActivityResult uses that request code to decide whether to log a login event, whether
 * to finish, and whether to open a follow-up URL in MainActivity. The launching intent's extras
 * are the only state the two phases share.
 */
package jp.co.weltalin.gyao.android.app.ui.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.app.notification.YjPushService;
import jp.co.weltalin.gyao.android.app.track.EventTracker;
import jp.co.weltalin.gyao.android.app.ui.login.LoginHelper;
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity;
import jp.co.weltalin.gyao.android.network.NetworkRepository;

import timber.log.Timber;

import unnamed.ErrorConsumer;
import unnamed.LogoutFlatMapper;
import unnamed.PushRegistrationMapper;
import unnamed.TaggedConsumer;

/**
 * Activity for login and logout.
 * 3 modes are supported (Login, Logout, Issue refresh token).
 */
public class AuthActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Request codes are handed to AuthManager with each flow and matched in onActivityResult. The
     * four login codes share one branch there, so they must stay distinct from ISSUE_REFRESH_TOKEN
     * and LOGOUT.
     */
    private static final int REQUEST_ISSUE_REFRESH_TOKEN = 1;
    private static final int REQUEST_ZERO_TAP_LOGIN = 2;
    private static final int REQUEST_DEEP_LINK_LOGIN = 3;
    private static final int REQUEST_PROMOTION_LOGIN = 4;
    private static final int REQUEST_LOGIN = 5;
    private static final int REQUEST_LOGOUT = 6;

    /**
     * These keys are shared by the intent factories and by the readers in onCreate and
     * onActivityResult. The parameter bundles are read back from the launching intent, not from
     * the result data.
     */
    private static final String EXTRA_LOGIN_PARAMS = "login_params";
    private static final String EXTRA_LOGOUT_PARAMS = "logout_params";
    private static final String EXTRA_MODE = "mode";

    /**
     * Stored in the intent as a serializable extra. onCreate casts it back, and a missing value
     * ends the activity.
     */
    public enum Mode {
        ISSUE_REFRESH_TOKEN,
        LOGIN,
        LOGOUT
    }

    /**
     * These fields are set by the component's inject call in onCreate and are not available before
     * it; onActivityResult also relies on authManager and eventTracker.
     */
    @Inject public AuthManager authManager;
    @Inject public YjPushService yjPushService;
    @Inject public EventTracker eventTracker;
    @Inject public NetworkRepository networkRepository;

    /**
     * NEW_TASK lets a non-activity context start this activity. CLEAR_TOP with SINGLE_TOP clears
     * any activities above an existing instance in the task, and that instance receives the intent
     * through onNewIntent instead of being created again. An intent with no mode extra is rejected
     * by onCreate.
     */
    @NonNull
    public static Intent createIntent(@NonNull Context context) {
        Intent intent = new Intent(context, AuthActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @NonNull
    public static Intent createIssueRefreshTokenIntent(@NonNull final Context context) {
        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_MODE, Mode.ISSUE_REFRESH_TOKEN);
        return intent;
    }

    /**
     * The params are flattened with toBundle and rebuilt with LoginParams.fromBundle in both
     * onCreate and onActivityResult.
     */
    @NonNull
    public static Intent createLoginIntent(@NonNull final Context context,
                                           @NonNull LoginParams params) {
        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_MODE, Mode.LOGIN);
        intent.putExtra(EXTRA_LOGIN_PARAMS, params.toBundle());
        return intent;
    }

    @NonNull
    public static Intent createLogoutIntent(@NonNull final Context context,
                                            @NonNull LogoutParams params) {
        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_MODE, Mode.LOGOUT);
        intent.putExtra(EXTRA_LOGOUT_PARAMS, params.toBundle());
        return intent;
    }

    /**
     * Builds a VIEW intent that carries the URL as data but names MainActivity explicitly, so only
     * that activity receives it, and starts it through a TaskStackBuilder.
     */
    public final void openUrl(@NonNull String url) {
        Intent startIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url), this, MainActivity.class);
        TaskStackBuilder.create(this).addNextIntent(startIntent).startActivities();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code before the switch, so the getAccessToken check below comes
        // after it. resultCode and data are never read, and login success is judged by the token
        // alone.
        authManager.loadAccessToken();
        // A request code other than the six constants matches no case and leaves the activity
        // open.
        switch (requestCode) {
            case REQUEST_ISSUE_REFRESH_TOKEN:
                finish();
                break;
            case REQUEST_ZERO_TAP_LOGIN:
            case REQUEST_DEEP_LINK_LOGIN:
            case REQUEST_PROMOTION_LOGIN:
            // Example: a zero-tap login returns with code 2 and lands here. With a token present,
            // it logs the trigger with event "success", finishes, and opens doneUrl if one was
            // given. With no token, it only finishes.
            case REQUEST_LOGIN: {
                LoginParams params = LoginParams.fromBundle(getIntent().getBundleExtra(EXTRA_LOGIN_PARAMS));
                String doneUrl = params.getDoneUrl();
                if (authManager.getAccessToken() != null) {
                    Map<String, String> customParams =
                            Map.of("trigger", params.getTrigger().getValue(), "event", "success");
                    eventTracker.event("login_trigger", customParams);
                    finish();
                    if (doneUrl != null) {
                        openUrl(doneUrl);
                    }
                } else {
                    finish();
                }
            }
            break;
            // The logout URL is opened after finishing whatever the result was.
            case REQUEST_LOGOUT: {
                finish();
                LogoutParams params = LogoutParams.fromBundle(getIntent().getBundleExtra(EXTRA_LOGOUT_PARAMS));
                openUrl(params.getUrl());
            }
            break;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GyaoApplication.appComponent(this).inject(this);
        Intent intent = getIntent();
        Mode mode = (Mode) intent.getSerializableExtra(EXTRA_MODE);
        // getSerializableExtra gives null when no mode was put, as with a bare createIntent. The
        // error is logged and the activity closes before any flow starts.
        if (mode == null) {
            Timber.e(new IllegalArgumentException("mode must not be null"));
            finish();
            return;
        }
        switch (mode) {
            case ISSUE_REFRESH_TOKEN:
                // Issue refresh token
                authManager.issueRefreshToken(this, REQUEST_ISSUE_REFRESH_TOKEN);
                break;
            case LOGIN: {
                LoginParams params = LoginParams.fromBundle(intent.getBundleExtra(EXTRA_LOGIN_PARAMS));
                LoginParams.Trigger trigger = params.getTrigger();
                // The "view" event is logged before a method is chosen, so every LOGIN launch
                // records one.
                Map<String, String> customParams =
                        Map.of("trigger", trigger.getValue(), "event", "view");
                eventTracker.event("login_trigger", customParams);
                // Login
                switch (params.getMethod()) {
                    case ZEROTAP:
                        // Login by Zero Tap
                        authManager.zeroTapLogin(this, REQUEST_ZERO_TAP_LOGIN);
                        break;
                    case DEEPLINK: {
                        // Login by DeepLink
                        authManager.deepLinkLogin(this, REQUEST_DEEP_LINK_LOGIN, params.getDeepLinkToken(),
                                params.getNonce());
                        break;
                    }
                    case PROMOTION: {
                        // Login by Promotion
                        String logo = LoginHelper.getLogoImagePath(getResources());
                        String image;
                        // The trigger groups in this switch and the next must match. The six
                        // favorite or watch triggers pick the watch image and favorite text,
                        // MENU_PURCHASED picks the purchase pair, and every other trigger picks
                        // the history pair.
                        switch (trigger) {
                            case PLAYER_FAVORITE:
                            case MENU_FAVORITE:
                            case CALENDAR_FAVORITE:
                            case SUBGENRE_FAVORITE:
                            case SEARCH_FAVORITE:
                            case RANKING_WATCH:
                                image = LoginHelper.getWatchImagePath(getResources());
                                break;
                            case MENU_PURCHASED:
                                image = LoginHelper.getPurchaseImagePath(getResources());
                                break;
                            default:
                                image = LoginHelper.getHistoryImagePath(getResources());
                                break;
                        }
                        int errorMessageStringId;
                        switch (trigger) {
                            case PLAYER_FAVORITE:
                            case MENU_FAVORITE:
                            case CALENDAR_FAVORITE:
                            case SUBGENRE_FAVORITE:
                            case SEARCH_FAVORITE:
                            case RANKING_WATCH:
                                errorMessageStringId = R.string.favorite_login_view_text;
                                break;
                            case MENU_PURCHASED:
                                errorMessageStringId = R.string.purchased_view_text;
                                break;
                            default:
                                errorMessageStringId = R.string.history_login_view_text;
                                break;
                        }
                        // At a display density of 1.5 or lower the message is empty. For example,
                        // density 2.0 shows the text chosen above, while 1.5 shows none.
                        String errorMessage =
                                (getResources().getDisplayMetrics().density <= 1.5)
                                        ? ""
                                        : getString(errorMessageStringId);
                        authManager.showLoginPromotion(
                                this, REQUEST_PROMOTION_LOGIN, logo, 136, 37, image, 259, 160,
                                R.color.transparent, R.color.gyao_pink, errorMessage);
                        break;
                    }
                    default:
                        authManager.login(this, REQUEST_LOGIN);
                        break;
                }
            }
            break;
            // The logout chain runs on a new thread and delivers to the main thread. Of the two
            // consumers passed to subscribe, the first receives emitted values and the second
            // receives errors.
            case LOGOUT:
                // Logout
                yjPushService
                        .logout()
                        .flatMap((io.reactivex.rxjava3.functions.Function) PushRegistrationMapper.registrationTokenFunction)
                        .flatMap(new LogoutFlatMapper(this, 1))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new ErrorConsumer(this, 1),
                                new TaggedConsumer(this, 3));
                break;
        }
    }

}
