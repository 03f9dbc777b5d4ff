package fragmentargs;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.BaseActivity;

/**
 * Adds a launching intent's extras and data to a fragment's arguments, in the form BaseActivity.argumentsToIntent reads back.
 */
public final class IntentArguments {
    private IntentArguments() {
    }

    public static void attach(Fragment fragment, Intent intent) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putAll(BaseActivity.intentToFragmentArguments(intent));
        fragment.setArguments(arguments);
    }
}
