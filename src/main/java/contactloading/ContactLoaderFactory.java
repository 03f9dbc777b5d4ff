/*
 * Final public class with no members beyond its implicit default constructor.
 */
package contactloading;

public final class ContactLoaderFactory {
}
