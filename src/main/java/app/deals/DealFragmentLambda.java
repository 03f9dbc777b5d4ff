/*
 * Holds three callbacks for the deal list fragment, and kind picks which one invoke runs. One
 * turns the current filter operations into a single URI query parameter. One toggles the empty
 * view's filter control once a filter result exists. One opens the deal insert screen when the add
 * button reports ADD. All three read their state from the fragment passed in.
 */
package app.deals;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.velrafen.VelraFenAction;
import app.velrafen.VelraFenIntent;
import app.velrafen.VelraFenIntentFactory;
import app.filter3.IntentFilterPresenter;
import app.onboarding.MultiCallback;

import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.util.QueryParam;
import com.google.common.collect.Iterators;
import com.google.common.collect.ImmutableList;

import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import checks.Preconditions;
import optional.Optional;
import fab.AddAction;
import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class DealFragmentLambda extends Lambda implements Function1 {

    /**
     * 0 derives the filter query parameter, 1 updates the empty view, and any other value handles
     * the add action.
     */
    public final int kind;

    public final DealListFragment fragment;

    public DealFragmentLambda(DealListFragment dealFragment, int i3) {
        super(1);
        this.kind = i3;
        this.fragment = dealFragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Intent intentCreateIntent;
        switch (this.kind) {
            case 0:
                Unit unit = (Unit) obj;
                IntentFilterPresenter filteringFacade = this.fragment.getFilteringFacade();
                // The tracker appends the current filter operations to an empty URI; with no
                // filter result yet, the list is empty.
                Uri uri = Uri.EMPTY;
                Intrinsics.checkNotNullExpressionValue(uri, "EMPTY");
                IntentFilterPresenter.FilterState filterState = filteringFacade.lastResult;
                List listEmptyList = filterState == null ? null : filterState.operations;
                if (listEmptyList == null) {
                    listEmptyList = EmptyList.INSTANCE;
                }
                ImmutableList operationsCopy = ImmutableList.copyOf((Collection) listEmptyList);
                Uri uriApplyFilters = filteringFacade.tracker.appendFilters(uri, operationsCopy);
                Intrinsics.checkNotNullExpressionValue(uriApplyFilters, "applyFilters(...)");
                Iterator it = uriApplyFilters.getQueryParameterNames().iterator();
                // Zero parameters gives null. More than one makes Guava's getOnlyElement throw
                // IllegalArgumentException, so the appended filters must encode as a single query
                // parameter.
                String parameterName = (String) (it.hasNext() ? Iterators.getOnlyElement(it) : null);
                if (parameterName != null) {
                    return new QueryParam(parameterName, uriApplyFilters.getQueryParameter(parameterName));
                }
                return null;
            case 1:
                // The query parameter itself is not read; the filter control shows whenever any
                // filter result exists.
                QueryParam queryParam = (QueryParam) obj;
                EmptyViewController emptyViewController = this.fragment.emptyHelper;
                // emptyHelper is assigned late; reaching here before it is set throws
                // UninitializedPropertyAccessException.
                if (emptyViewController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
                    throw null;
                }
                emptyViewController.setFilterVisible(this.fragment.getFilteringFacade().lastResult != null);
                return Unit.INSTANCE;
            default:
                // Only ADD opens the insert screen; other actions return Unit with no effect.
                if (((AddAction) obj) == AddAction.ADD) {
                    DealListFragment dealFragment = this.fragment;
                    dealFragment.getClass();
                    VelraFenAction velraFenAction = VelraFenAction.INSERT;
                    Uri uri2 = dealFragment.data;
                    Intrinsics.checkNotNullExpressionValue(uri2, "mUri");
                    Intrinsics.checkNotNullParameter(velraFenAction, "intentAction");
                    // The primary-contact flag is passed when known and null otherwise.
                    Boolean boolValueOf = dealFragment.canEditPrimaryContact.isPresent() ? dealFragment.canEditPrimaryContact.get() : null;
                    Optional optional = (Optional) dealFragment.pipelineFilter.delegate;
                    // The pipeline id is added only when the wrapper holds one; the two intents
                    // differ only in that argument.
                    if (optional.isPresent()) {
                        MultiCallback multiCallback = dealFragment.pipelineFilter;
                        Preconditions.checkState("Can't get id from empty wrapper", optional.isPresent());
                        Long l6 = (Long) ((Optional) multiCallback.delegate).get();
                        l6.getClass();
                        intentCreateIntent = VelraFenIntentFactory.createIntent(new VelraFenIntent(velraFenAction, uri2, null, null, null, null, boolValueOf, l6, null, false, 124));
                    } else {
                        intentCreateIntent = VelraFenIntentFactory.createIntent(new VelraFenIntent(velraFenAction, uri2, null, null, null, null, boolValueOf, null, null, false, 124));
                    }
                    // Request code 3 identifies this result when it comes back to the fragment.
                    dealFragment.startActivityForResult(intentCreateIntent, 3);
                }
                return Unit.INSTANCE;
        }
    }
}
