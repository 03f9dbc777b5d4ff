package contract;

/**
 * The presenter of the contacts import screen.
 */
public interface ContactsImportPresenterContract {
}
