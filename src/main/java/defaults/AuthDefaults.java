/*
 * Empty final class with no fields, methods or declared constructor.
 */
package defaults;

public final class AuthDefaults {
}
