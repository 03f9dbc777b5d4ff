/*
 * Models the two kinds of card shown for a working list. Each variant holds the WorkingList, a
 * title and a selected flag, plus its own stats. SmartListCard carries a CardStatsState and
 * actionable items, and always reports a delete action. WorkingListCard carries one optional total
 * stat and a description, and never reports a delete action. Equality, hashing and text cover
 * every field, so two cards that differ only in selection are unequal.
 */
package app.ixtabex.state;

import com.selratia.base.api.model.WorkingList;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.hybridcenters.namefilter.CenterCardActionableItem;

public abstract class IxtaBexCard {

    public static final class SmartListCard extends IxtaBexCard {
        public final WorkingList workingList;
        public final String title;
        public final boolean selected;
        public final CardStatsState statsState;
        public final List<CenterCardActionableItem> actionableItems;
        /**
         * The constructor sets this to true and nothing changes it, yet it still takes part in
         * equals, hashCode and toString.
         */
        public final boolean hasDeleteAction;

        /**
         * Throws on a null working list, title or stats state, but the actionable item list may be
         * null. The list reference is stored as passed, so later changes to that list show up in
         * this card.
         */
        public SmartListCard(WorkingList workingList, String str, boolean z, CardStatsState cardStatsState, List<CenterCardActionableItem> arrayList) {
            Intrinsics.checkNotNullParameter(workingList, "workingList");
            Intrinsics.checkNotNullParameter(str, "title");
            Intrinsics.checkNotNullParameter(cardStatsState, "statsState");
            this.workingList = workingList;
            this.title = str;
            this.selected = z;
            this.statsState = cardStatsState;
            this.actionableItems = arrayList;
            this.hasDeleteAction = true;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof SmartListCard)) {
                    return false;
                }
                SmartListCard smartListCard = (SmartListCard) obj;
                if (!Intrinsics.areEqual(this.workingList, smartListCard.workingList)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.title, smartListCard.title)) {
                    return false;
                }
                if (this.selected != smartListCard.selected) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.statsState, smartListCard.statsState)) {
                    return false;
                }
                // hasDeleteAction is true for every SmartListCard, so only the actionableItems
                // half of this check can fail.
                if (!Intrinsics.areEqual(this.actionableItems, smartListCard.actionableItems) || this.hasDeleteAction != smartListCard.hasDeleteAction) {
                    return false;
                }
            }
            return true;
        }

        public final int hashCode() {
            // Combines workingList, title, selected and statsState in that order, then
            // actionableItems and hasDeleteAction below. These are the same fields equals checks,
            // so equal cards hash alike.
            int iHashCode = (this.statsState.hashCode() + Builders.hashBoolean(Builders.hashObject(this.title, this.workingList.hashCode() * 31, 31), 31, this.selected)) * 31;
            List arrayList = this.actionableItems;
            return Boolean.hashCode(this.hasDeleteAction) + Builders.hashObject(arrayList, iHashCode, 31);
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("SmartListCard(workingList=");
            sb2.append(this.workingList);
            sb2.append(", title=");
            sb2.append(this.title);
            // The label reads isSelected even though the field is named selected.
            sb2.append(", isSelected=");
            sb2.append(this.selected);
            sb2.append(", statsState=");
            sb2.append(this.statsState);
            sb2.append(", actionableItems=");
            sb2.append(this.actionableItems);
            sb2.append(", hasDeleteAction=");
            return Builders.appendBoolean(sb2, this.hasDeleteAction, ')');
        }
    }

    public static final class WorkingListCard extends IxtaBexCard {
        public final WorkingList workingList;
        public final String title;
        public final boolean selected;
        public final IxtaBexCardStats totalStat;
        public final String description;

        /**
         * Only workingList is checked for null, so title, totalStat and description may all be
         * null.
         */
        public WorkingListCard(WorkingList workingList, String str, boolean z, IxtaBexCardStats ixtaBexCardStats, String str2) {
            Intrinsics.checkNotNullParameter(workingList, "workingList");
            this.workingList = workingList;
            this.title = str;
            this.selected = z;
            this.totalStat = ixtaBexCardStats;
            this.description = str2;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof WorkingListCard)) {
                    return false;
                }
                WorkingListCard workingListCard = (WorkingListCard) obj;
                if (!Intrinsics.areEqual(this.workingList, workingListCard.workingList)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.title, workingListCard.title)) {
                    return false;
                }
                if (this.selected != workingListCard.selected) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.totalStat, workingListCard.totalStat)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.description, workingListCard.description)) {
                    return false;
                }
            }
            return true;
        }

        public final int hashCode() {
            int iHashCode = Builders.hashBoolean(Builders.hashObject(this.title, this.workingList.hashCode() * 31, 31), 31, this.selected);
            IxtaBexCardStats ixtaBexCardStats = this.totalStat;
            // A null totalStat adds 0. Boolean.hashCode(false) adds a constant term that matches
            // the fixed hasDeleteAction=false printed by toString, even though this class has no
            // such field.
            return Boolean.hashCode(false) + Builders.hashObject(this.description, (iHashCode + (ixtaBexCardStats == null ? 0 : ixtaBexCardStats.hashCode())) * 31, 31);
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("WorkingListCard(workingList=");
            sb2.append(this.workingList);
            sb2.append(", title=");
            sb2.append(this.title);
            sb2.append(", isSelected=");
            sb2.append(this.selected);
            sb2.append(", totalStat=");
            sb2.append(this.totalStat);
            sb2.append(", description=");
            // The suffix hard-codes hasDeleteAction=false, so this text has the same shape as
            // SmartListCard's.
            return Builders.appendStringSuffix(sb2, this.description, ", hasDeleteAction=false)");
        }
    }
}
