// Stand-in for the bundled projection builder library: the columns a query reads.
package query;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ProjectionBuilder {
    public final LinkedList<String> columns = new LinkedList<>();
    public final List<String> projection = columns;

    public ProjectionBuilder withColumns(String... names) {
        Collections.addAll(columns, names);
        return this;
    }

    /** The columns, or null when none was added (all columns). */
    public String[] build() {
        return columns.isEmpty() ? null : columns.toArray(new String[0]);
    }

    public String[] getProjection() { return build(); }
    public String[] buildProjection() { return build(); }
    public String[] toArray() { return build(); }
}
