/*
 * Declares showFux, the one call through which a Fux view is shown.
 */
package app.ixtabex.ui;

public interface FuxPresenter {

    void showFux();
}
