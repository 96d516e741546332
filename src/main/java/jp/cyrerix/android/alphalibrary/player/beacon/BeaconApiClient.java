/*
 * Retrofit client for three beacon POST endpoints, with JSON through Gson and results as RxJava 2
 * Observables. Each public method subscribes on the io scheduler and delivers on the Android main
 * thread.
 */
package jp.cyrerix.android.alphalibrary.player.beacon;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import jp.cyrerix.android.alphalibrary.player.beacon.requests.DoubleViewingRequest;
import jp.cyrerix.android.alphalibrary.player.beacon.requests.SuspendTimeRequest;
import jp.cyrerix.android.alphalibrary.player.beacon.requests.SynchronizeDuringPlaybackRequest;
import jp.cyrerix.android.alphalibrary.player.beacon.responses.DoubleViewingResponse;
import jp.cyrerix.android.alphalibrary.player.beacon.responses.SuspendTimeResponse;
import jp.cyrerix.android.alphalibrary.player.beacon.responses.SynchronizeDuringPlaybackResponse;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class BeaconApiClient {
    public BeaconService api;

    public BeaconApiClient(@NonNull String baseUrl) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // NONE logs nothing; raise the level to see the traffic.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();

        // Endpoint paths begin with '/', so they resolve against the host root and any path in
        // baseUrl is dropped.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // The proxy turns each annotated interface method into an HTTP call.
        api = retrofit.create(BeaconService.class);
    }

    /**
     * The returned Observable is cold: the request is sent on each subscription, off the main
     * thread.
     */
    public Observable<DoubleViewingResponse> checkDoubleViewing(DoubleViewingRequest req) {
        Observable<DoubleViewingResponse> observable = api.checkDoubleViewing(req);
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SuspendTimeResponse> suspendTime(SuspendTimeRequest req) {
        // suspendTime posts to the checkDuringPlayback endpoint.
        Observable<SuspendTimeResponse> observable = api.checkDuringPlayback(req);
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SynchronizeDuringPlaybackResponse> synchronizeDuringPlayback(SynchronizeDuringPlaybackRequest request) {
        Observable<SynchronizeDuringPlaybackResponse> observable = api.synchronizeDuringPlayback(request);
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Endpoint paths and body types; Gson serializes each body and parses each response.
     */
    public interface BeaconService {
        @POST("/checkDuringPlayback")
        Observable<SuspendTimeResponse> checkDuringPlayback(@Body SuspendTimeRequest req);

        @POST("/checkDoubleViewing")
        Observable<DoubleViewingResponse> checkDoubleViewing(@Body DoubleViewingRequest req);

        @POST("/synchronizeDuringPlayback")
        Observable<SynchronizeDuringPlaybackResponse> synchronizeDuringPlayback(@Body SynchronizeDuringPlaybackRequest request);
    }
}
