/*
 * Loads the device list through DamClient and exposes it, a loading flag and two error streams as
 * observables for the screen. fetch and deleteItem each set loading to true and add their request
 * to one CompositeSubscription, which onDestroy clears. Devices and loading are BehaviorSubjects,
 * so a late subscriber gets the latest value. The error streams are PublishSubjects, so an error
 * raised while nothing is subscribed is lost.
 */
package jp.co.weltalin.gyao.android.app.scene.devices;

import android.os.Bundle;

import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.value.Device;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * The old registered-devices screen: the user's devices, loaded on start and again after each
 * removal, with the load and the removal errors apart.
 */
@EBean
public class DevicesViewModel extends ViewModel {

    static final String TITLE_KEY = "TITLE";

    @Bean
    DamClient damClient;

    private String title = "";

    private final BehaviorSubject<List<Device>> devicesSubject = BehaviorSubject.create();
    /**
     * Seeded with false, so a subscriber sees "not loading" until a request starts.
     */
    private final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create(false);
    private final PublishSubject<DamClient.DamException> errorSubject = PublishSubject.create();
    private final PublishSubject<DamClient.DamException> deleteErrorSubject = PublishSubject.create();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public static Bundle bundle(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        return bundle;
    }

    @Override
    public void setBundle(Bundle bundle) {
        // A null bundle is replaced with an empty one, and title then falls back to the empty
        // string.
        super.setBundle(bundle == null ? new Bundle() : bundle);
        title = getBundle().getString(TITLE_KEY, "");
    }

    public String getTitle() {
        return title;
    }

    public Observable<List<Device>> devices() {
        return devicesSubject.asObservable();
    }

    public Observable<Boolean> loading() {
        return loadingSubject.asObservable();
    }

    public Observable<DamClient.DamException> error() {
        return errorSubject.asObservable();
    }

    public Observable<DamClient.DamException> deleteError() {
        return deleteErrorSubject.asObservable();
    }

    @Override
    public void onAfterInject() {
        fetch();
    }

    private void fetch() {
        loadingSubject.onNext(true);
        // doOnTerminate resets loading on both completion and error. A success emits the response
        // body, and a failure is wrapped by DamException.from and sent to error.
        subscriptions.add(damClient.getDeviceList(damClient.buildDeviceListPath(null))
                .map(HttpResponse::getBody)
                .doOnTerminate(() -> loadingSubject.onNext(false))
                .subscribe(devicesSubject::onNext,
                        throwable -> errorSubject.onNext(DamClient.DamException.from(throwable))));
    }

    /** Removes the device's registration, then loads the list again. */
    public void deleteItem(Device device) {
        loadingSubject.onNext(true);
        // On success, loading is not reset here: fetch sets it true again and clears it when the
        // reload ends, so the flag stays true from the removal through the reload. On failure,
        // doOnError clears it before the error reaches deleteError.
        subscriptions.add(damClient.deleteDevice(damClient.buildDevicePath(device.getToken()))
                .doOnError(throwable -> loadingSubject.onNext(false))
                .subscribe(response -> fetch(),
                        throwable -> deleteErrorSubject.onNext(DamClient.DamException.from(throwable))));
    }

    @Override
    public void onDestroy() {
        // clear unsubscribes the pending requests, so their results no longer reach the subjects,
        // and the composite stays usable for later adds.
        subscriptions.clear();
    }
}
