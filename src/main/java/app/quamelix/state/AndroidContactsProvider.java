/*
 * A marker interface with no members, so implementers owe nothing.
 */
package app.quamelix.state;

public interface AndroidContactsProvider {
}
