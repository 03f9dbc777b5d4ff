/*
 * Sets the title of the activity that hosts a fragment. requireActivity throws if the fragment is
 * not attached, so setTitle works only while it is attached.
 */
package toolbar;

import androidx.fragment.app.Fragment;

public final class TitleHelper {
    private final Fragment fragment;

    private TitleHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public static TitleHelper from(Fragment fragment) {
        return new TitleHelper(fragment);
    }

    public final void setTitle(CharSequence title) {
        this.fragment.requireActivity().setTitle(title);
    }
}
