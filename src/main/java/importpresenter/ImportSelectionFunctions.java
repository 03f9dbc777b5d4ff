/*
 * Maps a DataStateChange to the viewAction it carries; the class holds no state, so the one shared
 * INSTANCE serves every caller.
 */
package importpresenter;

import app.quamelix.state.DataStateChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The contacts import screen's filter changes: the action that a state change carries.
 */
public final class ImportSelectionFunctions extends Lambda implements Function1 {
    public static final ImportSelectionFunctions INSTANCE = new ImportSelectionFunctions();

    public ImportSelectionFunctions() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DataStateChange stateChange = (DataStateChange) obj;
        // A null change fails here with an exception naming the parameter, before any field read.
        Intrinsics.checkNotNullParameter(stateChange, "it");
        return stateChange.viewAction;
    }
}
