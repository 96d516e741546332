/*
 * Optional value with two concrete forms: PresentOptional wraps a value, and EmptyOptional is
 * shared through one EMPTY instance that empty() returns for every type. Callers build instances
 * with of, ofNullable or empty and act on them through callbacks from rx.functions. On an empty
 * instance those callbacks are never invoked, and each transform returns EMPTY. map re-wraps
 * through ofNullable, so a null mapper result turns into the empty form.
 */
package jp.co.weltalin.gyao.foundation.cast;

import java.util.NoSuchElementException;
import java.util.Objects;

public abstract class Optional<T> {
    /**
     * When provided value is null, throw NullPointerException.
     * @param value Any object. Must be not null.
     * @param <T> Any object class type.
     * @return A new Optional object which has value.
     */
    public static <T> Optional<T> of(T value) {
        Objects.requireNonNull(value);
        return new PresentOptional<>(value);
    }

    /**
     *
     * @param value Can be null or not.
     * @param <T> Any object class type.
     * @return An empty Optional or a new Optional object which has value.
     */
    public static <T> Optional<T> ofNullable(T value) {
        // A null value yields the shared empty instance; anything else goes through of and its
        // null check.
        return value != null ? of(value) : empty();
    }

    /**
     *
     * @param <T> Any object class type.
     * @return The shared empty Optional object.
     */
    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        // The cast holds for any T because the empty form stores no value.
        return (Optional<T>) EmptyOptional.EMPTY;
    }

    /*
-----------------------------------------------------------------
                        Core Methods
-----------------------------------------------------------------
    */

    public abstract T get();
    public abstract boolean isPresent();
    public abstract void ifPresent(rx.functions.Action1<? super T> action);
    public abstract Optional<T> filter(rx.functions.Func1<T, Boolean> predicate);
    public abstract <V> Optional<V> map(rx.functions.Func1<? super T, ? extends V> mapper);
    public abstract <V> Optional<V> flatMap(rx.functions.Func1<T, Optional<V>> mapper);
    public abstract T orElse(T other);

    @Override
    public abstract boolean equals(Object other);

    @Override
    public abstract int hashCode();

    @Override
    public abstract String toString();

    /*
-----------------------------------------------------------------
                    Internal Classes
-----------------------------------------------------------------
    */

    public static final class PresentOptional<T> extends Optional<T> {
        public final T value;

        public PresentOptional(T value) {
            this.value = value;
        }

        @Override
        public T get() {
            return value;
        }

        @Override
        public boolean isPresent() {
            return true;
        }

        @Override
        public void ifPresent(rx.functions.Action1<? super T> action) {
            // The action runs once with the stored value.
            action.call(value);
        }

        @Override
        public Optional<T> filter(rx.functions.Func1<T, Boolean> predicate) {
            // A true predicate returns this same instance, not a copy; a null Boolean result would
            // fail on unboxing.
            return predicate.call(value) ? this : empty();
        }

        @Override
        public <V> Optional<V> map(rx.functions.Func1<? super T, ? extends V> mapper) {
            return ofNullable(mapper.call(this.value));
        }

        @Override
        public <V> Optional<V> flatMap(rx.functions.Func1<T, Optional<V>> mapper) {
            // The mapper's Optional is returned as is, not wrapped again as map does.
            return mapper.call(this.value);
        }

        @Override
        public T orElse(T other) {
            return value;
        }

        @Override
        public String toString() {
            return new StringBuilder("Optional: ").append(value).toString();
        }

        @Override
        public int hashCode() {
            // Adds the value's hash to the empty form's constant, so values that are equal under
            // equals give equal hashes.
            return empty().hashCode() + value.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            // Compares wrapped values with equals; an empty Optional or any other type is never
            // equal.
            if (other instanceof PresentOptional) {
                PresentOptional otherCompare = (PresentOptional) other;
                return this.value.equals(otherCompare.value);
            } else {
                return false;
            }
        }
    }

    public static final class EmptyOptional<T> extends Optional<T> {
        public static final EmptyOptional<Object> EMPTY = new EmptyOptional<>();

        @Override
        public T get() {
            // Reading an empty Optional throws, so check isPresent or use orElse first.
            throw new NoSuchElementException();
        }

        @Override
        public boolean isPresent() {
            return false;
        }

        @Override
        public void ifPresent(rx.functions.Action1<? super T> action) {

        }

        @SuppressWarnings("unchecked")
        @Override
        public Optional<T> filter(rx.functions.Func1<T, Boolean> predicate) {
            // filter, map and flatMap skip their callback and hand back EMPTY, retyped.
            return (Optional<T>) EMPTY;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <V> Optional<V> map(rx.functions.Func1<? super T, ? extends V> mapper) {
            return (Optional<V>) EMPTY;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <V> Optional<V> flatMap(rx.functions.Func1<T, Optional<V>> mapper) {
            return (Optional<V>) EMPTY;
        }

        @Override
        public T orElse(T other) {
            // Returns other unchanged, which may be null, as in
            // CastPlayerController.getPlayerView.
            return other;
        }

        @Override
        public String toString() {
            return "Optional: empty";
        }

        @Override
        public int hashCode() {
            return 1502476572;
        }

        @Override
        public boolean equals(Object other) {
            // Identity comparison works because empty() always hands out EMPTY.
            return other == this;
        }
    }
}
