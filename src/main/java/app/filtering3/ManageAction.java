/*
 * Closed family of commands that a list-management screen can issue, one nested subclass per
 * command. Commands without data are singletons reached through INSTANCE. Commands carrying text
 * (export, search, sort, rename, set name, create list and the several Named variants) are built
 * per use, with a String in value or name. No subclass overrides equals or hashCode, so every
 * comparison is by identity, and ManageActionButton.equals inherits that behaviour.
 */
package app.filtering3;

/**
 * Has no members of its own, so a subclass's payload can only be read after casting to that
 * subclass.
 */
public abstract class ManageAction {

    /**
     * Singleton pattern. The implicit public constructor still allows new objects, but those would
     * not equal INSTANCE, so compare against and pass INSTANCE.
     */
    public static final class CreateAction extends ManageAction {
        public static final CreateAction INSTANCE = new CreateAction();
    }

    public static final class DeleteAction extends ManageAction {
        public static final DeleteAction INSTANCE = new DeleteAction();
    }

    public static final class DiscardAction extends ManageAction {
        public static final DiscardAction INSTANCE = new DiscardAction();
    }

    public static final class EditAction extends ManageAction {
        public static final EditAction INSTANCE = new EditAction();
    }

    public static final class HideAction extends ManageAction {
        public static final HideAction INSTANCE = new HideAction();
    }

    public static final class RefreshAction extends ManageAction {
        public static final RefreshAction INSTANCE = new RefreshAction();
    }

    public static final class ResetAction extends ManageAction {
        public static final ResetAction INSTANCE = new ResetAction();
    }

    public static final class CloseAction extends ManageAction {
        public static final CloseAction INSTANCE = new CloseAction();
    }

    public static final class ExportAction extends ManageAction {
        /**
         * Stored as given and possibly null. Two ExportAction objects with the same text are still
         * unequal, because equality is by identity.
         */
        public final String value;

        public ExportAction(String value) {
            this.value = value;
        }
    }

    public static final class ReloadAction extends ManageAction {
        public static final ReloadAction INSTANCE = new ReloadAction();
    }

    public static final class FilterByNameAction extends ManageAction {
        /**
         * Like the other payload actions, this creates a fresh object per use. For example, new
         * FilterByNameAction("a") does not equal another new FilterByNameAction("a").
         */
        public final String value;

        public FilterByNameAction(String value) {
            this.value = value;
        }
    }

    public static final class UndoAction extends ManageAction {
        public static final UndoAction INSTANCE = new UndoAction();
    }

    /**
     * Separate from SaveChangesAction and SaveAsAction. Each is its own singleton and matches only
     * itself.
     */
    public static final class SaveAction extends ManageAction {
        public static final SaveAction INSTANCE = new SaveAction();
    }

    public static final class RenameAction extends ManageAction {
        /**
         * Holds its text under value, while RenameNamed holds it under name. The two are unrelated
         * types, so a handler must check for each one separately.
         */
        public final String value;

        public RenameAction(String value) {
            this.value = value;
        }
    }

    public static final class SaveAsAction extends ManageAction {
        public static final SaveAsAction INSTANCE = new SaveAsAction();
    }

    public static final class SearchAction extends ManageAction {
        /**
         * The text is stored unchecked, so an empty or null search string reaches handlers
         * unchanged.
         */
        public final String value;

        public SearchAction(String value) {
            this.value = value;
        }
    }

    public static final class ShareAction extends ManageAction {
        public static final ShareAction INSTANCE = new ShareAction();
    }

    public static final class SortAction extends ManageAction {
        /**
         * The one subclass that offers both a shared instance and a constructor. INSTANCE carries
         * a null value, so readers of value must allow for null.
         */
        public static final SortAction INSTANCE = new SortAction(null);
        public final String value;

        public SortAction(String value) {
            this.value = value;
        }
    }

    public static final class ShowAction extends ManageAction {
        public static final ShowAction INSTANCE = new ShowAction();
    }

    public static final class SaveAsSmartListAction extends ManageAction {
        public static final SaveAsSmartListAction INSTANCE = new SaveAsSmartListAction();
    }

    public static final class ClearFiltersAction extends ManageAction {
        public static final ClearFiltersAction INSTANCE = new ClearFiltersAction();
    }

    /**
     * DiscardNew and ConfirmDiscardNew are distinct singletons, so a check against one INSTANCE
     * never matches the other.
     */
    public static final class DiscardNew extends ManageAction {
        public static final DiscardNew INSTANCE = new DiscardNew();
    }

    public static final class ConfirmUndo extends ManageAction {
        public static final ConfirmUndo INSTANCE = new ConfirmUndo();
    }

    public static final class CancelUndo extends ManageAction {
        public static final CancelUndo INSTANCE = new CancelUndo();
    }

    public static final class ConfirmDeleteOrDiscard extends ManageAction {
        public static final ConfirmDeleteOrDiscard INSTANCE = new ConfirmDeleteOrDiscard();
    }

    public static final class CancelDeleteOrDiscard extends ManageAction {
        public static final CancelDeleteOrDiscard INSTANCE = new CancelDeleteOrDiscard();
    }

    public static final class ConfirmDiscardNew extends ManageAction {
        public static final ConfirmDiscardNew INSTANCE = new ConfirmDiscardNew();
    }

    public static final class RenameNamed extends ManageAction {
        public final String name;

        public RenameNamed(String name) {
            this.name = name;
        }
    }

    public static final class DuplicateNamed extends ManageAction {
        public final String name;

        public DuplicateNamed(String name) {
            this.name = name;
        }
    }

    public static final class SaveAsNamed extends ManageAction {
        public final String name;

        public SaveAsNamed(String name) {
            this.name = name;
        }
    }

    public static final class SaveAsNewNamed extends ManageAction {
        public final String name;

        public SaveAsNewNamed(String name) {
            this.name = name;
        }
    }

    public static final class SaveAsSmartListNamed extends ManageAction {
        public final String name;

        public SaveAsSmartListNamed(String name) {
            this.name = name;
        }
    }

    public static final class DismissDialogsAction extends ManageAction {
        public static final DismissDialogsAction INSTANCE = new DismissDialogsAction();
    }

    public static final class SaveChangesAction extends ManageAction {
        public static final SaveChangesAction INSTANCE = new SaveChangesAction();
    }

    public static final class UndoChangesAction extends ManageAction {
        public static final UndoChangesAction INSTANCE = new UndoChangesAction();
    }

    public static final class AddAttributeAction extends ManageAction {
        public static final AddAttributeAction INSTANCE = new AddAttributeAction();
    }

    public static final class RenameDialogAction extends ManageAction {
        public static final RenameDialogAction INSTANCE = new RenameDialogAction();
    }

    public static final class DeleteAndRemoveAction extends ManageAction {
        public static final DeleteAndRemoveAction INSTANCE = new DeleteAndRemoveAction();
    }

    /**
     * DeleteAction, DeleteOnlyAction and DeleteAndRemoveAction are three unrelated singletons.
     * None is a subtype of another, so an instanceof test on one never matches the others.
     */
    public static final class DeleteOnlyAction extends ManageAction {
        public static final DeleteOnlyAction INSTANCE = new DeleteOnlyAction();
    }

    public static final class RemoveAction extends ManageAction {
        public static final RemoveAction INSTANCE = new RemoveAction();
    }

    public static final class SetNameAction extends ManageAction {
        /**
         * Stored unchecked. SetNameAction and CreateListAction carry the same kind of String
         * payload as the Named classes but are separate types, so a handler matching one does not
         * match the other.
         */
        public final String name;

        public SetNameAction(String name) {
            this.name = name;
        }
    }

    public static final class CreateListAction extends ManageAction {
        public final String name;

        public CreateListAction(String name) {
            this.name = name;
        }
    }

    /** Asks for the duplicate dialog (the chosen name comes back as DuplicateNamed). */
    public static final class DuplicateAction extends ManageAction {
        public static final DuplicateAction INSTANCE = new DuplicateAction();
    }

    /** Asks for the save-as-new dialog (the chosen name comes back as SaveAsNewNamed). */
    public static final class SaveAsNewAction extends ManageAction {
        public static final SaveAsNewAction INSTANCE = new SaveAsNewAction();
    }
}
