/*
 * Bundles a working list with its stats state and its actionable items, and is the element type of
 * the stream the repository produces. Equality, hashing and text cover all three fields.
 */
package app.ixtabex.state;

import com.selratia.base.api.model.WorkingList;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;
import mapcenter.CenterActionableItem;

import java.util.List;

public final class WorkingListData {
    public final WorkingList workingList;
    public final StatsState statsState;
    public final List<CenterActionableItem> actionableItems;

    /**
     * workingList and statsState must be non-null. The actionable item list is not checked here
     * and is stored as passed.
     */
    public WorkingListData(WorkingList workingList, StatsState statsState, List<CenterActionableItem> list) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(statsState, "statsState");
        this.workingList = workingList;
        this.statsState = statsState;
        this.actionableItems = list;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof WorkingListData)) {
                return false;
            }
            WorkingListData workingListData = (WorkingListData) obj;
            if (!Intrinsics.areEqual(this.workingList, workingListData.workingList)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.statsState, workingListData.statsState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.actionableItems, workingListData.actionableItems)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Combines workingList, statsState and actionableItems in that order with multiplier 31.
        // For example, member hashes 1, 2 and 3 give (1*31 + 2)*31 + 3 = 1026.
        return this.actionableItems.hashCode() + ((this.statsState.hashCode() + (this.workingList.hashCode() * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("WorkingListData(workingList=");
        sb2.append(this.workingList);
        sb2.append(", statsState=");
        sb2.append(this.statsState);
        sb2.append(", actionableItems=");
        return Builders.appendClosing(sb2, this.actionableItems, ')');
    }
}
