/*
 * Turns activity results for working-list dialogs into WorkingListDialogAction events on
 * actionSubject. The request code is an index into supportedActions. For the delete-dismissed
 * entry, the result Intent must carry a WorkingListInfo under "working_list_info". OK becomes a
 * confirmed action and cancel becomes a cancelled action, both carrying that info. WorkingListInfo
 * is the parcelable identity of a list (local id, server id, status and master flag) that travels
 * inside the Intent.
 */
package com.selratia.base.ui.ixtabex.view;

import kotlin.collections.CollectionsKt;
import app.ixtabex.state.WorkingListDialogAction;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.WorkingListStatus;
import com.selratia.base.util.ParcelExtensionsKt;
import com.selratia.base.util.kotlin.BaseParcelable;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import rx.subjects.PublishSubject;

public final class BaseIxtaBexDialogHandlerFragment extends Fragment {

    /**
     * A PublishSubject delivers only events emitted after subscription, so a subscriber that
     * attaches after a result has arrived misses it.
     */
    public final PublishSubject<WorkingListDialogAction> actionSubject = PublishSubject.create();

    public static final class WorkingListInfo implements BaseParcelable {

        private final long localId;
        private final long serverId;
        private final WorkingListStatus status;
        private final boolean isMasterList;

        public static final Companion Companion = new Companion();

        public static final class Companion {

        }

        /**
         * Reads fields in the same order writeToParcel writes them: local id, server id, status
         * ordinal, then the master flag.
         */
        public static final Parcelable.Creator<WorkingListInfo> CREATOR = new Parcelable.Creator<WorkingListInfo>() {
            @Override
            public WorkingListInfo createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "source");
                // The stored ordinal indexes values(), so reordering the WorkingListStatus
                // constants changes which status a given ordinal maps to.
                return new WorkingListInfo(source.readLong(), source.readLong(), WorkingListStatus.values()[source.readInt()], ParcelExtensionsKt.readBoolean(source));
            }

            @Override
            public WorkingListInfo[] newArray(int size) {
                return new WorkingListInfo[size];
            }
        };

        public WorkingListInfo(long localId, long serverId, WorkingListStatus status, boolean isMasterList) {
            Intrinsics.checkNotNullParameter(status, "status");
            this.localId = localId;
            this.serverId = serverId;
            this.status = status;
            this.isMasterList = isMasterList;
        }

        public WorkingListInfo(WorkingList workingList) {
            this(checkedWorkingList(workingList).localId, serverIdOf(workingList), workingList.getStatus(), workingList.isMasterList());
        }

        // Runs the parameter check before the delegating constructor reads the list.
        private static WorkingList checkedWorkingList(WorkingList workingList) {
            Intrinsics.checkNotNullParameter(workingList, "workingList");
            return workingList;
        }

        private static long serverIdOf(WorkingList workingList) {
            Number id = workingList.serverId;
            // A list with no server id throws here, so only lists that already hold a server id
            // can be wrapped.
            Intrinsics.checkNotNullExpressionValue(id, "id");
            return id.longValue();
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Two infos are equal only when all four fields match, and hashCode combines the same four
         * fields so equal infos hash alike.
         */
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof WorkingListInfo)) {
                return false;
            }
            WorkingListInfo that = (WorkingListInfo) other;
            if (this.localId != that.localId) {
                return false;
            }
            if (this.serverId != that.serverId) {
                return false;
            }
            if (this.status != that.status) {
                return false;
            }
            if (this.isMasterList != that.isMasterList) {
                return false;
            }
            return true;
        }

        public final long getLocalId() {
            return this.localId;
        }

        public final long getServerId() {
            return this.serverId;
        }

        public final WorkingListStatus getStatus() {
            return this.status;
        }

        public int hashCode() {
            return Boolean.hashCode(this.isMasterList) + ((this.status.hashCode() + Builders.hashObject(this.serverId, Long.hashCode(this.localId) * 31, 31)) * 31);
        }

        public final boolean isMasterList() {
            return this.isMasterList;
        }

        public String toString() {
            return Builders.appendBoolean(new StringBuilder("WorkingListInfo(localId=").append(this.localId).append(", serverId=").append(this.serverId).append(", status=").append(this.status).append(", isMasterList="), this.isMasterList, ')');
        }

        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeLong(this.localId);
            dest.writeLong(this.serverId);
            dest.writeInt(this.status.ordinal());
            // The flag is written as a single byte, 1 for true and 0 for false, and
            // createFromParcel reads it back as the last field.
            dest.writeByte(this.isMasterList ? (byte) 1 : (byte) 0);
        }
    }

    /**
     * A position in this list is a request code, so with one entry 0 is the only code handled.
     */
    public static final List<WorkingListDialogAction> supportedActions = CollectionsKt.listOf(WorkingListDialogAction.DeleteWorkingListDismissed.INSTANCE);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getOrNull returns null for a negative or out-of-range index, which ends handling for
        // request codes this fragment does not know.
        final WorkingListDialogAction kClass = CollectionsKt.getOrNull(supportedActions, requestCode);
        if (kClass == null) {
            return;
        }
        if (kClass.equals(WorkingListDialogAction.DeleteWorkingListDismissed.INSTANCE)) {
            WorkingListInfo workingListInfo = data != null ? (WorkingListInfo) data.getParcelableExtra("working_list_info") : null;
            // A missing Intent or a missing extra is treated as an error instead of being skipped.
            if (workingListInfo == null) {
                throw new IllegalStateException("Received null data");
            }
            WorkingListDialogAction newAction;
            // Any result code other than OK or CANCELED ends handling without emitting anything.
            if (resultCode == Activity.RESULT_OK) {
                newAction = new WorkingListDialogAction.DeleteWorkingListConfirmed(workingListInfo);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                newAction = new WorkingListDialogAction.DeleteWorkingListCancelled(workingListInfo);
            } else {
                return;
            }
            this.actionSubject.onNext(newAction);
            return;
        }
        // These branches are reached only if supportedActions held an entry other than the
        // dismissed action.
        if (kClass instanceof WorkingListDialogAction.DeleteWorkingListCancelled || kClass instanceof WorkingListDialogAction.DeleteWorkingListConfirmed) {
            throw new IllegalStateException("Unsupported action: " + kClass);
        }
        throw new NoWhenBranchMatchedException();
    }
}
