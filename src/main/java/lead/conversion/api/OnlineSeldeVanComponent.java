/*
 * Declares an interface with no members; it only names a type.
 */
package lead.conversion.api;

public interface OnlineSeldeVanComponent {
}
