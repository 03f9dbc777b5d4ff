/*
 * Callback contract with a single method, called to ask the listener to refresh.
 */
package app.maps;

public interface RefreshListener {
    void onRefresh();
}
