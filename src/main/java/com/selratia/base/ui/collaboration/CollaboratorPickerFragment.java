package com.selratia.base.ui.collaboration;

import androidx.fragment.app.Fragment;

/**
 * Picks a collaborator, injected through FragmentComponent.injectCollaboratorPickerFragment. No
 * line of the code says what the screen shows; its picker navigator field waits for the
 * pickers.PickerNavigator class that the injector builds.
 */
public final class CollaboratorPickerFragment extends Fragment {
}
