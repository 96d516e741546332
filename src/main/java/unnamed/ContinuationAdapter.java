package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.rxjava3.functions.BiPredicate;

import jp.co.weltalin.android.voice.ui.VoiceScreenView;
import jp.co.weltalin.android.voice.ui.internal.view.SettingsView;
import jp.co.weltalin.gyao.android.network.ApiFacade;
import jp.co.weltalin.gyao.android.network.ApolloClientFacade;

/**
 * The meaning of target depends on the entry point: a VoiceScreenView for the back button, a
 * facade for retry tests, and a topic string for the continuation.
 */
public final class ContinuationAdapter implements SuccessContinuation, SettingsView.OnBackButtonClickListener, BiPredicate
{
    public final int type;
    public final Object target;

    public ContinuationAdapter(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onBackButtonClick(SettingsView view)
    {
        ((VoiceScreenView) target).dismissSettings();
    }

    @Override
    public boolean test(Object o, Object o1)
    {
        // A type of 2 selects the ApiFacade retry rule; any other type falls back to the
        // ApolloClientFacade rule.
        switch (type)
        {
            case 2:
            {
                ApiFacade facade = (ApiFacade) this.target;
                Integer integer = (Integer) o;
                Throwable throwable = (Throwable) o1;
                return facade.handleAuthError(integer, throwable);
            }
            default:
            {
                ApolloClientFacade facade = (ApolloClientFacade) this.target;
                Integer integer = (Integer) o;
                Throwable throwable = (Throwable) o1;
                return facade.handleAuthError(integer, throwable);
            }
        }
    }

    @Override
    public Task then(Object o)
    {
        // The topic's unsubscribe operation ("U"), through the messaging library's public call.
        return FirebaseMessaging.getInstance().unsubscribeFromTopic((String) this.target);
    }
}
