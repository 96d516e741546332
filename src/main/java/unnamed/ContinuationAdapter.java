package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.rxjava3.functions.BiPredicate;

import jp.co.weltalin.android.voice.ui.VoiceScreen2;
import jp.co.weltalin.android.voice.ui.internal.view.SettingsView;
import jp.co.weltalin.gyao.android.network.ApiFacade;
import jp.co.weltalin.gyao.android.network.ApolloClientFacade;

/**
 * The meaning of topicName depends on the entry point: a VoiceScreen2 for the back button, a
 * facade for retry tests, and a topic string for the continuation.
 */
public final class ContinuationAdapter implements SuccessContinuation, SettingsView.OnBackButtonClickListener, BiPredicate
{
    public final int type;
    public final Object topicName;

    public ContinuationAdapter(Object topicName, int type)
    {
        this.type = type;
        this.topicName = topicName;
    }

    @Override
    public void onBackButtonClick(SettingsView view)
    {
        ((VoiceScreen2) topicName).hideSettings();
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
                ApiFacade facade = (ApiFacade) this.topicName;
                Integer integer = (Integer) o;
                Throwable throwable = (Throwable) o1;
                ApiFacade.Companion companion = ApiFacade.Companion;
                return ApiRetryRules.shouldRetry(facade, "this$0", integer, "errorCount", throwable, "t", throwable);
            }
            default:
            {
                ApolloClientFacade facade = (ApolloClientFacade) this.topicName;
                Integer integer = (Integer) o;
                Throwable throwable = (Throwable) o1;
                return ApolloRetryRules.shouldRetry(facade, "this$0", integer, "times", throwable, "throwable", throwable);
            }
        }
    }

    @Override
    public Task then(Object o)
    {
        String topicName = (String) this.topicName;
        TaskChannel taskChannel = (TaskChannel)o;
        String scope = FirebaseMessaging.INSTANCE_ID_SCOPE;
        // The payload is queued before a sync is requested, so that sync can pick it up.
        Task<Void> taskResult = taskChannel.enqueue(new TaskPayload("U", topicName));
        taskChannel.startSyncIfNecessary();
        // The returned task is the queued operation's task, not the sync's.
        return taskResult;
    }
}
