/*
 * Predicate that passes a set of entity types when it shares any type with the query's entity
 * types or when Types.referencesType reports a reference between them.
 */
package unnamed;

import io.reactivex.functions.Predicate;
import io.requery.meta.Types;
import io.requery.query.element.QueryElement;

import java.util.Collections;
import java.util.Set;

/**
 * 問い合わせの型と参照している型を比較する{@link Predicate}
 */
public final class EntityTypeMatcher implements Predicate {
    public final QueryElement query;

    public EntityTypeMatcher(QueryElement query) {
        this.query = query;
    }

    @Override
    public boolean test(Object obj) {
        // The argument must be a Set, or the cast throws ClassCastException.
        Set entitySet = (Set) obj;
        return !Collections.disjoint(this.query.entityTypes(), entitySet)
                || Types.referencesType(this.query.entityTypes(), entitySet);
    }
}
