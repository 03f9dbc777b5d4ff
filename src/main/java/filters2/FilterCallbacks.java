/*
 * Lets a filter owner react when filters are refreshed or cleared.
 */
package filters2;

public interface FilterCallbacks {
    void onRefresh();

    void onClear();
}
