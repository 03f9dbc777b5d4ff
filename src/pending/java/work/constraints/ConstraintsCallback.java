package work.constraints;

import java.util.ArrayList;
import java.util.List;

import x2.o_2;

/**
 * Receives results from constraint tracking as lists of o_2 entries.
 */
public interface ConstraintsCallback {
    void onAllConstrained(ArrayList arrayList);

    /**
     * Called with the entries whose constraint state changed.
     */
    void onConstraintsChanged(List<o_2> workSpecs);
}
