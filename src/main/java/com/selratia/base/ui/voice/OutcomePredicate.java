/*
 * One predicate whose test depends on kind, with target typed to match. Kind 0 expects a
 * NameFilterFunction, kind 1 an OutcomeAdapter, and any other kind a HashMap of permission cursors
 * keyed by CallableSource. A target of the wrong type for its kind throws ClassCastException.
 */
package com.selratia.base.ui.voice;

import android.database.Cursor;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.google.common.base.Predicate;

import app.callables.CallableSource;
import app.calllog.CallableItem;
import callsummary.CallOutcomeData;

import java.util.HashMap;

public final class OutcomePredicate implements Predicate {
    public final int kind;
    public final Object target;

    public OutcomePredicate(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean apply(final Object input) {
        switch (kind) {
            case 0:
                {
                    CallOutcomeData outcome = (CallOutcomeData) input;
                    String query = ((CallOutcomeDialogFragment.NameFilterFunction) target).query;
                    // Case-insensitive substring match, where a null query accepts everything.
                    // Example: the query "int" accepts both "Interested" and "Not interested".
                    return query == null || outcome.getName().toLowerCase().contains(query.toLowerCase());
                }
            case 1:
                {
                    CallOutcomeData outcome = (CallOutcomeData) input;
                    OutcomeAdapter adapter = (OutcomeAdapter) target;
                    // The whole name must equal the current search text, ignoring case; a null
                    // search text matches nothing, since equalsIgnoreCase(null) returns false.
                    return outcome.getName().equalsIgnoreCase(adapter.fragment.getSearchQuery());
                }
            default:
                {
                    CallableItem item = (CallableItem) input;
                    CallableSource type = CallableSource.of(item.getCallableType());
                    // Looks up the permissions cursor by callable source in the map and checks
                    // UPDATE permission on the item's entity.
                    return PermissionsCursor.checkById((Cursor) ((HashMap) target).get(type), item.getLocalId(),
                            PermissionAction.UPDATE);
                }
        }
    }
}
