/*
 * Placeholder attribute that takes no part in the local query: it adds no joins, projects nothing,
 * always yields NoAttributeData for a row, returns an UnsupportedCursorResult and rejects sorting.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.util.CaseInsensitiveCursor;
import com.google.common.collect.ImmutableSet;

import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.NoAttributeData;
import cursors.SafeCursor;
import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.Table;

public final class DaysSinceLastCommunicationAttribute extends FilterAttribute {
    /**
     * Shared instance registered under the attribute name days_since_last_communication_account.
     */
    public static final DaysSinceLastCommunicationAttribute instance = new DaysSinceLastCommunicationAttribute("days_since_last_communication_account");

    public static final class LastCommunicationValue extends AttributeValueFactory {
        @Override
        public final Visitable toValue(CaseInsensitiveCursor caseInsensitiveCursor) {
            return NoAttributeData.instance;
        }

        public LastCommunicationValue(String str) {
            super(str);
        }
    }

    public DaysSinceLastCommunicationAttribute(String str) {
        super(str);
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, SqlCompiledQuery sqlCompiledQuery, Condition condition, boolean z) {
        // Ignores the model, query, condition and flag, so the local SQL is left unchanged.
        return false;
    }

    @Override
    public final Expression[] getProjection() {
        return new Expression[0];
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        // The factory is named with the same literal as the shared instance rather than with
        // this.attributeName.
        return new LastCommunicationValue("days_since_last_communication_account");
    }

    @Override
    public final Table getTable() {
        throw new UnsupportedOperationException("Local sorting by LastCommunication is not supported.");
    }

    @Override
    public final QueryResult createResult(SafeCursor safeCursor, ImmutableSet<Uri> uris, Bundle extras) {
        String str = this.attributeName;
        // No cursor data is read; the result carries only the attribute name and the URIs.
        return new UnsupportedCursorResult(str, uris);
    }
}
