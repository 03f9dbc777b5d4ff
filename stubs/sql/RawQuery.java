// Stands in for the query builder library's raw query: the SQL text and its arguments, as toRawQuery hands them out (written from its callers).
package sql;

import java.util.ArrayList;
import java.util.List;

public class RawQuery {
    public final String mRawQuery;
    public final List<String> mRawQueryArgs;

    public RawQuery(String rawQuery, List<String> rawQueryArgs) {
        this.mRawQuery = rawQuery;
        this.mRawQueryArgs = rawQueryArgs;
    }

    @Override
    public String toString() {
        return mRawQuery;
    }
}
