package provider;

/**
 * The entry near the end of the provider's main chain, for URIs no earlier handler took. It is
 * built with the chain's delegating handler, so it refers to the same chain once that is filled.
 * It serves no call of its own: like the {@link FailingUriHandler} it extends, it refuses each one.
 */
public class UnknownTypeUriHandler extends FailingUriHandler {

    public final DelegatingContentUriHandler delegatingContentUriHandler;

    public UnknownTypeUriHandler(DelegatingContentUriHandler delegatingContentUriHandler) {
        this.delegatingContentUriHandler = delegatingContentUriHandler;
    }
}
