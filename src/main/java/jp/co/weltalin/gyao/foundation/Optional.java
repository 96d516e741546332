/*
 * Optional type built on RxJava function interfaces, with two private subclasses: Present wraps a
 * non-null value and Absent is a single shared empty instance. The static factories pick the
 * subclass, so callers only ever see Optional. Each operation is answered by dispatch: Present
 * applies the function to its value, while Absent returns itself or the given default.
 */
package jp.co.weltalin.gyao.foundation;

import java.util.NoSuchElementException;

import rx.functions.Action1;
import rx.functions.Func1;

public abstract class Optional<T> {

    public static <T> Optional<T> empty() {
        return Absent.asType();
    }

    /**
     * Rejects null, so a Present never holds one; ofNullable is the entry point that accepts null.
     */
    public static <T> Optional<T> of(final T value) {
        if (value == null)
            throw new NullPointerException();
        return new Present<T>(value);
    }

    public static <T> Optional<T> ofNullable(final T value) {
        return value != null ? of(value) : Optional.<T>empty();
    }

    public abstract void ifPresent(final Action1<T> ifPresent);

    public abstract Optional<T> filter(final Func1<T, Boolean> predicate);

    public abstract <V> Optional<V> map(final Func1<T, V> proc);

    public abstract <V> Optional<V> flatMap(final Func1<T, Optional<V>> proc);

    public abstract T orElse(final T defaultValue);

    public abstract T get() throws NoSuchElementException;

    public abstract boolean isPresent();

    @Override
    public abstract boolean equals(final Object o);

    @Override
    public abstract int hashCode();

    @Override
    public abstract String toString();


    private static final class Present<T> extends Optional<T> {
        private final T value;

        Present(T value) {
            this.value = value;
        }

        @Override
        public void ifPresent(final Action1<T> ifPresent) {
            ifPresent.call(value);
        }

        @Override
        public Optional<T> filter(final Func1<T, Boolean> predicate) {
            // A false predicate gives the empty instance; a true one returns this same object.
            return predicate.call(value) ? this : Optional.<T>empty();
        }

        @Override
        public <V> Optional<V> map(final Func1<T, V> proc) {
            // ofNullable turns a null result from proc into empty, so mapping to a missing lookup
            // yields empty rather than a Present holding null.
            return Optional.<V>ofNullable(proc.call(value));
        }

        @Override
        public <V> Optional<V> flatMap(final Func1<T, Optional<V>> proc) {
            // The function's Optional is returned as is, without wrapping it again.
            return proc.call(value);
        }

        @Override
        public T orElse(final T defaultValue) {
            // The default is ignored whenever a value is present.
            return value;
        }

        @Override
        public T get() throws NoSuchElementException {
            return value;
        }

        @Override
        public boolean isPresent() {
            return true;
        }

        @Override
        public int hashCode() {
            // Adds the value's hash to the fixed hash of the empty instance, so two Present
            // objects with equal values hash equally.
            return Optional.empty().hashCode() + value.hashCode();
        }

        @Override
        public boolean equals(final Object o) {
            // Equal only to another Present whose value is equal; never equal to the empty
            // instance.
            return o instanceof Present && value.equals(((Present<?>) o).value);
        }

        @Override
        public String toString() {
            return "Optional: " + value;
        }
    }


    private static final class Absent<T> extends Optional<T> {
        /**
         * Absent stores no value of type T, so this one shared instance is cast to whatever type
         * the caller asks for.
         */
        private static final Absent<Object> INSTANCE = new Absent<Object>();

        static <T> Optional<T> asType() {
            return (Optional<T>) INSTANCE;
        }

        @Override
        public void ifPresent(final Action1<T> ifPresent) {
        }

        /**
         * filter, map and flatMap never call their function on an empty Optional.
         */
        @Override
        public Optional<T> filter(final Func1<T, Boolean> predicate) {
            return asType();
        }

        @Override
        public <V> Optional<V> map(final Func1<T, V> proc) {
            return asType();
        }

        @Override
        public <V> Optional<V> flatMap(final Func1<T, Optional<V>> proc) {
            return asType();
        }

        @Override
        public T orElse(final T defaultValue) {
            // The only place where orElse returns its argument.
            return defaultValue;
        }

        @Override
        public T get() throws NoSuchElementException {
            // Callers must check isPresent or use orElse before calling get on a possibly empty
            // value.
            throw new NoSuchElementException();
        }

        @Override
        public boolean isPresent() {
            return false;
        }

        @Override
        public int hashCode() {
            return 1502476572;
        }

        @Override
        public boolean equals(final Object o) {
            // Identity comparison works because INSTANCE is the only Absent ever created.
            return o == this;
        }

        @Override
        public String toString() {
            return "Optional: empty";
        }
    }
}
