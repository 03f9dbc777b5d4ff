/*
 * Callback interface with a single onChanged method, which receives a Change.
 */
package app.listener;

import changes.Change;

public interface ChangeListener {
    void onChanged(Change change);
}
