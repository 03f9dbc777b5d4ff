/*
 * Saves a PresenterState into a Bundle and restores it, and also offers a list-to-ArrayList copy.
 */
package filtering.ui;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public interface PresenterStateStore {
    ArrayList copyToArrayList(List list);

    void saveState(Bundle bundle, PresenterState state);

    PresenterState restoreState(Bundle bundle);
}
