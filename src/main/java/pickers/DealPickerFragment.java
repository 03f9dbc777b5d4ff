package pickers;

import androidx.fragment.app.Fragment;

/**
 * Picks a deal. Holds only what FragmentComponentImpl.injectDealPickerFragment sets; nothing in the code
 * says what it shows.
 */
public final class DealPickerFragment extends Fragment {
    public PickerNavigator pickerNavigator;
}
