package animation.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

/**
 * Puts the attribute that a list's sticky name filter searches by into a fragment's arguments.
 */
public final class NameFilterArguments {
    private NameFilterArguments() {
    }

    public static void setAttribute(Fragment fragment, Parcelable attribute) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putParcelable("FILTER_BY_NAME_ATTRIBUTE", attribute);
        fragment.setArguments(arguments);
    }
}
