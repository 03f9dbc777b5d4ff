/*
 * Opens the working-list management dialogs for a host fragment and turns their results into
 * ManageAction values published on an Rx stream. Each show method builds either a confirmation
 * dialog or a text-entry dialog. It targets that dialog at the fragment, using a request code
 * equal to the action's index in MANAGE_ACTIONS. The fragment passes the result back through
 * handleActivityResult, which maps the request code back to that action. The result code and any
 * entered name then pick the follow-up action pushed to actionSubject. Subscribers receive those
 * actions through observeActions.
 */
package app.workinglist2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.IndexingIterator;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.contacts.dialog.EditTextDialogFragment;

import app.filtering3.ManageAction;

import app.session.SwitchTask;

import app.visits.geo.ValidationOrBundleFunction;

import com.selratia.base.R;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.ConfirmationDialogFragment;
import com.selratia.base.util.CursorReader;
import com.selratia.base.util.CursorHelpers;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import rx.internal.operators.OperatorAsObservable;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

public final class ManageActionDialogPresenter implements ManageWorkingListDialogHandler {
    public final Fragment fragment;
    /**
     * Position in this list is the dialog request code, so the order decides the codes:
     * RenameDialogAction is 0, UndoAction is 6 and SaveAsSmartListAction is 7. Only these eight
     * actions can key a dialog, because getRequestCode throws for any other action.
     */
    public static final List<ManageAction> MANAGE_ACTIONS = CollectionsKt.listOf(new ManageAction[]{ManageAction.RenameDialogAction.INSTANCE, ManageAction.DeleteAction.INSTANCE, ManageAction.DuplicateAction.INSTANCE, ManageAction.SaveAsAction.INSTANCE, ManageAction.SaveAsNewAction.INSTANCE, ManageAction.DiscardNew.INSTANCE, ManageAction.UndoAction.INSTANCE, ManageAction.SaveAsSmartListAction.INSTANCE});
    /**
     * PublishSubject delivers only to current subscribers, so an action emitted before anyone
     * subscribes is not replayed.
     */
    public final rx.subjects.PublishSubject<ManageAction> actionSubject = rx.subjects.PublishSubject.create();

    public ManageActionDialogPresenter(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads the entered name from the result intent's extra_new_name. A null intent raises
     * IllegalStateException and a missing extra fails the not-null check, so every name-carrying
     * result must include that extra.
     */
    public static final String getNewNameFromIntent(Intent intent) {
        if (intent != null) {
            String stringExtra = intent.getStringExtra("extra_new_name");
            Intrinsics.checkNotNull(stringExtra);
            return stringExtra;
        }
        throw new IllegalStateException("Received null data");
    }

    /**
     * Linear search of MANAGE_ACTIONS for the first entry equal to the given action, returning its
     * position; for example, DuplicateAction yields 2. The list is walked with an IndexingIterator
     * over the SwitchTask's target.
     */
    public static int getRequestCode(ManageAction manageAction) {
        Iterable<ManageAction> manageActions = (Iterable) MANAGE_ACTIONS;
        Intrinsics.checkNotNullParameter(manageActions, "<this>");
        SwitchTask switchTask = new SwitchTask(9, manageActions);
        IndexingIterator indexingIterator = new IndexingIterator(((Iterable) switchTask.getTarget()).iterator());
        Object next;
        // Stops at the first indexed value equal to the requested action; if the iterator runs out
        // first, next is set to null so the check below can report the miss.
        do {
            if (!indexingIterator.hasNext()) {
                next = null;
                break;
            }
            next = indexingIterator.next();
        } while (!Intrinsics.areEqual((ManageAction) ((IndexedValue) next).getValue(), manageAction));
        IndexedValue indexedAction = (IndexedValue) next;
        // A miss means the action is not in MANAGE_ACTIONS and so has no request code.
        if (indexedAction == null) {
            throw new IllegalStateException("Unsupported action: " + manageAction);
        }
        return indexedAction.getIndex();
    }

    /**
     * The confirmation dialog is created for the host fragment with the action's request code. It
     * uses the same fixed tag as the text dialogs.
     */
    public final void showConfirmationDialog(ConfirmationDialogFragment.DialogSpec dialogSpec, ManageAction manageAction) {
        int requestCode = getRequestCode(manageAction);
        ConfirmationDialogFragment newInstanceForTargetFragment = ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForTargetFragment(dialogSpec, this.fragment, requestCode, null);
        newInstanceForTargetFragment.show(this.fragment.requireFragmentManager(), "ManageActionDialog");
    }

    /**
     * setTargetFragment ties the dialog's result to the host fragment under this request code,
     * which handleActivityResult later maps back to the action.
     */
    public final void showDialog(EditTextDialogFragment editTextDialogFragment, ManageAction manageAction) {
        Fragment fragment = this.fragment;
        editTextDialogFragment.setTargetFragment(fragment, getRequestCode(manageAction));
        editTextDialogFragment.show(this.fragment.requireFragmentManager(), "ManageActionDialog");
    }

    @Override // app.workinglist2.ManageWorkingListDialogHandler
    public void dismissDialogs() {
        // Opens a text dialog titled working_edit_save_as, passing null where the rename path
        // passes the list's name, and keys it to SaveAsNewAction, so OK emits SaveAsNewNamed.
        EditTextDialogFragment editTextDialogFragment = new EditTextDialogFragment();
        CursorHelpers.withArgs(editTextDialogFragment, new ValidationOrBundleFunction(R.string.working_edit_save_as, null));
        showDialog(editTextDialogFragment, ManageAction.SaveAsNewAction.INSTANCE);
    }

    @Override // app.workinglist2.ManageWorkingListDialogHandler
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        ManageAction manageAction;
        // getOrNull returns null for any code outside 0..7, so such results are ignored without
        // emitting.
        ManageAction requestedAction = CollectionsKt.getOrNull(MANAGE_ACTIONS, requestCode);
        if (requestedAction == null) {
            return;
        }
        boolean fallback = true;
        // Only RESULT_OK and RESULT_CANCELED are handled; any other result code returns without
        // emitting.
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode != Activity.RESULT_CANCELED) {
                return;
            }
            // On cancel, delete still emits DeleteOnlyAction and undo emits CancelUndo; every
            // other action that MANAGE_ACTIONS can yield returns without emitting.
            if (requestedAction.equals(ManageAction.DeleteAction.INSTANCE) || requestedAction.equals(ManageAction.DiscardAction.INSTANCE)) {
                manageAction = ManageAction.DeleteOnlyAction.INSTANCE;
            } else {
                if (!requestedAction.equals(ManageAction.UndoAction.INSTANCE)) {
                    // The long test only chooses between returning quietly and throwing
                    // NoWhenBranchMatchedException. RenameDialog, Duplicate, SaveAs, SaveAsNew,
                    // SaveAsSmartList and DiscardNew are all in the listed set and are not
                    // ClearFiltersAction, so each of them returns.
                    boolean handled = (requestedAction.equals(ManageAction.RenameDialogAction.INSTANCE) || requestedAction.equals(ManageAction.SaveAction.INSTANCE) || requestedAction.equals(ManageAction.SaveAsAction.INSTANCE) || requestedAction.equals(ManageAction.SaveAsSmartListAction.INSTANCE) || requestedAction.equals(ManageAction.SaveAsNewAction.INSTANCE) || (requestedAction instanceof ManageAction.SaveAsNamed) || (requestedAction instanceof ManageAction.SaveAsNewNamed) || (requestedAction instanceof ManageAction.SaveAsSmartListNamed) || requestedAction.equals(ManageAction.ConfirmUndo.INSTANCE) || requestedAction.equals(ManageAction.CancelUndo.INSTANCE) || (requestedAction instanceof ManageAction.RenameNamed) || requestedAction.equals(ManageAction.DuplicateAction.INSTANCE) || (requestedAction instanceof ManageAction.DuplicateNamed) || requestedAction.equals(ManageAction.ConfirmDeleteOrDiscard.INSTANCE) || requestedAction.equals(ManageAction.CancelDeleteOrDiscard.INSTANCE) || requestedAction.equals(ManageAction.DiscardNew.INSTANCE) || requestedAction.equals(ManageAction.ConfirmDiscardNew.INSTANCE)) ? !requestedAction.equals(ManageAction.ClearFiltersAction.INSTANCE) : !fallback;
                    if (!handled) {
                        throw new NoWhenBranchMatchedException();
                    }
                    return;
                }
                manageAction = ManageAction.CancelUndo.INSTANCE;
            }
        } else if (requestedAction.equals(ManageAction.RenameDialogAction.INSTANCE)) {
            // On OK, rename, duplicate and the three save-as dialogs read the entered name and
            // wrap it in a named action; for example, a rename result whose extra_new_name is "Q3"
            // emits RenameAction("Q3").
            manageAction = new ManageAction.RenameAction(getNewNameFromIntent(intent));
        } else if (requestedAction.equals(ManageAction.DeleteAction.INSTANCE) || requestedAction.equals(ManageAction.DiscardAction.INSTANCE)) {
            // Confirming delete emits DeleteAndRemoveAction, while the cancel path above emits
            // DeleteOnlyAction.
            manageAction = ManageAction.DeleteAndRemoveAction.INSTANCE;
        } else if (requestedAction.equals(ManageAction.DuplicateAction.INSTANCE)) {
            manageAction = new ManageAction.DuplicateNamed(getNewNameFromIntent(intent));
        } else if (requestedAction.equals(ManageAction.SaveAsAction.INSTANCE)) {
            manageAction = new ManageAction.SaveAsNamed(getNewNameFromIntent(intent));
        } else if (requestedAction.equals(ManageAction.SaveAsSmartListAction.INSTANCE)) {
            manageAction = new ManageAction.SaveAsSmartListNamed(getNewNameFromIntent(intent));
        } else if (requestedAction.equals(ManageAction.SaveAsNewAction.INSTANCE)) {
            manageAction = new ManageAction.SaveAsNewNamed(getNewNameFromIntent(intent));
        } else if (requestedAction.equals(ManageAction.UndoAction.INSTANCE)) {
            // Confirming undo emits ConfirmUndo, the counterpart of CancelUndo on cancel.
            manageAction = ManageAction.ConfirmUndo.INSTANCE;
        } else {
            if (!requestedAction.equals(ManageAction.DiscardNew.INSTANCE)) {
                // Every entry of MANAGE_ACTIONS is matched by an earlier branch, so no request
                // code reaches this point; any action that does throws either way.
                boolean unsupported = (requestedAction.equals(ManageAction.SaveAction.INSTANCE) || (requestedAction instanceof ManageAction.SaveAsNamed) || (requestedAction instanceof ManageAction.SaveAsNewNamed) || requestedAction.equals(ManageAction.ConfirmUndo.INSTANCE) || requestedAction.equals(ManageAction.CancelUndo.INSTANCE) || (requestedAction instanceof ManageAction.RenameNamed) || requestedAction.equals(ManageAction.ConfirmDeleteOrDiscard.INSTANCE) || requestedAction.equals(ManageAction.CancelDeleteOrDiscard.INSTANCE) || requestedAction.equals(ManageAction.ConfirmDiscardNew.INSTANCE) || (requestedAction instanceof ManageAction.DuplicateNamed) || (requestedAction instanceof ManageAction.SaveAsSmartListNamed)) ? requestedAction.equals(ManageAction.ClearFiltersAction.INSTANCE) : fallback;
                if (!unsupported) {
                    throw new IllegalStateException("Unsupported action " + requestedAction);
                }
                throw new NoWhenBranchMatchedException();
            }
            // Confirming discard-new emits ConfirmDiscardNew; cancelling it emits nothing.
            manageAction = ManageAction.ConfirmDiscardNew.INSTANCE;
        }
        // Exactly one action is emitted per handled result, delivered synchronously on the thread
        // that called handleActivityResult.
        this.actionSubject.onNext(manageAction);
    }

    @Override // app.workinglist2.ManageWorkingListDialogHandler
    public rx.Observable<ManageAction> observeActions() {
        // The asObservable operator hides the subject, so callers can subscribe but cannot push
        // actions into it.
        OperatorAsObservable<ManageAction> operator = OperatorAsObservable.instance();
        return this.actionSubject.lift(operator);
    }

    @Override // app.workinglist2.ManageWorkingListDialogHandler
    public void showAddAttributeDialog() {
        // Shows a confirmation with the delete title and message and Delete and Cancel buttons,
        // keyed to DeleteAction; confirming emits DeleteAndRemoveAction and cancelling emits
        // DeleteOnlyAction.
        showConfirmationDialog(new ConfirmationDialogFragment.DialogSpec(Integer.valueOf(R.string.working_edit_delete_dialog_title), null, Integer.valueOf(R.string.working_edit_delete_dialog_message), null, Integer.valueOf(R.string.delete), Integer.valueOf(android.R.string.cancel)), ManageAction.DeleteAction.INSTANCE);
    }

    @Override // app.workinglist2.ManageWorkingListDialogHandler
    public void showAttributeDialog(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        String name = workingList.getName();
        EditTextDialogFragment editTextDialogFragment = new EditTextDialogFragment();
        // The rename text dialog receives the list's current name and is keyed to
        // RenameDialogAction; OK emits RenameAction with the entered name.
        CursorHelpers.withArgs(editTextDialogFragment, new ValidationOrBundleFunction(R.string.working_edit_rename_dialog_title, name));
        showDialog(editTextDialogFragment, ManageAction.RenameDialogAction.INSTANCE);
    }

    @Override // app.workinglist2.ManageWorkingListDialogHandler
    public void showCreateDialog() {
        // Undo confirmation with OK and Cancel buttons, keyed to UndoAction: OK emits ConfirmUndo
        // and Cancel emits CancelUndo.
        showConfirmationDialog(new ConfirmationDialogFragment.DialogSpec(Integer.valueOf(R.string.working_edit_undo_dialog_title), null, Integer.valueOf(R.string.working_edit_undo_dialog_message), null, Integer.valueOf(R.string.button_message_ok), Integer.valueOf(android.R.string.cancel)), ManageAction.UndoAction.INSTANCE);
    }

    @Override // app.workinglist2.ManageWorkingListDialogHandler
    public void showDeleteDialog(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        String name = workingList.getName();
        EditTextDialogFragment editTextDialogFragment = new EditTextDialogFragment();
        // Enter-name text dialog that receives the list's name and is keyed to SaveAsNewAction,
        // the same request code that dismissDialogs uses, so OK emits SaveAsNewNamed.
        CursorHelpers.withArgs(editTextDialogFragment, new ValidationOrBundleFunction(R.string.working_edit_enter_name, name));
        showDialog(editTextDialogFragment, ManageAction.SaveAsNewAction.INSTANCE);
    }

    @Override // app.workinglist2.ManageWorkingListDialogHandler
    public void showDuplicateDialog() {
        EditTextDialogFragment editTextDialogFragment = new EditTextDialogFragment();
        // Keyed to SaveAsSmartListAction: OK emits SaveAsSmartListNamed with the entered name, and
        // cancel emits nothing.
        CursorHelpers.withArgs(editTextDialogFragment, new ValidationOrBundleFunction(R.string.working_edit_save_as_smart_list_dialog_title, null));
        showDialog(editTextDialogFragment, ManageAction.SaveAsSmartListAction.INSTANCE);
    }

    @Override // app.workinglist2.ManageWorkingListDialogHandler
    public void showRenameDialog(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        EditTextDialogFragment editTextDialogFragment = new EditTextDialogFragment();
        // Duplicate-title text dialog keyed to DuplicateAction: OK emits DuplicateNamed with the
        // entered name.
        CursorHelpers.withArgs(editTextDialogFragment, new ValidationOrBundleFunction(R.string.working_edit_duplicate_dialog_title, null));
        showDialog(editTextDialogFragment, ManageAction.DuplicateAction.INSTANCE);
    }

    @Override // app.workinglist2.ManageWorkingListDialogHandler
    public void showSelectionDialog() {
        EditTextDialogFragment editTextDialogFragment = new EditTextDialogFragment();
        // Save-as text dialog keyed to SaveAsAction: OK emits SaveAsNamed with the entered name.
        CursorHelpers.withArgs(editTextDialogFragment, new ValidationOrBundleFunction(R.string.working_edit_save_as_dialog_title, null));
        showDialog(editTextDialogFragment, ManageAction.SaveAsAction.INSTANCE);
    }

    @Override // app.workinglist2.ManageWorkingListDialogHandler
    public void showSortDialog() {
        // Discard-new confirmation without a title, keyed to DiscardNew: OK emits
        // ConfirmDiscardNew and cancel emits nothing.
        showConfirmationDialog(new ConfirmationDialogFragment.DialogSpec(null, null, Integer.valueOf(R.string.working_edit_discard_new_title), null, Integer.valueOf(R.string.working_list_discard_new), Integer.valueOf(android.R.string.cancel)), ManageAction.DiscardNew.INSTANCE);
    }
}
