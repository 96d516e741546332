/*
 * Per-fragment Dagger subcomponent that injects the keyword and genre search fragments, drawing
 * bindings from SearchModule and, through it, FragmentModule.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search;

import dagger.Subcomponent;

import jp.co.weltalin.gyao.android.app.sd.ui.PerFragment;
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment;
import jp.co.weltalin.gyao.android.app.ui.search.genre.GenreSearchFragment;

@Subcomponent(modules = SearchModule.class)
@PerFragment
public interface SearchComponent {
    void inject(KeywordSearchFragment fragment);
    void inject(GenreSearchFragment fragment);
}
