package pickers;

import androidx.fragment.app.Fragment;

/**
 * Picks a contact. Holds only what FragmentComponentImpl.injectContactPickerFragment sets; nothing in the code
 * says what it shows.
 */
public final class ContactPickerFragment extends Fragment {
    public PickerNavigator pickerNavigator;
}
