/*
 * Supplies an auth token on demand; implementations may block or throw.
 */
package app.api;

public interface TokenProvider {
    String getToken() throws Exception;
}
