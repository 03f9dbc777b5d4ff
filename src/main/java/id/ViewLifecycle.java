/*
 * Presenter hooks that ViewThing invokes as its view is attached and detached.
 */
package id;

public interface ViewLifecycle {
    void onBind();

    void onUnbind();
}
