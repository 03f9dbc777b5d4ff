/*
 * An empty final class with no fields and no methods beyond the default constructor.
 */
package app.hybrid;

public final class RequestHeadersFactory {
}
