/*
 * Contract for a view that shows one filter. It builds its Android view from an inflater and a
 * container, and it saves and restores itself through Bundles. It reports action button clicks,
 * model initialization, refresh requests and per-part user input as Rx Observables. Callers set
 * the title, the UI parts, text values and action button settings by SingleFilterUiPartIdentifier,
 * and they can show a part or rebuild models.
 */
package filtering.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;
import com.selratia.base.ui.filtering2.single_filter_ui.view.FilterModelBuilder;

import rx.Observable;

import java.util.List;

import kotlin.Unit;

public interface SingleFilterView {
    View createView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState);

    Observable<ActionButtonMode> observeActionButtonClicks();

    Observable<Unit> observeModelsInitialized();

    Observable<Unit> observeRefreshRequests();

    Observable<SingleFilterUiPartIdentifier> observeUserInput();

    void onViewCreated(View view, Bundle savedInstanceState);

    void rebuildModels();

    void requestRefresh();

    void restoreState(Bundle savedInstanceState);

    void saveState(Bundle savedInstanceState);

    void setTextValue(SingleFilterUiPartIdentifier identifier, CharSequence text);

    void setTitle(CharSequence title);

    void setUiParts(List<? extends FilterModelBuilder> list);

    void setUserInput(SingleFilterUiPartIdentifier identifier, ActionButtonSettings actionButtonSettings);

    void showPart(SingleFilterUiPartIdentifier identifier);
}
