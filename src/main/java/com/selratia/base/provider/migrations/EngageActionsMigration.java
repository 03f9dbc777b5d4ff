/*
 * Rewrites each engage_enrollment_steps row from its stored action JSON into separate columns.
 * First the _id and action text of every row are read, parsed through ActionRowMapper into an
 * in-memory list of IdAction, and the cursor is closed. Only then does a second loop issue one
 * UPDATE per row, keyed on _id. IdAction pairs a row id with its parsed Action, and Action mirrors
 * the JSON keys status, failure_reason, executed_at and estimated_execute_at.
 */
package com.selratia.base.provider.migrations;

import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;

import app.agenda.Builders;
import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.common.collect.FluentIterable;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import bl.Migration;
import bl.Migrations;
import sql.ContentUpdate;
import sql.SqlQuery;
import sql.WhereClauses;
import app.sequence.model.ExecutionStatus;
import app.sequence.model.AutomatedEmailFailureReason;

import java.util.ArrayList;
import java.util.Iterator;

import org.joda.time.DateTime;

public final class EngageActionsMigration extends Migration {
    @Override // migration.Migration
    public final void migrate(SQLiteDatabase db, Migrations.MigrationInfo migrationInfo) {
        Intrinsics.checkNotNullParameter(db, "db");
        Gson gson = ApiGsonProvider.gson;
        SqlQuery.SelectBuilder column = SqlQuery.select();
        column.qualifiedColumn("engage_enrollment_steps", "_id");
        column.qualifiedColumn("engage_enrollment_steps", "action");
        Iterable iterable = null;
        // Only _id and action are selected, qualified by table name. The finally block closes the
        // cursor even if parsing a row throws, and at that point nothing has been written yet.
        CursorWrapper rawQuery = column.from("engage_enrollment_steps").query(db);
        ActionRowMapper actionRowMapper = new ActionRowMapper(gson);
        try {
            ArrayList arrayList = new ArrayList<>();
            // moveToPosition returns false past the last row, so each row is read once; an empty
            // table yields an empty list and no updates.
            for (int i = 0; rawQuery.moveToPosition(i); i++) {
                arrayList.add((IdAction) actionRowMapper.invoke(rawQuery));
            }
            iterable = FluentIterable.from(arrayList);
        }
        finally {
            rawQuery.close();
        }
        Intrinsics.checkNotNullExpressionValue(iterable, "toFluentIterable(...)");
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            IdAction idAction = (IdAction) it.next();
            // A fresh ContentUpdate is made for each row, so values from one row never carry into
            // the next.
            ContentUpdate contentUpdate = new ContentUpdate();
            contentUpdate.table = "engage_enrollment_steps";
            // status has no null branch: an action JSON without status leaves it null, and
            // getStatus().getCode() then throws and aborts the migration.
            contentUpdate.putValue(idAction.action.getStatus().getCode(), "status");
            Action action = idAction.action;
            AutomatedEmailFailureReason failureReason = action.getFailureReason();
            Long l = null;
            // Optional fields are written as SQL NULL when absent; present ones are stored as the
            // enum's code.
            contentUpdate.putValue(failureReason != null ? failureReason.getCode() : null, "failure_reason");
            DateTime executedAt = action.getExecutedAt();
            // Times are stored as epoch milliseconds; for example, a DateTime one second after the
            // epoch becomes 1000.
            contentUpdate.putValue(executedAt != null ? Long.valueOf(executedAt.getMillis()) : null, "executed_at");
            DateTime estimatedExecuteAt = action.getEstimatedExecuteAt();
            if (estimatedExecuteAt != null) {
                l = Long.valueOf(estimatedExecuteAt.getMillis());
            }
            // l stays null unless an estimated time was parsed, which gives the same
            // null-or-millis rule as executed_at.
            contentUpdate.putValue(l, "estimated_executed_at");
            WhereClauses.Condition column2 = WhereClauses.column("_id");
            column2.operator("==");
            column2.argument();
            // The single placeholder is bound to the row's localId, so each UPDATE touches only
            // the row it was read from.
            contentUpdate.where(column2.selection(), column2.selectionArgs(new Long[] { idAction.localId }));
            contentUpdate.execute(db);
        }
    }

    /**
     * Value pair of a step's local _id and its parsed Action; equality and hashing cover both
     * fields.
     */
    public static final class IdAction {
        public final long localId;
        public final Action action;

        public IdAction(long localId, Action action) {
            this.localId = localId;
            this.action = action;
        }

        @Override // java.lang.Object
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof IdAction)) {
                return false;
            }
            IdAction idAction = (IdAction) other;
            if (this.localId != idAction.localId || !Intrinsics.areEqual(this.action, idAction.action)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // Example: localId 2 gives Long.hashCode 2; times 31 that is 62, plus the action's
            // hash.
            return this.action.hashCode() + (Long.hashCode(this.localId) * 31);
        }

        @Override // java.lang.Object
        public final java.lang.String toString() {
            return "IdAction(id=" + this.localId + ", properties=" + this.action + ")";
        }
    }

    /**
     * Gson target for the action JSON. Each field is filled from the key in its SerializedName,
     * and a key missing from the JSON leaves the field null.
     */
    public static final class Action {
        @SerializedName("estimated_execute_at")
        private DateTime estimatedExecuteAt;
        @SerializedName("executed_at")
        private DateTime executedAt;
        @SerializedName("failure_reason")
        private AutomatedEmailFailureReason failureReason;
        @SerializedName("status")
        private ExecutionStatus status;

        public final DateTime getEstimatedExecuteAt() {
            return this.estimatedExecuteAt;
        }

        public final DateTime getExecutedAt() {
            return this.executedAt;
        }

        public final AutomatedEmailFailureReason getFailureReason() {
            return this.failureReason;
        }

        public final ExecutionStatus getStatus() {
            return this.status;
        }

        @Override // java.lang.Object
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Action)) {
                return false;
            }
            Action action = (Action) other;
            // status and failureReason are compared with != (reference identity); the two times
            // use the null-aware Intrinsics.areEqual.
            if (this.status != action.status || this.failureReason != action.failureReason || !Intrinsics.areEqual(this.executedAt, action.executedAt) || !Intrinsics.areEqual(this.estimatedExecuteAt, action.estimatedExecuteAt)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // status is dereferenced without a null check, so hashing needs a non-null status.
            // Each nullable field adds 0 when null, and the fields are folded with the
            // multiply-by-31 step.
            int hashCode = this.status.hashCode() * 31;
            AutomatedEmailFailureReason failureReason2 = this.failureReason;
            int i = 0;
            int hashCode2 = (hashCode + (failureReason2 == null ? 0 : failureReason2.hashCode())) * 31;
            DateTime dateTime = this.executedAt;
            int hashCode3 = (hashCode2 + (dateTime == null ? 0 : dateTime.hashCode())) * 31;
            DateTime dateTime2 = this.estimatedExecuteAt;
            if (dateTime2 != null) {
                i = dateTime2.hashCode();
            }
            return hashCode3 + i;
        }

        @Override // java.lang.Object
        public final java.lang.String toString() {
            return Builders.appendClosing(new StringBuilder("Action(status=").append(this.status).append(", failureReason=").append(this.failureReason).append(", executedAt=").append(this.executedAt).append(", estimatedExecutedAt="), this.estimatedExecuteAt, ')');
        }
    }
}
