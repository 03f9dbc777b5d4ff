/*
 * Click handler that starts an activity from a fragment, with the intent carrying a during_call
 * extra set to true.
 */
package app.ui.main;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class DuringCallClickListener implements View.OnClickListener {

    public final Intent intent;
    public final Fragment fragment;
    public DuringCallClickListener(Fragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(View v) {
        // putExtra changes the held intent itself and returns it, so the extra stays on it for
        // later clicks.
        Intent i = intent.putExtra("during_call", true);
        fragment.startActivity(i);
    }
}
