package jp.co.weltalin.gyao.android.app.scene.copyrights;

import android.content.Context;
import android.os.Bundle;

import com.smrtbeat.SmartBeat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.track.PageTracker;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.value.Ad;

import lombok.Cleanup;
import lombok.SneakyThrows;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

@EBean
public class CopyrightsViewModel
        extends
        ViewModel
{

    @Bean
    DamClient damClient;
    @Bean
    PageTracker pageTracker;
    @RootContext
    Context context;

    private final CompositeSubscription subscriptions;

    private String text = "";

    /**
     * PublishSubject does not replay, so the subscription made in onAfterInject must exist before
     * onAfterViews calls onNext.
     */
    private PublishSubject<Object> readySubject;

    public CopyrightsViewModel() {
        readySubject = PublishSubject.create();
        subscriptions = new CompositeSubscription();
    }

    public static Bundle bundle() {
        return new Bundle();
    }

    public String getText(){
        return text;
    }

    @Override
    public void onAfterInject() {
        Observable<Ad> ad = damClient.getAd(damClient.buildAdPath("information"));

        // combineLatest waits until the ad and the ready signal have each emitted; any later ready
        // signal sends another page view with the latest ad. Errors from either source are
        // swallowed by ignoreError.
        subscriptions.add(Observable.combineLatest(ad, readySubject.asObservable(), CopyrightsViewModel::unwrapAd).subscribe(
            this::trackPageView, CopyrightsViewModel::ignoreError
        ));

        //assetsのcopyrightsフォルダ内の文字列を連結
        List<String> copyrightAssets = listCopyrightAssets(context);

        // Files are joined in the order the asset listing returns them; an empty folder leaves
        // text as the empty string.
        for(String filename : copyrightAssets){
            String str = readAssetText(context, filename);

            this.text += str;
        }
    }

    @Override
    public void onAfterViews() {
        SmartBeat.leaveBreadcrumbs("copyrights");
        readySubject.onNext(this);
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }

    private void trackPageView(Ad ad) {
        pageTracker.pageView(ad.getSpaceId());
    }

    private static void ignoreError(Throwable throwable) {
    }

    /**
     * The ready signal is discarded; it only decides when the ad passes through.
     */
    private static Ad unwrapAd(Ad ad, Object readySignal) {
        return ad;
    }

    /**
     * SneakyThrows rethrows the checked exception unchanged without declaring it, so a listing
     * failure reaches whoever called onAfterInject.
     */
    @SneakyThrows(Exception.class)
    private static List<String> listCopyrightAssets(Context context){
        String[] files = context.getAssets().list("copyrights");
        List<String> copyrightAssets = new ArrayList<>();

        for(int i=0; i<files.length; i++){
            // Asset paths are relative to the assets root, hence the folder prefix on each listed
            // name.
            String  fullPath = "copyrights/" + files[i];
            copyrightAssets.add(fullPath);
        }

        return copyrightAssets;
    }

    @SneakyThrows(IOException.class)
    private static String readAssetText(Context context, String filename){
        InputStream is = context.getResources().getAssets().open(filename);

        // Cleanup closes the reader, and through it the stream, when the method exits by any path.
        @Cleanup
        final BufferedReader reader
                = new BufferedReader(new InputStreamReader(is));
        final StringBuilder buf = new StringBuilder();
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            buf.append(line).append("\n");
        }
        // Each line keeps a trailing newline and one more is added, so lines a and b yield
        // "a\nb\n\n", leaving a blank line between joined files.
        return buf.append("\n").toString();
    }
}
