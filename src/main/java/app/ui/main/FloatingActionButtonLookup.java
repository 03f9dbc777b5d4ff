/*
 * Lazy initializer for FabController that finds the floating_action_button view in the owner's
 * activity.
 */
package app.ui.main;

import android.view.View;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.selratia.base.R;

public final class FloatingActionButtonLookup extends Lambda implements Function0 {

    public final FabController owner;

    public FloatingActionButtonLookup(FabController owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        View view = owner.activity.findViewById(R.id.floating_action_button);

        // Fails with IllegalArgumentException when the layout has no such view, instead of handing
        // null to callers that cast it.
        if (view == null) {
            throw new IllegalArgumentException(FabController.class.getSimpleName().concat(" cannot be used in context of activity without FAB view defined in layout"));
        }

        return view;
    }
}
