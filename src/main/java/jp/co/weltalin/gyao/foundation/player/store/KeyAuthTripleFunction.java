/*
 * An RxJava mapping step that takes a key-auth response from upstream and returns a kotlin Triple
 * of that response, the play key of the key-issue response held since construction, and the held
 * playback response.
 */
package jp.co.weltalin.gyao.foundation.player.store;

import io.reactivex.rxjava3.functions.Function;

import jp.co.weltalin.gyao.foundation.network.playback.store.PlaybackResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.KeyAuthResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.KeyIssueResponse;

import kotlin.Triple;

/**
 * キー認証レスポンスに、再生キーと再生レスポンスを添えて返す。
 */
public final class KeyAuthTripleFunction<T, R> implements Function {

    public final KeyIssueResponse keyIssueResponse;
    public final PlaybackResponse playbackResponse;

    public KeyAuthTripleFunction(KeyIssueResponse keyIssueResponse, PlaybackResponse playbackResponse) {
        this.keyIssueResponse = keyIssueResponse;
        this.playbackResponse = playbackResponse;
    }

    @Override
    public Object apply(Object innerResp) {
        // The raw Function accepts any Object, so this cast throws ClassCastException if upstream
        // emits anything other than a KeyAuthResponse.
        KeyAuthResponse keyAuthResponse = (KeyAuthResponse) innerResp;
        // Only playKey is taken from the key-issue response, and it is read when apply runs, not
        // at construction.
        return new Triple(keyAuthResponse, keyIssueResponse.playKey, playbackResponse);
    }

}
