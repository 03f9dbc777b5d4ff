/*
 * Declares a final settings type that has no fields or methods.
 */
package views;

public final class ViewSettings {
}
