/*
 * Presenter for a last-communication filter: render stores the latest LastCommunicationViewState
 * and buildModels turns it into Epoxy rows. Each row's listener is a small function object that
 * pushes a LastCommunicationEvent into the events subject, and callers read those events through
 * actions. render must run before buildModels, which throws otherwise. The rows are an attribute
 * dropdown, a clear header and a with/without section. Unless "without" is chosen, a
 * range-or-exact selector and the matching input row follow.
 */
package filtering.models;

import android.content.Context;

import filtering.ui.ActionButtonMode;
import filtering.ui.ActionButtonSettings;

import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.R;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseSingleFilterUiController;
import com.selratia.base.ui.filtering2.single_filter_ui.view.headers.FilteringHeaderModel;
import com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemModel;
import com.selratia.base.ui.filtering2.single_filter_ui.view.range.NumericalRangeModel;
import com.selratia.base.widget.BaseSpinner;

import app.communication2.DaysValue;
import communication.DaysValueType;
import communication.LastCommunicationAttribute;
import app.communication2.LastCommunicationEvent;
import app.communication2.LastCommunicationViewState;

import filtering.header.FilteringHeaderEpoxyModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SpreadBuilder;

import filter.ui.ActionButtonLabeler;

import app.filter3.DateFilterMode;
import app.filter3.DisplayName;
import app.filter3.FilterItem;
import app.filter3.NumericalRangeType;

import rx.Observable;
import rx.internal.operators.OperatorAsObservable;
import rx.subjects.BehaviorSubject;

import app.singlefilter.FilterViewPort;

public final class FilterPresenter implements FilterViewPort {
    public final Context context;
    /**
     * BehaviorSubject replays its latest event to each new subscriber and then forwards later
     * ones; emit is the only writer in this code.
     */
    public final BehaviorSubject<LastCommunicationEvent> events;
    public final ActionButtonSettings filterState;
    /**
     * Set by render and null until then.
     */
    public LastCommunicationViewState viewData;

    public FilterPresenter(Context context, ActionButtonLabeler actionButtonLabeler) {
        this.context = context;
        this.events = BehaviorSubject.create();
        // The header always starts in CLEAR mode, and its label is taken from the labeler once, at
        // construction.
        ActionButtonMode actionButtonMode = ActionButtonMode.CLEAR;
        this.filterState = new ActionButtonSettings(actionButtonMode, actionButtonLabeler.actionButtonLabel(actionButtonMode));
    }

    /**
     * Static entry point that the listener objects use to push an event.
     */
    public static void emit(FilterPresenter filterPresenter, LastCommunicationEvent event) {
        filterPresenter.events.onNext(event);
    }

    @Override
    public final Observable<LastCommunicationEvent> actions() {
        // OperatorAsObservable hides the subject, so subscribers can observe events but cannot
        // push their own.
        return this.events.lift(OperatorAsObservable.<LastCommunicationEvent>instance());
    }

    @Override
    public final void buildModels(BaseSingleFilterUiController baseSingleFilterUiController) {
        BaseEpoxyModel filterModel;
        LastCommunicationViewState lastCommunicationViewState = this.viewData;
        if (lastCommunicationViewState != null) {
            // Each spinner entry pairs an attribute with its localized label, and the state's
            // current type selects one of them.
            List entries = CollectionsKt.listOf(new BaseSpinner.Entry<>(LastCommunicationAttribute.MY, this.context.getString(R.string.my_last_communication)), new BaseSpinner.Entry<>(LastCommunicationAttribute.EVERYONE, this.context.getString(R.string.everyones_last_communication)));
            LastCommunicationAttributeDropDownEpoxyModel attributeDropDown = new LastCommunicationAttributeDropDownEpoxyModel(entries, lastCommunicationViewState.type);
            attributeDropDown.onItemClickListener = new OnCommunicationSelected(this);
            // Id 10, with the stored mode and label; OnClearFilter emits a reset when the header
            // action fires.
            FilteringHeaderModel headerModel = new FilteringHeaderModel(10L, this.filterState.mode, this.filterState.viewData, new OnClearFilter(this));
            FilteringHeaderEpoxyModel withWithoutHeader = new FilteringHeaderEpoxyModel(102L, new DisplayName.ResIdName(R.string.with_without_value_display));
            // WITHOUT (id 104) is listed before WITH (id 103); these ids become the stable Epoxy
            // ids of the two list rows.
            Iterable withWithoutItems = CollectionsKt.listOf(new WithWithoutListItemData(104L, R.string.without_communication, DateFilterMode.WITHOUT), new WithWithoutListItemData(103L, R.string.with_communication, DateFilterMode.WITH));
            // The list is a collection, so this returns its size, 2; 10 is only the fallback for
            // iterables that are not collections.
            int defaultSize = CollectionsKt.collectionSizeOrDefault(withWithoutItems, 10);
            ArrayList listItems = new ArrayList<>(defaultSize);
            for (Iterator iterator = withWithoutItems.iterator(); iterator.hasNext(); ) {
                WithWithoutListItemData withWithoutListItemData = (WithWithoutListItemData) iterator.next();
                // Each row is single-select and is checked only when the state's withWithout
                // equals the row's mode, so a null withWithout leaves both rows unchecked.
                // Selecting a row emits its mode and clearing it emits null.
                listItems.add(new ListItemModel(Long.valueOf(withWithoutListItemData.itemId), new FilterItem.BooleanItem(1, this.context.getString(withWithoutListItemData.textId)), ListItemModel.SelectionType.SINGLE_SELECT, lastCommunicationViewState.withWithout == withWithoutListItemData.representedValue, "", new OnWithWithoutSelected(this, withWithoutListItemData), new OnWithWithoutCleared(this)));
            }
            // Capacity 4 covers the three single models plus one spread array, and the array
            // expands to the two list rows.
            SpreadBuilder modelCollector = new SpreadBuilder(4);
            modelCollector.add(attributeDropDown);
            modelCollector.add(headerModel);
            modelCollector.add(withWithoutHeader);
            modelCollector.addSpread(listItems.toArray(new ListItemModel[0]));
            // Flattening adds five rows in order: attribute dropdown, clear header, with/without
            // header, then the two list rows.
            for (EpoxyModel model : (EpoxyModel[]) modelCollector.toArray(new EpoxyModel[modelCollector.size()])) {
                baseSingleFilterUiController.add(model);
            }
            // A null withWithout also passes this check, so the days section shows both for WITH
            // and when nothing is chosen.
            if (lastCommunicationViewState.withWithout != DateFilterMode.WITHOUT) {
                List entries2 = CollectionsKt.listOf(new BaseSpinner.Entry<>(DaysValueType.DAYS_RANGE, this.context.getString(R.string.date_range_label)), new BaseSpinner.Entry<>(DaysValueType.EXACT, this.context.getString(R.string.exact_days_label)));
                DaysValue daysValue = lastCommunicationViewState.daysValue;
                DaysValueType daysValueType;
                // The spinner type follows the subtype of the days value; any subtype other than
                // the two handled here throws.
                if (daysValue instanceof DaysValue.DaysRange) {
                    daysValueType = DaysValueType.DAYS_RANGE;
                } else if (daysValue instanceof DaysValue.DaysExact) {
                    daysValueType = DaysValueType.EXACT;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                DaysValueTypeDropDownEpoxyModel daysValueTypeDropDownEpoxyModel = new DaysValueTypeDropDownEpoxyModel(entries2, daysValueType);
                daysValueTypeDropDownEpoxyModel.onItemClickListener = new OnValueTypeSelected(this);
                baseSingleFilterUiController.add(daysValueTypeDropDownEpoxyModel);
                DaysValue daysValue2 = lastCommunicationViewState.daysValue;
                if (daysValue2 instanceof DaysValue.DaysRange) {
                    // Range row, id 106, edits a Long range; its changes go out as
                    // DaysRangeChanged events.
                    filterModel = new NumericalRangeModel(106L, NumericalRangeType.LONG_RANGE, ((DaysValue.DaysRange) daysValue2).value, null, new OnCommunicationValueChanged(this), NullValueSupplier.DEFAULT);
                } else if (daysValue2 instanceof DaysValue.DaysExact) {
                    // The exact row gets the wrapped Long count, possibly null, and reports typed
                    // values as ExactDaysChanged events.
                    filterModel = new ExactDaysFilterModel(((DaysValue.DaysExact) daysValue2).value.value, new OnDaysEntered(this));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                baseSingleFilterUiController.add(filterModel);
            }
            return;
        }
        // Reached only when render has not yet stored a state.
        throw new IllegalStateException("No data");
    }

    @Override
    public final void render(Object viewState) {
        // The cast fails for any other state type, and the null check runs only after the cast.
        LastCommunicationViewState viewData = (LastCommunicationViewState) viewState;
        Intrinsics.checkNotNullParameter(viewData, "viewData");
        this.viewData = viewData;
    }
}
