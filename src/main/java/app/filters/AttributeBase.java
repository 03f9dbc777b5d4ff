/*
 * Describes a filter attribute stored in one column of a table that the subclass chooses, and
 * derives every query piece from that column. columnExpression() joins tableName() and column.
 * getProjection, getTable and createResult all go through it, so a subclass that overrides
 * columnExpression changes the projection, the table term and the result mapping together.
 * parseAttribute picks a cursor reader from dataType, and getNullOrdering picks a collation from
 * dataType in the same way.
 */
package app.filters;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.util.SelectorFunction;

import java.util.LinkedHashMap;

import cursors.SafeCursor;
import cursors.SortOrder;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;

public abstract class AttributeBase extends FilterAttribute {

    public final String column;
    public final AttributeJson.DataType dataType;

    public AttributeBase(String attributeName, String column, AttributeJson.DataType dataType) {
        super(attributeName);
        this.column = column;
        this.dataType = dataType;
    }

    public abstract String tableName();

    @Override
    public final Expression[] getProjection() {
        return new Expression[] {columnExpression()};
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor value) {
        // The cursor argument is never read; the reader depends only on dataType. Any type without
        // a case here, STRING included, falls back to StringAttributeFactory.
        AttributeValueFactory out;

        switch (dataType) {
            case BOOLEAN:
                out = new BooleanReader(attributeName);
                break;
            case DATE:
                out = new DateFilterParser(attributeName);
                break;
            case DATETIME:
                // DATETIME reuses NoOpHelper but replaces its column reader with one built here
                // for the attribute.
                final NoOpHelper parser = new NoOpHelper(attributeName);
                parser.columnReader = new SortOrder(attributeName, 2);
                out = parser;
                break;
            default:
                out = new StringAttributeFactory(attributeName);
        }

        return out;
    }

    @Override
    public final WhereClauses.Collation getNullOrdering() {
        // Only STRING columns get the localized collation; booleans, dates and every other type
        // use BINARY.
        if (dataType == AttributeJson.DataType.STRING) {
            return WhereClauses.Collation.LOCALIZED;
        }
        return WhereClauses.Collation.BINARY;
    }

    @Override
    public final WhereClauses.Term getTable() {
        return columnExpression();
    }

    @Override
    public final QueryResult createResult(final SafeCursor cursor, com.google.common.collect.ImmutableSet<Uri> uri, Bundle bundle) {
        // The rendered column SQL, the cursor and a reader for the _id column go to
        // SelectorFunction.queryLinkedMap. The map it returns becomes the converter's input.
        SortOrder ID = new SortOrder("_id", 2);
        final LinkedHashMap selectorBundle =
                SelectorFunction.queryLinkedMap(columnExpression().render(), cursor, ID);
        return new ValueToStringConverter(attributeName, uri, selectorBundle, 0);
    }

    public Condition columnExpression() {
        return WhereClauses.column(tableName(), column);
    }

}
