/*
 * A ListenerUnregistration that keeps the RequestHelper it was built with.
 */
package app.gms.errors;

public final class ListenerRequestCallback extends ListenerUnregistration {
    public final RequestHelper request;

    public ListenerRequestCallback(RequestHelper request, ListenerHolder.ListenerKey key) {
        this.request = request;
    }
}
