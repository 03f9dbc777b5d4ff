/*
 * Declares an interface with no members; it only names a type.
 */
package loginsuccess;

public interface LoginSuccessInjector {
}
