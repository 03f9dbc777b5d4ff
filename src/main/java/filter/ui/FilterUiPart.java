/*
 * Abstract base for one filter control that holds its identifier and an optional position and
 * declares how subclasses expose state. Callers read a snapshot through currentState or follow
 * stateStream. They query actionButtonMode and pass its answer back into applyActionButtonMode.
 * Changes from other controls arrive through onIdentifierChanged and onSelectionChanged.
 */
package filter.ui;

import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterValues;
import kotlin.Pair;
import filtering.ui.ActionButtonMode;
import rx.Observable;

public abstract class FilterUiPart {
    public final SingleFilterUiPartIdentifier identifier;
    public final Integer position;

    public FilterUiPart(SingleFilterUiPartIdentifier identifier, Integer num) {
        // A null identifier throws at once; position may be null.
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        this.identifier = identifier;
        this.position = num;
    }

    public abstract Observable<SingleFilterUiPartIdentifier> identifiers();

    public abstract ActionButtonMode actionButtonMode();

    public abstract SelectedValues currentState();

    public abstract Observable<SelectedValues> stateStream();

    public abstract boolean isEnabled();

    public abstract void applyActionButtonMode(ActionButtonMode actionButtonMode);

    public abstract void onIdentifierChanged(SingleFilterUiPartIdentifier singleFilterUiPartIdentifier);

    public abstract void onSelectionChanged(ArrayList<Pair<SingleFilterUiPartIdentifier, FilterValues>> arrayList);
}
