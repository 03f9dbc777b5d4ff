package app.contacts.importer;

/**
 * Thin holder that keeps the insert handler passed in, without checks.
 */
public final class ImportStateHolder {

    public final ActionableItemsInsertHandler source;

    public ImportStateHolder(ActionableItemsInsertHandler actionableItemsInsertHandler) {
        this.source = actionableItemsInsertHandler;
    }
}
