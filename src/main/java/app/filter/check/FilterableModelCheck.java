/*
 * Accepts a working list only when its resource type maps to the DEAL, LEAD or CONTACT model.
 */
package app.filter.check;

import com.selratia.base.api.model.WorkingList;

import app.filters.FilterableModel;

import kotlin.text.StringsKt;

public final class FilterableModelCheck implements FilterCheck {
    public final WorkingList workingList;

    public FilterableModelCheck(WorkingList workingList) {
        this.workingList = workingList;
    }

    @Override // app.filter.check.FilterCheck
    public final FilterCheckResult check() {
        FilterableModel filterableModelFilterableModelOf = FilterCheckUtil.filterableModelOf(this.workingList);
        FilterCheckResult result;
        switch (filterableModelFilterableModelOf) {
            case DEAL:
            case LEAD:
            case CONTACT:
                result = FilterCheckResult.Valid.INSTANCE;
                break;
            default:
                // Any other model yields Unsupported naming that model; trimIndent removes the
                // common indentation and the blank first and last lines, so the message reads as
                // two lines.
                result = new FilterCheckResult.Unsupported(StringsKt.trimIndent("\n          FilterableModel not supported.\n          FilterableModel: " + filterableModelFilterableModelOf + "\n          "), null);
                break;
        }
        return result;
    }
}
