/*
 * Base for the kinds of action an Action carries, each wrapping an ActionKind that getType
 * returns. ClearNotSyncedObjects holds its own kind and defines value equality on it. The other
 * three subclasses have no equals, so Action equality on them holds only for the same object, such
 * as their shared INSTANCE.
 */
package app.sync;

public abstract class ActionType {

    public final ActionKind type;

    public ActionType(ActionKind actionKind) {
        this.type = actionKind;
    }

    public ActionKind getType() {
        return type;
    }

    public static final class ClearNotSyncedObjects extends ActionType {
        public final ActionKind beforeInteraction;

        /**
         * The no-argument form passes null, so getType returns null for this instance.
         */
        public ClearNotSyncedObjects() {
            this(null);
        }

        public ClearNotSyncedObjects(ActionKind beforeInteraction) {
            super(beforeInteraction);
            this.beforeInteraction = beforeInteraction;
        }

        @Override
        public final ActionKind getType() {
            return this.beforeInteraction;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ClearNotSyncedObjects)) {
                return false;
            }
            ClearNotSyncedObjects clearNotSyncedObjects = (ClearNotSyncedObjects) obj;
            // The kinds are compared by reference, and two instances whose kinds are both null are
            // equal.
            if (this.beforeInteraction != clearNotSyncedObjects.beforeInteraction) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            ActionKind actionKind = this.beforeInteraction;
            if (actionKind == null) {
                return 0;
            }
            return actionKind.hashCode();
        }

        public final String toString() {
            return "ClearNotSyncedObjects(beforeInteraction=" + this.beforeInteraction + ')';
        }
    }

    public static final class PlainAction extends ActionType {
        /**
         * This shared instance has a null kind, as does ResetAction.INSTANCE below.
         * SyncErrorChangedAction.INSTANCE carries ACTION_SYNC_ERROR_CHANGED instead.
         */
        public static final PlainAction INSTANCE = new PlainAction(null);

        public PlainAction(ActionKind actionKind) {
            super(actionKind);
        }
    }

    public static final class ResetAction extends ActionType {
        public static final ResetAction INSTANCE = new ResetAction(null);

        public ResetAction(ActionKind actionKind) {
            super(actionKind);
        }
    }

    public static final class SyncErrorChangedAction extends ActionType {
        public static final SyncErrorChangedAction INSTANCE = new SyncErrorChangedAction(ActionKind.ACTION_SYNC_ERROR_CHANGED);

        public SyncErrorChangedAction(ActionKind actionKind) {
            super(actionKind);
        }
    }
}
