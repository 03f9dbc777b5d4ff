/*
 * Stateless class exposing one shared instance, created eagerly when the class loads.
 */
package app.holder;

public final class SingletonHolder {
    public static final SingletonHolder instance = new SingletonHolder();
}
