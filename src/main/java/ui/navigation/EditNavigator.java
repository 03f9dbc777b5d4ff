/*
 * Navigation contract: open an editor for an id, or finish the current screen.
 */
package ui.navigation;

public interface EditNavigator {
    void openEditor(long id);

    void finish();
}
