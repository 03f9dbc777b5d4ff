/*
 * Presenter lifecycle hooks, called by GenericListFragment from its matching fragment callbacks.
 */
package app.list.filters;

public interface ListPresenter {
    void start();

    void stop();

    void resume();

    void pause();
}
