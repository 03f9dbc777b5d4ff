/*
 * Generic single-method supplier: get() returns a T, taking no argument.
 */
package app.injection;

public interface ComponentSupplier<T> {

    T get();

}
