/*
 * Maps sync flags to the SyncStatusViewState shown in lists and detail views. toListItemState
 * reads one BooleanPairAttributeData from a filter attribute map, and resolveSyncState picks a
 * state from four booleans.
 */
package app.sync4;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.ui.list.ListItem;

import app.filters.FilterAttribute;
import app.filters.BooleanPairAttributeData;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class DetailSyncStateKt {
    public static final ListItem.SyncViewState toListItemState(final Map<Attribute, ? extends FilterAttribute.Visitable> data) {
        Intrinsics.checkNotNullParameter(data, "data");

        // A missing entry or a value of another type falls back to HIDDEN; otherwise first set
        // hides the indicator, then second set gives the error state, and both clear give SHOWN.
        final Object toggleValue = data.get(new Attribute(com.selratia.base.telderen.SyncStatus.ATTRIBUTE, null, 2, null));
        final BooleanPairAttributeData value = toggleValue instanceof BooleanPairAttributeData ? (BooleanPairAttributeData) toggleValue : null;

        final SyncStatusViewState syncState;
        if (value == null) {
            syncState = SyncStatusViewState.HIDDEN;
        } else if (value.first) {
            syncState = SyncStatusViewState.HIDDEN;
        } else if (value.second) {
            syncState = SyncStatusViewState.SHOWN_ERROR;
        } else {
            syncState = SyncStatusViewState.SHOWN;
        }

        return new ListItem.SyncViewState(syncState);
    }

    /**
     * resetSync true always gives HIDDEN. With withErrors set the result is HIDDEN_ERROR, unless
     * animate is set without hadErrors, which gives HIDDEN. Without errors, animate gives
     * SHOWN_ERROR when hadErrors is set and SHOWN_ANIMATED when not, and no animate gives SHOWN;
     * e.g. (false, false, true, true) yields SHOWN_ERROR.
     */
    public static final SyncStatusViewState resolveSyncState(final boolean resetSync, final boolean withErrors, final boolean animate, final boolean hadErrors) {
        final SyncStatusViewState syncStatus;
        syncStatus = SyncStatusViewState.HIDDEN;
        if (!resetSync) {
            if (resetSync) {
                throw new NoWhenBranchMatchedException();
            }

            if (withErrors) {
                if (animate) {
                    if (hadErrors) {
                        return SyncStatusViewState.HIDDEN_ERROR;
                    }

                    if (hadErrors) {
                        throw new NoWhenBranchMatchedException();
                    }

                    return syncStatus;
                }

                if (animate) {
                    throw new NoWhenBranchMatchedException();
                }

                return SyncStatusViewState.HIDDEN_ERROR;
            }

            if (withErrors) {
                throw new NoWhenBranchMatchedException();
            }

            if (animate) {
                if (hadErrors) {
                    return SyncStatusViewState.SHOWN_ERROR;
                }

                if (hadErrors) {
                    throw new NoWhenBranchMatchedException();
                }

                return SyncStatusViewState.SHOWN_ANIMATED;
            }

            if (animate) {
                throw new NoWhenBranchMatchedException();
            }

            return SyncStatusViewState.SHOWN;
        }
        return syncStatus;
    }
}
