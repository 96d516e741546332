/*
 * Turns an Apollo call into an RxJava Observable source. Each subscription builds its own copy of
 * the call, sets a disposable wrapping that copy, and only then enqueues the copy with a callback
 * that reports to the emitter.
 */
package unnamed;

import com.apollographql.apollo.ApolloCall;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class ApolloCallObservable implements ObservableOnSubscribe {
  public final ApolloCall apolloCall;

  public ApolloCallObservable(final ApolloCall apolloCall) {
    this.apolloCall = apolloCall;
  }

  @Override
  public final void subscribe(final ObservableEmitter emitter) {
    // Rebuilding through toBuilder gives every subscriber a separate call object, so repeated
    // subscriptions never share or reuse one call.
    final ApolloCall call = this.apolloCall.toBuilder().build();
    final CallDisposable disposable = new CallDisposable(call);
    emitter.setDisposable(disposable);
    call.enqueue(new EmitterCallback(emitter));
  }
}
