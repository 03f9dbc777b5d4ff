/*
 * Chooses the single-filter view for a set of filter definitions. When the validator's isSupported
 * accepts the definition list, the tabbed view from its provider is returned; otherwise the plain
 * view is returned. Only the chosen provider is queried, once per createView call.
 */
package filtering.ui;

import filter.ui.DefinitionsValidator;
import ralmetra.FilterDefinitions;

import com.selratia.base.ui.filtering2.single_filter_ui.view.SingleFilterUiView;
import com.selratia.base.ui.filtering2.single_filter_ui.view.SingleFilterUiWithTabsView;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultSingleFilterViewFactory implements SingleFilterViewFactory {

    public final Provider<SingleFilterUiView> singleFilterViewProvider;

    public final Provider<SingleFilterUiWithTabsView> singleFilterWithTabsViewProvider;
    /**
     * The only input to the choice between the tabbed view and the plain view.
     */
    public final DefinitionsValidator tabsPredicate;

    public DefaultSingleFilterViewFactory(DefinitionsValidator tabsPredicate, Provider<SingleFilterUiView> singleFilterViewProvider, Provider<SingleFilterUiWithTabsView> singleFilterWithTabsViewProvider) {
        Intrinsics.checkNotNullParameter(singleFilterViewProvider, "singleFilterUiView");
        Intrinsics.checkNotNullParameter(singleFilterWithTabsViewProvider, "singleFilterUiWithTabsView");
        this.tabsPredicate = tabsPredicate;
        this.singleFilterViewProvider = singleFilterViewProvider;
        this.singleFilterWithTabsViewProvider = singleFilterWithTabsViewProvider;
    }

    @Override
    public final SingleFilterView createView(FilterDefinitions filterDefinitions) {
        Intrinsics.checkNotNullParameter(filterDefinitions, "filterDefinitions");
        if (this.tabsPredicate.isSupported(filterDefinitions.definitions)) {
            Object obj = this.singleFilterWithTabsViewProvider.get();
            // The provided view is checked for null and then cast to SingleFilterView. A provider
            // that yields null or some other type fails here.
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            return (SingleFilterView) obj;
        }
        Object obj2 = this.singleFilterViewProvider.get();
        Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
        return (SingleFilterView) obj2;
    }
}
