/*
 * Result types for processing one change, all under the abstract ChangeOutcome, which every
 * concrete result extends. Each result names the affected resource by table and local id through
 * the two abstract getters. DeletedOnError, RestoredOnError, SyncErrorChanged and Undeleted also
 * carry an error string, while Synced carries a delay and a last error. Each concrete class is a
 * final immutable value with field-by-field equals, a matching hashCode and a toString of the form
 * Name(field=value, ...), so code holding a ChangeOutcome can read the table and id without
 * knowing which kind it has.
 */
package app.sync;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChangeResult {

    /**
     * Shared parent through which callers read the resource's table and local id without checking
     * the concrete outcome type.
     */
    public abstract static class ChangeOutcome extends ChangeResult {

        /**
         * Every subclass passes the table and id to this constructor, but it keeps neither value.
         * The getters below are abstract, and each subclass answers them from its own final
         * fields, so a new subclass must declare both fields and implement both getters.
         */
        public ChangeOutcome(String resourceTable, long resourceLocalId) {
        }

        public abstract long getResourceLocalId();

        public abstract String getResourceTable();


        /**
         * An outcome carrying an error text that may be null, plus the table and local id of the
         * resource it concerns.
         */
        public static final class DeletedOnError extends ChangeOutcome {

            public final String error;
            public final String resourceTable;
            public final long resourceLocalId;

            public DeletedOnError(String error, String resourceTable, long resourceLocalId) {
                // Java requires super to be called first, so the null check on resourceTable runs
                // only after ChangeOutcome's constructor, which ignores its arguments.
                super(resourceTable, resourceLocalId);
                Intrinsics.checkNotNullParameter(resourceTable, "resourceTable");
                this.error = error;
                this.resourceTable = resourceTable;
                this.resourceLocalId = resourceLocalId;
            }

            public final long getResourceLocalId() {
                return this.resourceLocalId;
            }

            public final String getResourceTable() {
                return this.resourceTable;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Only another DeletedOnError can match; an Undeleted or RestoredOnError with
                // identical fields is not equal, because these final classes share no subtype
                // relation.
                if (!(obj instanceof DeletedOnError)) {
                    return false;
                }
                DeletedOnError deletedOnError = (DeletedOnError) obj;
                String otherError = deletedOnError.error;
                String ownError = this.error;
                if (!Intrinsics.areEqual(ownError, otherError)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.resourceTable, deletedOnError.resourceTable)) {
                    return false;
                }
                if (this.resourceLocalId != deletedOnError.resourceLocalId) {
                    return false;
                }
                return true;
            }

            public final int hashCode() {
                String error = this.error;
                // Hash = Long.hashCode(resourceLocalId) + Builders.hashObject(resourceTable,
                // errorHash*31, 31), where a null error counts as 0. For example, a null error
                // feeds 0*31 = 0 into the table step, and a local id of 7 adds 7 to that result.
                return Long.hashCode(this.resourceLocalId) + Builders.hashObject(this.resourceTable, (error == null ? 0 : error.hashCode()) * 31, 31);
            }

            public final String toString() {
                StringBuilder builder = new StringBuilder("DeletedOnError(error=");
                builder.append(this.error);
                builder.append(", resourceTable=");
                builder.append(this.resourceTable);
                builder.append(", resourceLocalId=");
                return Builders.appendClosing(builder, this.resourceLocalId, ')');
            }
        }

        /**
         * Same shape and rules as DeletedOnError, with a nullable error plus the resource table
         * and id, but a distinct type, so the two never compare equal.
         */
        public static final class RestoredOnError extends ChangeOutcome {

            public final String error;
            public final String resourceTable;
            public final long resourceLocalId;

            public RestoredOnError(String error, String resourceTable, long resourceLocalId) {
                super(resourceTable, resourceLocalId);
                Intrinsics.checkNotNullParameter(resourceTable, "resourceTable");
                this.error = error;
                this.resourceTable = resourceTable;
                this.resourceLocalId = resourceLocalId;
            }

            public final long getResourceLocalId() {
                return this.resourceLocalId;
            }

            public final String getResourceTable() {
                return this.resourceTable;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof RestoredOnError)) {
                    return false;
                }
                RestoredOnError restoredOnError = (RestoredOnError) obj;
                String otherError = restoredOnError.error;
                String ownError = this.error;
                if (!Intrinsics.areEqual(ownError, otherError)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.resourceTable, restoredOnError.resourceTable)) {
                    return false;
                }
                if (this.resourceLocalId != restoredOnError.resourceLocalId) {
                    return false;
                }
                return true;
            }

            public final int hashCode() {
                String error = this.error;
                // This uses the same formula as DeletedOnError, so equal field values give the
                // same hash across the two classes. That is allowed, since equals still tells them
                // apart.
                return Long.hashCode(this.resourceLocalId) + Builders.hashObject(this.resourceTable, (error == null ? 0 : error.hashCode()) * 31, 31);
            }

            public final String toString() {
                StringBuilder builder = new StringBuilder("RestoredOnError(error=");
                builder.append(this.error);
                builder.append(", resourceTable=");
                builder.append(this.resourceTable);
                builder.append(", resourceLocalId=");
                return Builders.appendClosing(builder, this.resourceLocalId, ')');
            }
        }

        /**
         * An outcome with an error text and the resource's table and id. Its equals treats a null
         * error as its siblings do, through Intrinsics.areEqual.
         */
        public static final class SyncErrorChanged extends ChangeOutcome {

            public final String error;
            public final String resourceTable;
            public final long resourceLocalId;

            public SyncErrorChanged(String error, String resourceTable, long resourceLocalId) {
                super(resourceTable, resourceLocalId);
                Intrinsics.checkNotNullParameter(resourceTable, "resourceTable");
                this.error = error;
                this.resourceTable = resourceTable;
                this.resourceLocalId = resourceLocalId;
            }

            @Override
            public final long getResourceLocalId() {
                return this.resourceLocalId;
            }

            @Override
            public final String getResourceTable() {
                return this.resourceTable;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SyncErrorChanged)) {
                    return false;
                }
                SyncErrorChanged syncErrorChanged = (SyncErrorChanged) obj;
                String otherError = syncErrorChanged.error;
                String ownError = this.error;
                if (!Intrinsics.areEqual(ownError, otherError)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.resourceTable, syncErrorChanged.resourceTable)) {
                    return false;
                }
                if (this.resourceLocalId != syncErrorChanged.resourceLocalId) {
                    return false;
                }
                return true;
            }

            public final int hashCode() {
                // Like its siblings, the error hash times 31 is folded with the table, and
                // Long.hashCode of the local id is then added.
                return Long.hashCode(this.resourceLocalId) + Builders.hashObject(this.resourceTable, this.error.hashCode() * 31, 31);
            }

            public final String toString() {
                StringBuilder builder = new StringBuilder("SyncErrorChanged(error=");
                builder.append(this.error);
                builder.append(", resourceTable=");
                builder.append(this.resourceTable);
                builder.append(", resourceLocalId=");
                return Builders.appendClosing(builder, this.resourceLocalId, ')');
            }
        }

        /**
         * An outcome carrying a delay, an optional last error text and the resource's table and
         * id.
         */
        public static final class Synced extends ChangeOutcome {

            public final long delay;
            public final String lastError;
            public final String resourceTable;
            public final long resourceLocalId;

            /**
             * The parameter order is delay, local id, last error, table, which differs from both
             * the field order and the toString order. Delay and local id are both long, so
             * swapping them at a call site still compiles.
             */
            public Synced(long delay, long resourceLocalId, String lastError, String resourceTable) {
                super(resourceTable, resourceLocalId);
                Intrinsics.checkNotNullParameter(resourceTable, "resourceTable");
                this.delay = delay;
                this.lastError = lastError;
                this.resourceTable = resourceTable;
                this.resourceLocalId = resourceLocalId;
            }

            public final long getResourceLocalId() {
                return this.resourceLocalId;
            }

            public final String getResourceTable() {
                return this.resourceTable;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Synced)) {
                    return false;
                }
                Synced synced = (Synced) obj;
                // Delay and local id are compared by value and the strings with
                // Intrinsics.areEqual, so a null lastError equals only null.
                if (this.delay != synced.delay) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.lastError, synced.lastError)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.resourceTable, synced.resourceTable)) {
                    return false;
                }
                if (this.resourceLocalId != synced.resourceLocalId) {
                    return false;
                }
                return true;
            }

            public final int hashCode() {
                long delay = this.delay;
                // Each long is folded by xor of its high and low halves, as Long.hashCode does.
                // For example, delay 3000 has zero high bits and folds to 3000, and times 31 that
                // is 93000. The last-error hash (0 when null) is added, the sum times 31 goes into
                // the table step, and the local id's fold is added last.
                int delayHash = ((int) (delay ^ (delay >>> 32))) * 31;
                String lastError = this.lastError;
                int tableHash = Builders.hashObject(this.resourceTable, (delayHash + (lastError == null ? 0 : lastError.hashCode())) * 31, 31);
                long localId = this.resourceLocalId;
                return ((int) (localId ^ (localId >>> 32))) + tableHash;
            }

            public final String toString() {
                StringBuilder builder = new StringBuilder("Synced(delay=");
                builder.append(this.delay);
                builder.append(", lastError=");
                builder.append(this.lastError);
                builder.append(", resourceTable=");
                builder.append(this.resourceTable);
                builder.append(", resourceLocalId=");
                return Builders.appendClosing(builder, this.resourceLocalId, ')');
            }
        }

        /**
         * Same fields and rules as DeletedOnError, but under a separate type whose equals accepts
         * only Undeleted instances.
         */
        public static final class Undeleted extends ChangeOutcome {

            public final String error;
            public final String resourceTable;
            public final long resourceLocalId;

            public Undeleted(String error, String resourceTable, long resourceLocalId) {
                super(resourceTable, resourceLocalId);
                Intrinsics.checkNotNullParameter(resourceTable, "resourceTable");
                this.error = error;
                this.resourceTable = resourceTable;
                this.resourceLocalId = resourceLocalId;
            }

            public final long getResourceLocalId() {
                return this.resourceLocalId;
            }

            public final String getResourceTable() {
                return this.resourceTable;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Undeleted)) {
                    return false;
                }
                Undeleted undeleted = (Undeleted) obj;
                String otherError = undeleted.error;
                String ownError = this.error;
                if (!Intrinsics.areEqual(ownError, otherError)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.resourceTable, undeleted.resourceTable)) {
                    return false;
                }
                if (this.resourceLocalId != undeleted.resourceLocalId) {
                    return false;
                }
                return true;
            }

            public final int hashCode() {
                String error = this.error;
                return Long.hashCode(this.resourceLocalId) + Builders.hashObject(this.resourceTable, (error == null ? 0 : error.hashCode()) * 31, 31);
            }

            public final String toString() {
                StringBuilder builder = new StringBuilder("Undeleted(error=");
                builder.append(this.error);
                builder.append(", resourceTable=");
                builder.append(this.resourceTable);
                builder.append(", resourceLocalId=");
                return Builders.appendClosing(builder, this.resourceLocalId, ')');
            }
        }
    }
}
