/*
 * Drives the activity's floating action button for whichever action is current. The button view is
 * found lazily on first use through FloatingActionButtonLookup. showAction uses the action's
 * permission check to decide whether to show, re-animate or hide the button. When the new action's
 * class differs from the current one, it cancels the old action, creates the new one and rebinds
 * the button's click handler.
 */
package app.ui.main;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.fab.ActionPlaceholder;
import app.fab.ActionRegistry;
import app.fab.ActionStub;
import app.fab.FabActionPermissions;
import app.fab.FabActions;
import app.list.items.ViewClickListener;

public final class FabController implements FabActions {

    public final Activity activity;
    public final Object fabView;
    public FabActionsListener currentAction;
    /**
     * While this is null, showAction always hides the button.
     */
    public FabActionPermissions fabAction;

    public FabController(Activity activity, ActionStub wrapper, ActionPlaceholder factory, ActionRegistry.NoOpAction defaultAction) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.currentAction = defaultAction;
        // NONE mode adds no locking, so the lazy view is meant to be used from a single thread.
        this.fabView = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FloatingActionButtonLookup(this));
    }

    public final void showAction(FabActionsListener listener) {
        FabActionPermissions currentFabAction = this.fabAction;
        Object fabView = this.fabView;

        // The button is shown only when a fabAction exists and the listener accepts it.
        if (currentFabAction != null && listener.onPermissionResult(currentFabAction)) {

            // If the button is already visible and the action type changes, the scale animation is
            // replayed, first cancelling it if running, instead of a plain show.
            if (((View) ((Lazy) fabView).getValue()).getVisibility() == View.VISIBLE && !currentAction.getClass().equals(listener.getClass())) {
                AnimatorSet animator = new ViewScaleAnimator(((View) ((Lazy) fabView).getValue())).animatorSet;
                if (animator.isRunning()) {
                    animator.cancel();
                }
                animator.start();
            } else {
                new ViewScaleAnimator(((View) ((Lazy) fabView).getValue())).show();
            }
        } else {
            new ViewScaleAnimator(((View) ((Lazy) fabView).getValue())).hide();
        }
        // Actions are compared by class, so a new instance of the current action's class keeps the
        // existing action and click handler.
        if (!currentAction.getClass().equals(listener.getClass())) {
            currentAction.onCancel();
            listener.onCreate();
            this.currentAction = listener;
            ((View) ((Lazy) fabView).getValue()).setOnClickListener(new ViewClickListener(17, listener));
        }
    }

}
