/*
 * Callback interface with a single onRemoved method, which receives a Change.
 */
package app.listener;

import changes.Change;

public interface RemovalListener {
    void onRemoved(Change change);
}
