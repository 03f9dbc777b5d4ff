package contract;

/**
 * The contacts import screen, as the presenter sees it.
 */
public interface ContactsImportView {
}
