/*
 * Supplies the coming-soon view models to a ViewModelProvider. The page view model receives the
 * application plus the id wrapped as ComingSoonId; the other receives only the application.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonId

/**
 * [ViewModel] のファクトリクラスです。
 */
class ViewModelFactory(private val app: Application, private val comingSoonId: String) :
    ViewModelProvider.Factory {
    /**
     * The page class is tested first, so a request for it or any supertype of it, including
     * ViewModel itself, yields the page view model.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = if (modelClass.isAssignableFrom(
            ComingSoonPageViewModel::class.java
        )
    ) {
        @Suppress("UNCHECKED_CAST")
        ComingSoonPageViewModel(app, ComingSoonId(comingSoonId)) as T
    } else if (modelClass.isAssignableFrom(ComingSoonViewModel::class.java)) {
        @Suppress("UNCHECKED_CAST")
        ComingSoonViewModel(app) as T
    } else {
        // Any other requested class fails here instead of being handed a wrong type.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
