/*
 * Extends ConnectionRequest, built from a listener holder and options, with a RequestHelper.
 */
package app.gms.errors;

public final class ClientRequest extends ConnectionRequest {
    public final RequestHelper request;

    public ClientRequest(RequestHelper request, ListenerHolder holder, int options) {
        super(holder, options);
        this.request = request;
    }

}
