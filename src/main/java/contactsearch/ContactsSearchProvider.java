/*
 * Declares an empty final class with no fields or methods.
 */
package contactsearch;

public final class ContactsSearchProvider {
}
