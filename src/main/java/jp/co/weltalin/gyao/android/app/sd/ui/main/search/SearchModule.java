/*
 * Binds a ViewModelFactory and includes FragmentModule's bindings.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import jp.co.weltalin.gyao.android.app.sd.ui.FragmentModule;
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ViewModelFactory;

@Module(includes = FragmentModule.class)
public class SearchModule {
    /**
     * Builds a new ViewModelFactory on each request. The String parameter carries no qualifier, so
     * the graph must hold an unqualified String binding to fill it.
     */
    @Provides
    ViewModelFactory provideComingSoonViewModelFactory(Application app,
                                                               String comingSoonId) {
        return new ViewModelFactory(app, comingSoonId);
    }
}
