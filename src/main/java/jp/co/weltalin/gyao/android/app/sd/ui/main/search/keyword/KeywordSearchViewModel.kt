/*
 * Backs keyword search. Typed text goes into suggestionSubject and, after a pause, fetches title
 * suggestions. Submitted queries go into keywordSubject, whose non-empty values are logged and
 * passed on to a consumer. Search history is loaded on request and again whenever login status
 * changes. Every subscription is kept in one CompositeDisposable, which onCleared clears.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.di.AppComponent
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.history.SearchHistory
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.core.domain.model.item.search.Url
import jp.co.weltalin.gyao.android.core.domain.model.search.titleSuggestItem.TitleSuggestItems
import jp.co.weltalin.gyao.android.network.NetworkRepository
import unnamed.MultiCaseConsumer3

class KeywordSearchViewModel(app: Application) : AndroidViewModel(app) {
    private val appComponent: AppComponent = GyaoApplication.appComponent(app)

    private val networkRepository: NetworkRepository = appComponent.networkRepository()
    private val authManager: AuthManager = appComponent.authManager()
    private val searchHistory: SearchHistory = appComponent.searchHistory()

    internal val logger: CommonLogger = CommonLogger(
        appComponent.pageTrackerFactory(),
        appComponent.eventTracker(),
        CommonLogger.Config("search"),
        appComponent.irPageView(),
        appComponent.yahooAnalyticsLogger()
    )

    /**
     * Starting with an empty string keeps value non-null for the !! reads in setQuerySuggestion
     * and the suggestion subscriber; the init filters drop that empty start.
     */
    internal val keywordSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    private val titleSuggestItemsLiveData: MutableLiveData<Pair<String, TitleSuggestItems>> = MutableLiveData()

    private val suggestionSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    internal val searchHistoryListLiveData: MutableLiveData<List<String>> = MutableLiveData()

    internal val searchResultLiveData = MutableLiveData<Url>()
    val searchResult: LiveData<Url> = searchResultLiveData

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Blank suggestion text is dropped. Because of the 200 ms debounce, typing "a" and then "ab"
     * within that window triggers one lookup, for "ab".
     */
    init {

        /*
        * サジェスト用のsubjectのsubscribe
        * */
        disposables.add(
            suggestionSubject
                .filter { it.isNotBlank() }
                .debounce(200, TimeUnit.MILLISECONDS)
                .switchMap {
                    // switchMap drops a lookup that is still running when newer text arrives. A
                    // failed lookup becomes an empty stream, so later text still reaches the
                    // network.
                    networkRepository.getTitleSuggestItems(it).toObservable()
                        .onErrorResumeNext { Observable.empty() }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { titleSuggestItems ->
                        titleSuggestItemsLiveData.postValue(Pair(keywordSubject.value!!, titleSuggestItems))
                    },
                    { }
                )
        )

        disposables.add(
            authManager.loginStatusChangedEvent().subscribe {
                setQuerySearchHistory()
            }
        )

        /*
        * 文字列が空文字でないときだけ流れる
        * */
        disposables.add(
            keywordSubject
                .filter { it.isNotEmpty() }
                .subscribe { query ->
                    logger.sendEvent(
                            "vsearch", mapOf(
                                "act_id" to "exec",
                                "act_type" to "enter",
                                "query" to query
                            )
                        )
                }
        )
        // A non-empty keyword becomes the search result page's URL.
        disposables.add(keywordSubject.filter { it.isNotEmpty() }.subscribe(MultiCaseConsumer3(this, 2)))
    }

    /**
     * すべての検索履歴を削除する
     */
    fun deleteAllSearchHistory() {
        searchHistory.removeHistorySet()
        // This posts an empty list directly instead of reloading, so observers clear at once.
        searchHistoryListLiveData.postValue(emptyList())
    }

    /**
     * 検索履歴を保存する。
     */
    fun saveSearchHistory(keyword: String) {
        searchHistory.saveHistory(keyword)
    }

    fun searchHistoryList(): LiveData<List<String>> = searchHistoryListLiveData

    fun sendQuerySearchLog(query: String, isHint: Boolean) {
        // This sends the same vsearch exec event as a submitted query, with act_type set to hint
        // or voice instead of enter.
        logger.sendEvent(
            "vsearch", mapOf(
                "act_id" to "exec",
                "act_type" to if (isHint) "hint" else "voice",
                "query" to query
            )
        )
    }

    fun sendVoiceSearchStartLog() {
        logger.sendEvent(
            "vsearch", mapOf(
                "act_id" to "start"
            )
        )
    }

    fun setQuerySearchHistory() {
        // Each call adds a subscription that is kept until onCleared. postValue allows delivery
        // from any thread, and an error leaves the last posted list in place.
        disposables.add(
            searchHistory
                .getSearchHistoryList()
                .subscribe({
                    searchHistoryListLiveData.postValue(it.toList())
                }, { })
        )
    }

    fun setQuerySuggestion(keyword: String) {
        val currentQuery = keywordSubject.value!!
        // After submitQuery("cat"), a call with "cat" returns here, so no suggestions are fetched
        // for the query just searched.
        if (keyword == currentQuery) {
            return
        }
        this.suggestionSubject.onNext(keyword)
    }

    fun submitQuery(query: String) {
        // An empty query still becomes keywordSubject's value, but the init filters neither log
        // nor forward it.
        this.keywordSubject.onNext(query)
    }

    fun titleSuggestItems(): LiveData<Pair<String, TitleSuggestItems>> = titleSuggestItemsLiveData

    override fun onCleared() {
        disposables.clear()
    }
}
