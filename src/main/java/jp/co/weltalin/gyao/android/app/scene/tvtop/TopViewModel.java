package jp.co.weltalin.gyao.android.app.scene.tvtop;

import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.foundation.ObservableProperty;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.value.Feature;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * The sections of the top page: what the TV top row shows and what the home-screen
 * recommendations are taken from. Each fetch replaces the section list; a failed fetch leaves it
 * as it was. Until the first fetch the list is empty.
 */
@EBean
public class TopViewModel extends ViewModel {

    @Bean
    DamClient damClient;

    private final ObservableProperty<List<Feature.Section>> sectionList = new ObservableProperty<>(new java.util.ArrayList<>());

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ObservableProperty<List<Feature.Section>> getSectionList() {
        return sectionList;
    }

    public void fetch() {
        subscriptions.add(damClient.getTop(damClient.buildTopPath())
                .subscribe(sectionList::set, Timber::e));
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }
}
