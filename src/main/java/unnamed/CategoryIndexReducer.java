/*
 * Func2 that binds an id and a subcategory list through create. Each call passes them, with the
 * previous Integer and the next Id, to ArrivalsViewModel.indexOfCategoryFor and returns its
 * result.
 */
package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsViewModel;
import jp.co.weltalin.gyao.foundation.value.Id;

import rx.functions.Func2;

// Reduces a category list to the index of the category with the given id.
public final class CategoryIndexReducer implements Func2<Integer, Id, Integer> {
    private final String id;
    /**
     * A raw List; what its elements must be is decided by indexOfCategoryFor.
     */
    private final List subcategories;

    private CategoryIndexReducer(String id, List subcategories) {
        this.id = id;
        this.subcategories = subcategories;
    }

    public static CategoryIndexReducer create(String id, List subcategories) {
        return new CategoryIndexReducer(id, subcategories);
    }

    @Override
    public Integer call(Integer previous, Id subcategory) {
        return ArrivalsViewModel.indexOfCategoryFor(id, subcategories, previous, subcategory);
    }
}
