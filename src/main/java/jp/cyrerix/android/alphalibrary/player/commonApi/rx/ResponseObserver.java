/*
 * Routes an RxJava stream's results and errors into three abstract callbacks that subclasses
 * implement. Each emitted item is passed to onSuccess. Errors are sorted by type: a non-HTTP
 * error, or an HTTP error whose body matches neither known JSON shape, becomes a locally built
 * CommonErrorResponse with code "101", and malformed JSON becomes code "102". An HTTP error body
 * is tried first as CommonErrorResponse and then as AccessTokenErrorResponse. onSubscribe and
 * onComplete do nothing.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.rx;

import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import jp.cyrerix.android.alphalibrary.player.commonApi.entities.ErrorInfo;
import jp.cyrerix.android.alphalibrary.player.commonApi.entities.Status;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.AccessTokenErrorResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.CommonErrorResponse;
import jp.cyrerix.android.alphalibrary.player.util.L;

import retrofit2.HttpException;

/** 共通部品の Rx Observer */
public abstract class ResponseObserver<T> implements Observer<T> {

    /**
     * HTTP status codes are never negative, so -1 marks a response built locally rather than one
     * returned by a server.
     */
    public static final int STATUS_CODE_INTERNAL_ERROR = -1;

    @Override
    public void onSubscribe(final Disposable disposable) {
    }

    public abstract void onSuccess(final T response);

    @Override
    public final void onNext(final T response) {
        onSuccess(response);
    }

    @Override
    public final void onError(final Throwable throwable) {
        if(! (throwable instanceof HttpException)) {
            // Not HttpException:
            L.w("Unknown Error:" + throwable.toString());
            onCommonFailure(throwable, buildErrorResponse("101", "unknown error"));
            return;
        }

        final HttpException httpException = (HttpException) throwable;

        final Gson gson = new Gson();
        // The error body is read into one string so that both Gson attempts below parse the same
        // text.
        final String errorBody = httpException.response().errorBody().source().buffer().readUtf8();

        try {
            // CommonErrorResponse:
            final CommonErrorResponse errorResponse = gson.fromJson(errorBody, CommonErrorResponse.class);
            // A body that parses but has no errorInfo falls through to the token-error check, so
            // the order of these two checks decides which callback runs.
            if(errorResponse != null && errorResponse.errorInfo != null) {
                // CommonErrorResponse:
                onCommonFailure(throwable, errorResponse);
                return;
            }

            // AccessTokenErrorResponse:
            final AccessTokenErrorResponse accessTokenErrorResponse = gson.fromJson(errorBody, AccessTokenErrorResponse.class);
            if(accessTokenErrorResponse != null && accessTokenErrorResponse.error != null) {
                // The status is taken from the HTTP response itself, replacing whatever the JSON
                // parse left in that field.
                accessTokenErrorResponse.status = new Status(httpException.code(), httpException.getMessage());
                onAccessTokenFailure(throwable, accessTokenErrorResponse);
                return;
            }

            // Other Http Error:
            L.w("Unknown Error:" + throwable.toString());
            onCommonFailure(throwable, buildErrorResponse("101", "unknown error"));

        } catch (final JsonSyntaxException e) {
            /** パースエラーが発生 */
            L.w("Parse Error:" + e.toString());
            // A JsonSyntaxException from either parse attempt ends here, so a garbled body always
            // reaches onCommonFailure with code "102".
            onCommonFailure(throwable, buildErrorResponse("102", "parse error"));
        }
    }

    public abstract void onCommonFailure(Throwable throwable, CommonErrorResponse errorResponse);

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public CommonErrorResponse buildErrorResponse(final String errorCode, final String errorMessage) {
        // For example, buildErrorResponse("102", "parse error") yields status -1 with an empty
        // message and ErrorInfo("102", "parse error").
        return new CommonErrorResponse(new Status(STATUS_CODE_INTERNAL_ERROR, ""),
                new ErrorInfo(errorCode, errorMessage));
    }

    public abstract void onAccessTokenFailure(Throwable throwable, AccessTokenErrorResponse errorResponse);

    @Override
    public final void onComplete() {
    }
}
