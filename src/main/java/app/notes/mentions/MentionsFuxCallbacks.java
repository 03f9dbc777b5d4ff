/*
 * Contract: shouldShow gates the mentions FUX, show displays it.
 */
package app.notes.mentions;

public interface MentionsFuxCallbacks {
    boolean shouldShow();

    void show(Integer id);
}
