/*
 * Refreshes TV recommendations. Each handled intent subscribes to a local property of feature
 * sections, mirrors the top view model's section list into it, and asks the view model to fetch. A
 * non-empty list is processed on a new thread: sections with id jumbotron or pickups are flattened
 * into items, cut to maxItems, and posted one by one as notifications. The item counter and
 * notification manager are fields shared across these calls.
 */
package jp.co.weltalin.gyao.android.app.service.tvrecommendation;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.TvMainActivity_;
import jp.co.weltalin.gyao.android.app.scene.tvtop.TopViewModel;
import jp.co.weltalin.gyao.foundation.ObservableProperty;
import jp.co.weltalin.gyao.foundation.value.Feature;
import jp.co.weltalin.gyao.foundation.value.Item;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EIntentService;
import org.androidannotations.annotations.res.IntegerRes;
import org.androidannotations.annotations.res.StringRes;

import rx.Observable;
import rx.schedulers.Schedulers;

@EIntentService
public class TvUpdateRecommendationsService extends IntentService {

    /**
     * Starts empty; only non-empty values pass the filter that leads to publishing.
     */
    private ObservableProperty<List<Feature.Section>> sections = new ObservableProperty<>(new ArrayList<>());
    private NotificationManager notificationManager;
    /**
     * Next notification id. It is reset to 0 on each publish, so ids run from 0 to maxItems-1
     * every time, and notifying with the same id replaces the earlier notification.
     */
    private int itemCount;

    @App
    GyaoApplication application;

    @IntegerRes
    int maxItems;

    @Bean
    TopViewModel topViewModel;

    @StringRes
    String extraKey;

    public TvUpdateRecommendationsService() {
        super(TvUpdateRecommendationsService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // On a non-TV device nothing is subscribed or fetched.
        if (!GyaoApplication_.isTv(application)) {
            return;
        }

        // The publisher subscribes before the view model is wired in and fetched, so section lists
        // set afterwards reach it.
        sections.asObservable().filter(TvUpdateRecommendationsService::isNotEmpty).observeOn(Schedulers.newThread()).subscribe(this::publishRecommendations);
        topViewModel.getSectionList().asObservable().subscribe(sections::set);
        topViewModel.fetch();
    }

    private static Boolean isNotEmpty(List lists) {
        return lists.size() > 0;
    }

    private void publishRecommendations(List<Feature.Section> sections) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        itemCount = 0;
        Observable.from(sections)
                .filter(TvUpdateRecommendationsService::isJumbotronOrPickups)
                .flatMap(TvUpdateRecommendationsService::sectionItems)
                .limit(maxItems)
                .toBlocking()
                .forEach(this::postItem);
    }

    private static Boolean isJumbotronOrPickups(Feature.Section section) {
        return "jumbotron".equals(section.getId()) || "pickups".equals(section.getId());
    }

    private static Observable<Item> sectionItems(Feature.Section v) {
        return Observable.from(v.getItemList());
    }

    private void postItem(Item item) {
        notifyItem(item);
    }

    private void notifyItem(Item item) {
        // Each item gets the next notification id; earlier items get a higher priority.
        int id = itemCount++;
        Notification notification = new TvRecommendationBuilder()
                .setContext(getApplicationContext())
                .setSmallIcon(R.drawable.tv_recommendation_small_icon)
                .setBackground(item.getImageList().get(0).getUrl())
                .setId(id)
                .setPriority(maxItems - id)
                .setTitle(item.getTitle())
                .setDescription(item.getDuration())
                .setBackground(item.getImageList().get(0).getUrl())
                .setIntent(createContentIntent(item.getUrl()))
                .setBitmap(loadBitmap(item.getImageList().get(0).getUrl()))
                .build();
        notificationManager.notify(id, notification);
    }

    private Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            // Opens the URL's content as a stream and decodes it; an IOException leaves the result
            // null, and that null is passed on as the large icon.
            try (InputStream in = (InputStream) new URL(url).getContent()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            // ignored
        }
        return bitmap;
    }

    private PendingIntent createContentIntent(String url) {
        Intent intent = new Intent(this, TvMainActivity_.class);
        intent.putExtra(extraKey, url);
        // Setting the action to the URL makes each item's intent differ under Intent.filterEquals,
        // which ignores extras, so FLAG_UPDATE_CURRENT with request code 0 does not merge
        // different items into one pending intent.
        intent.setAction(url);

        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addNextIntent(intent);
        return builder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
