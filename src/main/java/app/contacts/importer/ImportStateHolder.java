/*
 * Wraps a single ContactNameComparator, set once in the constructor and exposed as source.
 */
package app.contacts.importer;

public final class ImportStateHolder {

    public final ContactNameComparator source;

    public ImportStateHolder(ContactNameComparator actionableItemsInsertHandler) {
        this.source = actionableItemsInsertHandler;
    }
}
