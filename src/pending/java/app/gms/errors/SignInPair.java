/*
 * Immutable pair of the sign-in ClientRequest and its ListenerRequestCallback, set once by the
 * constructor.
 */
package app.gms.errors;

public final class SignInPair {
    public final ClientRequest signInRequest;
    public final ListenerRequestCallback signInCallback;

    public SignInPair(ClientRequest request, ListenerRequestCallback callback) {
        signInRequest = request;
        signInCallback = callback;
    }

}
