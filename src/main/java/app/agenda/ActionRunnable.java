/*
 * Runs one deferred action picked by an integer kind: kind 0 shows a short toast using the target
 * as context, kind 1 moves the compose fragment's body cursor to the argument, and any other kind
 * passes the argument to the target as a callback.
 */
package app.agenda;

import android.view.View;
import android.widget.Toast;

import kotlin.jvm.functions.Function1;

import com.selratia.base.appointments.AgendaMailBuilderService;
import com.selratia.base.ui.emails.ComposeEmailFragment;

public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final int argument;

    public ActionRunnable(int argument, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int arg = argument;
        Object obj = target;
        switch (kind) {
            case 0:
                AgendaMailBuilderService service = (AgendaMailBuilderService) obj;
                // arg is an int, so this is the overload that reads the message from a string
                // resource id.
                Toast.makeText(service, arg, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                ((ComposeEmailFragment) obj).body.setSelection(arg);
                break;
            // Any kind other than 0 and 1 treats target as an int callback.
            default:
                ((Function1) obj).invoke(arg);
                break;
        }
    }
}
