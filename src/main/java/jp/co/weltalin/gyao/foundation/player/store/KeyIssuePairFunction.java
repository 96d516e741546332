/*
 * An RxJava mapping step that pairs each key-issue response from upstream with the playback
 * response held since construction, returning a kotlin Pair in that order.
 */
package jp.co.weltalin.gyao.foundation.player.store;

import io.reactivex.rxjava3.functions.Function;

import jp.co.weltalin.gyao.foundation.network.playback.store.PlaybackResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.KeyIssueResponse;

import kotlin.Pair;

/**
 * キー発行レスポンスを再生レスポンスと組にして返す。
 */
public final class KeyIssuePairFunction<T, R> implements Function {

    public final PlaybackResponse playbackResponse;

    public KeyIssuePairFunction(PlaybackResponse playbackResponse) {
        this.playbackResponse = playbackResponse;
    }

    @Override
    public Object apply(Object innerResp) {
        // The cast fails with ClassCastException if the upstream item is not a KeyIssueResponse.
        KeyIssueResponse keyIssueRes = (KeyIssueResponse) innerResp;
        return new Pair<>(keyIssueRes, playbackResponse);
    }
}
