/*
 * Declares the injection entry point that InjectedFragment calls through its generated component.
 */
package app.hilt;

public interface DealsPickerFragmentInjector {
    void inject(DealsPickerFragment dealsPickerFragment);
}
