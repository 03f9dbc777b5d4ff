/*
 * Holds no state; its constructor takes a RequestHeadersFactory and keeps nothing.
 */
package app.hybrid;

public final class HybridSetup {
    public HybridSetup(RequestHeadersFactory requestHeadersFactory) {}
}
