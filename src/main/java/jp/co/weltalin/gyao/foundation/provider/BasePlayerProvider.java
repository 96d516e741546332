/*
 * Shared base for player providers, built around a BehaviorSubject of player controllers. The
 * constructor wires four subscriptions to that stream. One pairs each controller with the one
 * before it. The other three switch to the newest controller's state, ad-state and ad-error
 * streams and pass the events to consumers that hold this provider. Those consumers can reach the
 * public listener fields, which the setters fill.
 */
package jp.co.weltalin.gyao.foundation.provider;

import android.content.Context;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import jp.co.weltalin.gyao.foundation.player.AdInsertionPlayerController;

import unnamed.FoundationAdErrorHandler;
import unnamed.AdErrorSelector;
import unnamed.FoundationAdLoadingStarter;
import unnamed.AdStateSelector;
import unnamed.AnticipateScrollHelper;
import unnamed.FoundationErrorHandler;
import unnamed.FoundationEventConsumer3;
import unnamed.PlayerStateSelector;

/**
 * プレイヤーのプロバイダ。基礎クラスとして、プレイヤーコントローラーのイベントなど受け取る仕組みを共通化
 */
public abstract class BasePlayerProvider {
    /**
     * Android Contextオブジェクト
     */
    public Context context;
    /**
     * 生成されたプレイヤーコントローラーを流すSubject
     */
    public BehaviorSubject<AdInsertionPlayerController> playerSubject = BehaviorSubject.create();
    /**
     * プレイヤーの状態変化イベントのリスナー
     */
    public OnStateChangeListener stateChangeListener;
    /**
     * 広告プレイヤーの状態変化イベントのリスナー
     */
    public OnStateChangeListener adStateChangeListener;
    /**
     * Errorリスナー
     */
    public OnErrorListener errorListener;
    /**
     * スケールボタンタップ時のリスナー
     */
    public OnClickScaleButtonListener onClickScaleButtonListener;
    /**
     * 広告詳細ボタンタップ時のリスナー
     */
    public OnClickAdDetailButtonListener onClickAdDetailButtonListener;
    /**
     * 広告アイコンタップ時のリスナー
     */
    public OnClickAdIconListener onClickAdIconListener;

    /**
     * コンストラクタ AndroidContextを受け取る
     *
     * @param context android context
     */
    public BasePlayerProvider(Context context) {
        // super is set up before this line, and the subscriptions below start at once, so a
        // controller already pushed into playerSubject would be delivered to them immediately.
        this.context = context;
        // 直近2件のプレイヤーを組にして監視する
        observePlayers().buffer(2, 1)
                .filter(AnticipateScrollHelper.pairSizePredicate)
                .subscribe(FoundationErrorHandler.pairConsumer);
        // プレイヤーが切り替わるたびにイベントを購読し直す
        observePlayers()
                .switchMap(PlayerStateSelector.INSTANCE)
                .subscribe(new FoundationEventConsumer3(this, 12));
        // switchMap drops the ad-state stream of the previous controller as soon as a new
        // controller arrives, so only the current controller's ad events reach the consumer.
        observePlayers()
                .switchMap(AdStateSelector.INSTANCE)
                .subscribe(new FoundationAdLoadingStarter(this, 10));
        // Ad errors follow the same switching rule: the stream of a replaced controller is no
        // longer observed.
        observePlayers()
                .switchMap(AdErrorSelector.INSTANCE)
                .subscribe(new FoundationAdErrorHandler(this, 10));
    }

    /**
     * プレイヤーのキャンセル（空実装）
     */
    public void cancel() {
    }

    /**
     * 生成されたプレイヤーの通知を購読
     *
     * @return AdInsertionPlayerController
     */
    public Observable<AdInsertionPlayerController> observePlayers() {
        // hide() keeps callers from casting back to the Subject to push values.
        // distinctUntilChanged suppresses a controller equal to the one just emitted, so pushing
        // the same controller twice does not restart the switchMap pipelines. Being a
        // BehaviorSubject, each new subscriber first receives the latest controller.
        return playerSubject.hide().distinctUntilChanged();
    }

    /**
     * 広告プレイヤーの状態変化イベントリスナーセッター
     *
     * @param callback OnStateChangeListener
     */
    public void setOnAdStateChangeListener(OnStateChangeListener callback) {
        // The listener fields are plain assignments: a later call replaces the earlier listener,
        // and passing null clears it.
        adStateChangeListener = callback;
    }

    /**
     * 広告プレイヤーの詳細ボタンタップ時のリスナーセッター
     *
     * @param callback OnClickAdDetailButtonListener
     */
    public void setOnClickAdDetailButtonListener(OnClickAdDetailButtonListener callback) {
        onClickAdDetailButtonListener = callback;
    }

    /**
     * 広告プレイヤーの広告アイコンタップ時のリスナーセッター
     *
     * @param callback OnClickAdIconListener
     */
    public void setOnClickAdIconListener(OnClickAdIconListener callback) {
        onClickAdIconListener = callback;
    }

    /**
     * プレイヤーのスケールボタンタップ時のリスナーセッター
     *
     * @param callback OnClickScaleButtonListener
     */
    public void setOnClickScaleButtonListener(OnClickScaleButtonListener callback) {
        onClickScaleButtonListener = callback;
    }

    /**
     * プレイヤーの状態エラーリスナーセッター
     *
     * @param callback OnErrorListener
     */
    public void setOnErrorListener(OnErrorListener callback) {
        errorListener = callback;
    }

    /**
     * プレイヤーの状態変化リスナーセッター
     *
     * @param callback OnStateChangeListener
     */
    public void setOnStateChangeListener(OnStateChangeListener callback) {
        stateChangeListener = callback;
    }
}
