/*
 * Declares an empty final class that has no fields and no methods.
 */
package account;

public final class LoginClicked {
}
