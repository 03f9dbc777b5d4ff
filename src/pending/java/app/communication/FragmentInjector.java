/*
 * Injection entry point that HiltFragment casts its generated component to in order to fill a
 * FieldValue.
 */
package app.communication;

public interface FragmentInjector {
    void inject(FieldValue fragment);
}
