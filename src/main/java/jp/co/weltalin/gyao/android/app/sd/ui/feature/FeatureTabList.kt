/*
 * Holds the feature screen's tab state in two BehaviorSubjects, which replay their latest value to
 * each new subscriber. One holds the initial tab, set at most once during construction; the other
 * holds the list of picked-collection tabs. fetchGenreTopTabList loads the picked collections from
 * the network on the io scheduler and hands the result to SwitchConsumer2.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import jp.co.weltalin.gyao.android.core.domain.model.feature.PickedCollection
import jp.co.weltalin.gyao.android.core.domain.model.feature.SpecialFeatureGenre
import jp.co.weltalin.gyao.android.core.domain.model.feature.TabGenre
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.network.NetworkRepository
import unnamed.SwitchConsumer2

internal class FeatureTabList(
    internal val initialGenreId: GenreId,
    private val networkRepository: NetworkRepository,
) {

    internal val genreTopTabListSubject = BehaviorSubject.create<List<PickedCollection>>()
    internal val initialTabSubject = BehaviorSubject.create<TabGenre>()
    private var fetchDisposable: Disposable = Disposable.disposed()

    init {
        // Emits only when initialGenreId is one of the fixed tabs; for any other id, initialTab()
        // never emits.
        FIX_TAB_LIST.firstOrNull { it.id == initialGenreId }?.let {
            initialTabSubject.onNext(it)
        }
    }

    fun genreTopTabList(): Observable<List<PickedCollection>> = genreTopTabListSubject.hide()

    fun initialTab(): Observable<TabGenre> = initialTabSubject.hide()

    fun fetchGenreTopTabList() {
        // Cancels any earlier request so only the latest fetch delivers; failures are logged and
        // turned into an empty list.
        fetchDisposable.dispose()
        fetchDisposable = networkRepository.getPickedCollection()
            .doOnError { e -> e.printStackTrace() }
            .onErrorReturnItem(emptyList())
            .subscribeOn(Schedulers.io())
            .subscribe(SwitchConsumer2(this, 0)) { e -> e.printStackTrace() }
    }

    companion object {

        val TAB_DEFAULT: PickedCollection = PickedCollection.TOP

        val FIX_TAB_LIST: List<TabGenre> = listOf(
            SpecialFeatureGenre.LIST,
            SpecialFeatureGenre.IKKIMI,
            TAB_DEFAULT
        )
    }
}
