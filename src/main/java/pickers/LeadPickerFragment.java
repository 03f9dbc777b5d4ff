package pickers;

import androidx.fragment.app.Fragment;

/**
 * Picks a lead. Holds only what FragmentComponentImpl.injectLeadPickerFragment sets; nothing in the code
 * says what it shows.
 */
public final class LeadPickerFragment extends Fragment {
    public PickerNavigator pickerNavigator;
}
