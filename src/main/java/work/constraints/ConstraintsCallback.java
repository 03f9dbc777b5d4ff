package work.constraints;

import java.util.ArrayList;
import java.util.List;

import androidx.work.impl.model.WorkSpec;

/**
 * Receives results from constraint tracking as lists of WorkSpec entries.
 */
public interface ConstraintsCallback {
    void onAllConstrained(ArrayList arrayList);

    /**
     * Called with the entries whose constraint state changed.
     */
    void onConstraintsChanged(List<WorkSpec> workSpecs);
}
