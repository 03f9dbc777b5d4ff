/*
 * Holds two fixed button-state lists for the same seven manage actions, alongside a codec and a
 * preconditions object passed to the constructor. The lists are static, built once when the class
 * loads and shared by every instance. Nothing in them depends on the constructor arguments.
 */
package app.attributes2;

import kotlin.collections.CollectionsKt;
import fn.Preconditions;
import app.filtering3.ManageAction;
import app.filtering3.ManageActionButton;
import filtering.ManageActionState;
import filters2.SmartFilterCodec;
import java.util.List;
import telderen.worklist.FilterOperationsKt;

public final class FieldStates {

    public final SmartFilterCodec owner;
    public final Preconditions resolver;

    public FieldStates(SmartFilterCodec owner, FilterOperationsKt filterOperations, Preconditions resolver) {
        this.owner = owner;
        this.resolver = resolver;
    }

    /**
     * Only undo, save and save-as are enabled. Clear filters, save as smart list, delete and
     * discard are hidden.
     */
    public static final List<ManageActionButton> defaultStates = CollectionsKt.listOf(new ManageActionButton[]{
            new ManageActionButton(ManageAction.UndoAction.INSTANCE, ManageActionState.ENABLED),
            new ManageActionButton(ManageAction.SaveAction.INSTANCE, ManageActionState.ENABLED),
            new ManageActionButton(ManageAction.SaveAsAction.INSTANCE, ManageActionState.ENABLED),
            new ManageActionButton(ManageAction.ClearFiltersAction.INSTANCE, ManageActionState.HIDDEN),
                new ManageActionButton(ManageAction.SaveAsSmartListAction.INSTANCE, ManageActionState.HIDDEN),
                new ManageActionButton(ManageAction.DeleteAction.INSTANCE, ManageActionState.HIDDEN),
                new ManageActionButton(ManageAction.DiscardAction.INSTANCE, ManageActionState.HIDDEN)});


    /**
     * Close to the reverse of defaultStates: only save as smart list and discard are enabled,
     * while clear filters stays hidden in both lists. The entries are ordered differently from
     * defaultStates, so match them by action rather than by index.
     */
    public static final List<ManageActionButton> hiddenStates = CollectionsKt.listOf(new ManageActionButton[]{
            new ManageActionButton(ManageAction.UndoAction.INSTANCE, ManageActionState.HIDDEN),
            new ManageActionButton(ManageAction.SaveAction.INSTANCE, ManageActionState.HIDDEN),
            new ManageActionButton(ManageAction.SaveAsAction.INSTANCE, ManageActionState.HIDDEN),
            new ManageActionButton(ManageAction.ClearFiltersAction.INSTANCE, ManageActionState.HIDDEN),
            new ManageActionButton(ManageAction.DeleteAction.INSTANCE, ManageActionState.HIDDEN),
                new ManageActionButton(ManageAction.SaveAsSmartListAction.INSTANCE, ManageActionState.ENABLED),
                new ManageActionButton(ManageAction.DiscardAction.INSTANCE, ManageActionState.ENABLED)});
}
