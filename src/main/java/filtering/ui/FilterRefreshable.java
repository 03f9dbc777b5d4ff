/*
 * Single-method contract for anything that can be asked to refresh.
 */
package filtering.ui;

public interface FilterRefreshable {
    void refresh();
}
