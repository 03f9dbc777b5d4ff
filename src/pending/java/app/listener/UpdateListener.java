/*
 * Callback interface with a single onUpdate method, which receives a Notice.
 */
package app.listener;

import changes.Notice;

public interface UpdateListener {
    void onUpdate(Notice notice);
}
