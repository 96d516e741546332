/*
 * Carries the state of an asynchronous ForceUpdate operation together with its data or its failure
 * cause. The factories fix the usual combinations: success with data, failed with a
 * ForceUpdateException, and loading with neither.
 */
package jp.co.weltalin.android.forceupdate.vo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.weltalin.android.forceupdate.exception.ForceUpdateException;

/**
 * ForceUpdateの非同期処理の状態を通知するクラス。
 */
public class Result<T> {
    public final State state;
    public final T data;
    public final ForceUpdateException cause;

    public Result(@NonNull State state, @Nullable T data, @Nullable ForceUpdateException cause) {
        this.state = state;
        this.data = data;
        this.cause = cause;
    }

    @NonNull
    public static <T> Result<T> success(@NonNull T data) {
        return new Result<>(State.SUCCESS, data, null);
    }

    @NonNull
    public static <T> Result<T> failed(@NonNull ForceUpdateException cause) {
        return new Result<>(State.FAILED, null, cause);
    }

    @NonNull
    public static <T> Result<T> loading() {
        return new Result<>(State.LOADING, null, null);
    }

    /**
     * @return SUCCESS状態ならtrue, それ以外ならfalse
     */
    public boolean isSuccessful() {
        return state == State.SUCCESS;
    }

    /**
     * @return FAILED状態ならtrue
     */
    public boolean hasError() {
        return state == State.FAILED;
    }

    /**
     * @return データを持っていればtrue
     */
    public boolean hasData() {
        // Checks only data and not state, so a Result built directly with the constructor can
        // report data in any state.
        return data != null;
    }

    @NonNull
    public State getState() {
        return state;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Nullable
    public ForceUpdateException getCause() {
        return cause;
    }

    /**
     * LOADING marks work still in progress. Only SUCCESS and FAILED are answered by isSuccessful
     * and hasError.
     */
    public enum State {
        LOADING,
        SUCCESS,
        FAILED
    }
}
