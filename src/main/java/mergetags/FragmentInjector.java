/*
 * Injection entry point that HiltFragmentAlt reaches by casting its generated component.
 */
package mergetags;

public interface FragmentInjector {
    void injectMergeTagPickerFragment(MergeTagPickerFragment mergeTagPickerFragment);
}
