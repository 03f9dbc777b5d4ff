/*
 * Declares two callbacks: matchesFilter tests a filter string, and onCleared takes no arguments.
 */
package app.ui.tasks;

public interface TagSelectionCallbacks
{
    boolean matchesFilter(String filter);

    void onCleared();
}
