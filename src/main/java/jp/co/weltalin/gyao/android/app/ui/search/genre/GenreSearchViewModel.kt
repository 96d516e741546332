/*
 * Loads the sub-genres of one genre and exposes progress as a Status through LiveData. The
 * constructor takes the repository, router and parts for a CommonLogger from the application
 * component. It then starts two separate requests that run on the io scheduler and deliver on the
 * main thread. One sets the logger's page parameter, and the other moves status from loading to
 * either a list or an error. Both are disposed in onCleared. Selection tracking and navigation go
 * through sendSelectedEvent and showContents.
 */
package jp.co.weltalin.gyao.android.app.ui.search.genre

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenre
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.network.NetworkRepository
import unnamed.ErrorLogConsumer

class GenreSearchViewModel(
	app: Application, genreId: GenreId
) : AndroidViewModel(app) {

	private val _status = MutableLiveData<Status>()
	val status: LiveData<Status>
		get() = _status
	private val networkRepository: NetworkRepository
	private val router: Router
	/**
	 * Both start as already-disposed placeholders, so onCleared can call dispose on them no matter
	 * what.
	 */
	private var categoriesDisposable: Disposable = Disposable.disposed()
	private var subGenresDisposable: Disposable = Disposable.disposed()
	internal val logger: CommonLogger

	data class Status(
		val isLoading: Boolean,
		val error: Throwable?,
		val list: List<SubGenre>
	)

	class Factory(private val app: Application, private val genreId: GenreId): ViewModelProvider.Factory {
		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			// The cast holds only because this factory is used to request GenreSearchViewModel.
			return GenreSearchViewModel(app, genreId) as T
		}
	}

	init {
		val appComponent = GyaoApplication.appComponent(app)
		this.networkRepository = appComponent.networkRepository()
		this.router = appComponent.router()
		this.logger = CommonLogger(
			appComponent.pageTrackerFactory(),
			appComponent.eventTracker(),
			CommonLogger.Config(),
			appComponent.irPageView(),
			appComponent.yahooAnalyticsLogger()
		)
		// The page lookup only feeds the logger, so a failure is just logged and never reaches
		// status.
		categoriesDisposable = networkRepository.getPageUlt("categories", genreId.value, null, null).
				subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ pageUlt ->
					logger.setPageParameter(PageParameter(pageUlt))
				}, ErrorLogConsumer.DEBUG_ERROR_LOGGER);

		// Status goes to loading (no error, empty list) when the request is subscribed. It then
		// ends either with the fetched list or with the error and an empty list, so a Status never
		// carries a list and an error together.
		subGenresDisposable = networkRepository.getSubGenres(genreId).
				subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe { _status.value = Status(isLoading = true, error = null, list = listOf()) }
				.subscribe({
					_status.value = Status(isLoading = false, error = null, list = it)
				}, {
					_status.value = Status(isLoading = false, error = it, list = listOf())
				});
	}

	/**
	 * Sends the "srch_ca" event with the chosen sub-genre's id under "open".
	 */
	fun sendSelectedEvent(subGenre: SubGenre) {
		logger.sendEvent(
			"srch_ca",
			mapOf("open" to subGenre.id.value)
		)
	}

	/**
	 * Disposing stops pending requests from writing to LiveData or the logger after the model is
	 * cleared.
	 */
	override fun onCleared() {
		categoriesDisposable.dispose()
		subGenresDisposable.dispose()
		super.onCleared()
	}

	/**
	 * Navigation is handed to the router with the chosen sub-genre.
	 */
	fun showContents(subGenre: SubGenre) {
		router.onNextSubGenre(subGenre)
	}
}
