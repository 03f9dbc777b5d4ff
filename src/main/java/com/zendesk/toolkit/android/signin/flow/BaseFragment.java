/*
 * Base for sign-in screens. It shows messages as a snackbar only when the host is a BaseActivity
 * and drops them otherwise, and it requires each screen to state how it handles the keyboard.
 */
package com.zendesk.toolkit.android.signin.flow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zendesk.toolkit.android.signin.BaseActivity;

abstract public class BaseFragment extends Fragment {
    public void showMessage(final String message) {
        final FragmentActivity activity = getActivity();

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showSnackbar(message, false);
        }
    }

    public abstract boolean shouldResizeScreenOnKeyboardVisible();

    public abstract boolean shouldShowTheKeyboardWhenAttached();

}
