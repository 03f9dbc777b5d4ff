/*
 * Attribute filter that carries a fixed string instead of querying a table. tableName returns that
 * string, and addCondition adds nothing and always returns false.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.telderen.AttributeJson;
import sql.SqlQuery;
import sql.WhereClauses;

public final class ConstantAttributeFilter extends AttributeBase {
    public final String value;

    /**
     * attributeName and dataType are checked only after the super call; constantValue may be null.
     */
    public ConstantAttributeFilter(String constantValue, String str2, String str3, AttributeJson.DataType dataType) {
        super(str2, str3, dataType);
        Intrinsics.checkNotNullParameter(str2, "attributeName");
        Intrinsics.checkNotNullParameter(dataType, "dataType");
        this.value = constantValue;
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, SqlQuery.SqlCompiledQuery sqlCompiledQuery, WhereClauses.Condition condition, boolean z) {
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        return false;
    }

    @Override
    public final String tableName() {
        return this.value;
    }
}
