/*
 * Routes working-list dialogs through one BaseIxtaBexDialogHandlerFragment attached to the
 * activity. The constructor obtains that fragment, showActionDialog opens a delete confirmation
 * targeted at it, and getActionEvents exposes its action subject. The dialog's request code is the
 * action's position in the fragment's supported actions, which lets a result be matched back to an
 * action.
 */
package app.ixtabex.ui;

import kotlin.jvm.functions.Function0;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.ixtabex.state.WorkingListDialogAction;

import rx.Observable;

import com.selratia.base.R;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.ConfirmationDialogFragment;
import com.selratia.base.ui.ixtabex.view.BaseIxtaBexDialogHandlerFragment;

import fn.Preconditions;

import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import rx.internal.operators.OperatorAsObservable;

public final class IxtaBexActionHandler implements IxtaBexActionDispatcher {

    public final BaseIxtaBexDialogHandlerFragment dialogHandlerFragment;

    public IxtaBexActionHandler(FragmentActivity activity) {
        // Looks up the fragment tagged BaseIxtaBexDialogHandler, with FragmentFactory supplying a
        // new one; the cast assumes any fragment under that tag has this type.
        dialogHandlerFragment = (BaseIxtaBexDialogHandlerFragment) Preconditions.findOrAddFragment(activity, "BaseIxtaBexDialogHandler", FragmentFactory.INSTANCE);
    }

    @Override
    public void showActionDialog(WorkingList workingList) {
        BaseIxtaBexDialogHandlerFragment baseIxtaBexDialogHandlerFragment = dialogHandlerFragment;
        // Title and message string resources plus the delete and cancel button labels; the two
        // nulls are passed for the spec's other slots.
        ConfirmationDialogFragment.DialogSpec dialogSpec = new ConfirmationDialogFragment.DialogSpec(Integer.valueOf(R.string.working_edit_delete_dialog_title), null,
                Integer.valueOf(R.string.working_edit_delete_dialog_message), null, R.string.delete, android.R.string.cancel);
        // The working list rides along as an extra under working_list_info.
        Intent putExtra = new Intent().putExtra("working_list_info", new BaseIxtaBexDialogHandlerFragment.WorkingListInfo(workingList));
        WorkingListDialogAction.DeleteWorkingListDismissed deleteWorkingList = WorkingListDialogAction.DeleteWorkingListDismissed.INSTANCE;
        Iterable<WorkingListDialogAction> supportedActions = (Iterable<WorkingListDialogAction>) BaseIxtaBexDialogHandlerFragment.supportedActions;
        // The dialog's request code is the action's index among the supported actions
        Integer requestCode = null;
        int index = 0;
        for (WorkingListDialogAction supportedAction : supportedActions) {
            if (Objects.equals(supportedAction, deleteWorkingList)) {
                requestCode = index;
                break;
            }
            index++;
        }
        // E.g. with supported actions [A, DeleteWorkingListDismissed] the code is 1; if the action
        // is absent, no dialog is shown and this throws.
        if (requestCode == null) {
            throw new IllegalStateException("Unsupported action: " + deleteWorkingList);
        }
        // requireFragmentManager throws if the fragment is not attached, so this must run while it
        // is.
        com.selratia.base.ui.ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForTargetFragment(dialogSpec, baseIxtaBexDialogHandlerFragment, requestCode,
                putExtra).show(baseIxtaBexDialogHandlerFragment.requireFragmentManager(), "CenterManageActionDialog");
    }

    @Override
    public Observable<WorkingListDialogAction> getActionEvents() {
        // Lifting with OperatorAsObservable hides the subject, so subscribers can observe actions
        // but cannot emit them.
        return dialogHandlerFragment.actionSubject.lift(OperatorAsObservable.instance());
    }


    /**
     * Zero-argument Kotlin lambda passed to findOrAddFragment; each invoke returns a fresh
     * fragment.
     */
    public static final class FragmentFactory extends Lambda implements Function0 {
        public static final FragmentFactory INSTANCE = new FragmentFactory(0);

        public FragmentFactory(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke() {
            return new BaseIxtaBexDialogHandlerFragment();
        }
    }
}
