/*
 * Smart-attribute fetcher whose values are read as NumberParameter. Rows are otherwise mapped the
 * same way as in ResourceFetcher: keyed by _id, through a CursorMapper that is given this fetcher.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute.AttributeValueFactory;
import app.filters.FilterAttribute.QueryResult;
import app.filters.MappedAttribute;
import app.filters.NumberParameter;
import cursors.SafeCursor;
import cursors.SortOrder;

public final class SecondaryResourceFetcher extends SmartAttributeStateFetcher {
    public SecondaryResourceFetcher(String attributeName, String resourceType) {
        super(attributeName, resourceType);
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(NumberParameter.class, this.attributeName);
    }

    @Override
    public final QueryResult createResult(SafeCursor safeCursor, ImmutableSet<Uri> immutableSet, Bundle bundle) {
        // Only the first CursorMapper argument and the parameter class distinguish it from
        // ResourceFetcher.
        return new MappedAttribute<>(this.attributeName, immutableSet, safeCursor.toMap(new SortOrder("_id", 2), new CursorMapper(13, this)));
    }
}
