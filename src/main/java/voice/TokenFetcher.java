/*
 * Supplies a token string on request, and may throw any exception.
 */
package voice;

public interface TokenFetcher {
    String fetchToken() throws Exception;
}
