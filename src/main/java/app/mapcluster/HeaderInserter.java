/*
 * Adds section header rows to a detail list, given the visit-mode flag.
 */
package app.mapcluster;

import java.util.ArrayList;
import java.util.List;

public interface HeaderInserter {
    List insertHeaders(ArrayList items, boolean isVisitMode);
}
