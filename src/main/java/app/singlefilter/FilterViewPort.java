/*
 * View contract for a single filter: it emits user actions and renders view states, in addition to
 * building filter models.
 */
package app.singlefilter;

import rx.Observable;
import com.selratia.base.ui.filtering2.single_filter_ui.view.FilterModelBuilder;

public interface FilterViewPort<ViewState, ViewAction> extends FilterModelBuilder {
    Observable<ViewAction> actions();
    void render(ViewState state);
}
