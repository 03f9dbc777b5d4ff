package app.filtering3;

/**
 * Closed set of actions a manage button can trigger; stateless actions are shared singletons, so
 * they may be compared by identity.
 */
public abstract class ManageAction {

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
         * Text carried by the action; the class defines no equals, so two instances with the same
         * text are not equal.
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
        public final String value;

        public FilterByNameAction(String value) {
            this.value = value;
        }
    }

    public static final class UndoAction extends ManageAction {
        public static final UndoAction INSTANCE = new UndoAction();
    }

    public static final class SaveAction extends ManageAction {
        public static final SaveAction INSTANCE = new SaveAction();
    }

    public static final class RenameAction extends ManageAction {
        public final String value;

        public RenameAction(String value) {
            this.value = value;
        }
    }

    public static final class SaveAsAction extends ManageAction {
        public static final SaveAsAction INSTANCE = new SaveAsAction();
    }

    public static final class SearchAction extends ManageAction {
        public final String value;

        public SearchAction(String value) {
            this.value = value;
        }
    }

    public static final class ShareAction extends ManageAction {
        public static final ShareAction INSTANCE = new ShareAction();
    }

    public static final class SortAction extends ManageAction {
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
}
