/*
 * Builds the Epoxy model list for the next email date filter screen and publishes user input as
 * DatesFilterEvent values. render stores the latest NextEmailViewState, and buildModels reads it
 * to add the scope dropdown, a clear header, the with/without options and, unless WITHOUT is
 * chosen, the date range section. The callback classes in this package keep a reference to this
 * object and call emit, so every interaction reaches one BehaviorSubject that actions() exposes.
 */
package app.filtering.nextemail;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.R;
import com.selratia.base.telderen.values.DynamicDateRange;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseSingleFilterUiController;
import com.selratia.base.ui.filtering2.single_filter_ui.view.date_range.FixedDateRangeFieldsModel;
import com.selratia.base.ui.filtering2.single_filter_ui.view.date_range.FixedDateRangeSwitchModel;
import com.selratia.base.ui.filtering2.single_filter_ui.view.headers.FilteringHeaderModel;
import com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemModel;
import com.selratia.base.widget.BaseSpinner;

import app.filter3.DateFilterMode;
import app.filter3.DisplayName;
import app.filter3.FilterItem;
import app.filter3.FilterValues;
import app.filters.dates.DateRangeLabels;
import app.singlefilter.FilterViewPort;

import datefilter.CardFilterType;
import datefilter.DatesFilterEvent;
import datefilter.DatesRange;
import datefilter.NextEmailViewState;

import filter.ui.ActionButtonLabeler;
import filtering.ui.ActionButtonMode;
import filtering.ui.ActionButtonSettings;

import filtering.header.FilteringHeaderEpoxyModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SpreadBuilder;

import org.joda.time.DateTime;

import rx.Observable;
import rx.internal.operators.OperatorAsObservable;
import rx.subjects.BehaviorSubject;

public final class FilterSmartListState implements FilterViewPort {
    /**
     * Built once in the constructor with CLEAR mode and its label; buildModels reuses it for the
     * header model on every pass.
     */
    public final ActionButtonSettings header;
    public final SmartFilterStateDefaults filterSource;
    /**
     * As a BehaviorSubject it hands the most recent event to each new subscriber, as well as the
     * events that follow.
     */
    public final BehaviorSubject<DatesFilterEvent> actions;
    public final Context context;

    /**
     * Null until render is first called; buildModels throws if it runs before that.
     */
    public NextEmailViewState viewData;

    public FilterSmartListState(Context context, SmartFilterStateDefaults filterSource, ActionButtonLabeler labeler) {
        this.context = context;
        this.filterSource = filterSource;
        this.actions = BehaviorSubject.create();
        ActionButtonMode headerMode = ActionButtonMode.CLEAR;
        // The label comes from the labeler for the same CLEAR mode, so mode and text always agree.
        this.header = new ActionButtonSettings(headerMode, labeler.actionButtonLabel(headerMode));
    }

    // Publishes a user event from the list item callbacks.
    public static final void emit(FilterSmartListState filterSmartListState, DatesFilterEvent event) {
        // This runs synchronously on the caller's thread, so subscribers see the event before the
        // click callback returns.
        filterSmartListState.actions.onNext(event);
    }

    @Override
    public final Observable<DatesFilterEvent> actions() {
        // Lifting through OperatorAsObservable returns a plain Observable, so callers cannot cast
        // it back to the subject and push events themselves.
        OperatorAsObservable operator = OperatorAsObservable.instance();
        return actions.lift(operator);
    }

    @Override
    public final void render(Object o) {
        NextEmailViewState nextEmailViewState = (NextEmailViewState) o;
        Intrinsics.checkNotNullParameter(nextEmailViewState, "viewData");
        // Only stores the state; models are rebuilt when the controller next calls buildModels.
        this.viewData = nextEmailViewState;
    }

    @Override
    public final void buildModels(BaseSingleFilterUiController epoxyController) {
        List list;
        FixedDateRangeFieldsModel fixedDateRangeFieldsModel;
        // Every model is derived from this one snapshot, so a render call is needed before each
        // rebuild that should show new data.
        NextEmailViewState nextEmailViewState = this.viewData;
        if (nextEmailViewState != null) {
            // The scope dropdown always offers exactly two entries, MY then EVERYONE, labelled
            // from this.context.
            BaseSpinner.Entry[] entryArr = new BaseSpinner.Entry[2];
            CardFilterType cardFilterType = CardFilterType.MY;
            Context context2 = this.context;
            String myEmailsLabel = context2.getString(R.string.my_emails);
            Intrinsics.checkNotNullExpressionValue(myEmailsLabel, "getString(...)");
            entryArr[0] = new BaseSpinner.Entry<>(cardFilterType, myEmailsLabel);
            CardFilterType cardFilterType3 = CardFilterType.EVERYONE;
            String everyonesEmailsLabel = context2.getString(R.string.everyones_emails);
            Intrinsics.checkNotNullExpressionValue(everyonesEmailsLabel, "getString(...)");
            entryArr[1] = new BaseSpinner.Entry<>(cardFilterType3, everyonesEmailsLabel);
            List entries = CollectionsKt.listOf(entryArr);
            // The dropdown shows nextEmailViewState.scope as the current entry; its listener is
            // assigned on the next line, after construction.
            NextEmailScopeDropDownEpoxyModel nextEmailScopeDropDownEpoxyModel = new NextEmailScopeDropDownEpoxyModel(entries, nextEmailViewState.scope);
            nextEmailScopeDropDownEpoxyModel.onScopeSelected = new ScopeSelectedListener(this);
            ActionButtonSettings header = this.header;
            // The ids 10, 100, 102, 103, 104 and 105 are fixed so that Epoxy can match models
            // across rebuilds; each id appears once per build.
            FilteringHeaderModel filteringHeaderModel = new FilteringHeaderModel(10L, header.mode, header.viewData, new FilterHeaderClick(this));
            DisplayName.ResIdName resIdName = new DisplayName.ResIdName(R.string.with_without_value_display);
            FilteringHeaderEpoxyModel filteringHeaderEpoxyModel = new FilteringHeaderEpoxyModel(102L, resIdName);
            // WITHOUT (id 104) is listed before WITH (id 103), and that order is the order on
            // screen.
            Iterable<WithWithoutListItemData> iterable = CollectionsKt.listOf(new WithWithoutListItemData[]{new WithWithoutListItemData(104L, R.string.without_next_email, DateFilterMode.WITHOUT), new WithWithoutListItemData(103L, R.string.with_next_email, DateFilterMode.WITH)});
            DateFilterMode dateFilterMode = nextEmailViewState.withWithout;
            // collectionSizeOrDefault returns the list size here (2), which only sets the starting
            // capacity.
            List optionItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (WithWithoutListItemData option : iterable) {
                Long optionId = option.id;
                String optionText = context2.getString(option.textId);
                Intrinsics.checkNotNullExpressionValue(optionText, "getString(...)");
                FilterItem.BooleanItem optionLabel = new FilterItem.BooleanItem<>(1, optionText);
                ListItemModel.SelectionType selectionType = ListItemModel.SelectionType.SINGLE_SELECT;
                // An option is marked selected when its representedValue equals the state's
                // withWithout; if withWithout is null, neither option is selected. Choosing an
                // option emits that mode, and the other callback emits WithWithoutChanged(null).
                optionItems.add(new ListItemModel(optionId, optionLabel, selectionType, dateFilterMode == option.representedValue, "", new OptionSelected(this, option), new NoOptionSelected(this)));
            }
            // The capacity of 4 is only a starting size; addSpread adds each option model, giving
            // five models in all.
            SpreadBuilder spreadBuilder = new SpreadBuilder(4);
            spreadBuilder.add(nextEmailScopeDropDownEpoxyModel);
            spreadBuilder.add(filteringHeaderModel);
            spreadBuilder.add(filteringHeaderEpoxyModel);
            spreadBuilder.addSpread(optionItems.toArray(new ListItemModel[0]));
            // Models are added in the order dropdown, clear header, with/without header, WITHOUT,
            // WITH.
            for (EpoxyModel model : (EpoxyModel[]) spreadBuilder.toArray(new EpoxyModel[spreadBuilder.size()])) {
                epoxyController.add(model);
            }
            // The date section is skipped only for WITHOUT; a null mode or WITH both show it.
            if (dateFilterMode != DateFilterMode.WITHOUT) {
                DatesRange datesRange = nextEmailViewState.datesRange;
                // The switch is on when the range is Fixed, and toggling it emits
                // DatesRangeTypeSelected through DateRangeModeChanged.
                boolean z = datesRange instanceof DatesRange.Fixed;
                DateRangeModeChanged dateRangeModeChanged = new DateRangeModeChanged(this);
                FixedDateRangeSwitchModel fixedDateRangeSwitchModel = new FixedDateRangeSwitchModel(z, dateRangeModeChanged);
                if (z) {
                    FilterValues.RangeValues<DateTime> fixedValue = ((DatesRange.Fixed) datesRange).value;
                    // For a fixed range only the from/to fields follow the switch, and edits emit
                    // FixedDaysRangeChanged.
                    fixedDateRangeFieldsModel = new FixedDateRangeFieldsModel(fixedValue, new FixedDateChanged(this));
                    list = CollectionsKt.listOf(fixedDateRangeFieldsModel);
                } else if (datesRange instanceof DatesRange.Dynamic) {
                    // All three periods are always requested, so the loop below gathers fifteen
                    // ranges.
                    Set groups = SetsKt.setOf(new SmartFilterStateDefaults.Period[]{SmartFilterStateDefaults.Period.HISTORICAL, SmartFilterStateDefaults.Period.CURRENT, SmartFilterStateDefaults.Period.FUTURE});
                    // The FeatureEvent carries the current dynamic range and a DynamicRangeChanged
                    // callback, and each range item below reads it to decide whether it is
                    // selected.
                    SmartFilterStateDefaults.FeatureEvent featureEvent = new SmartFilterStateDefaults.FeatureEvent(groups, ((DatesRange.Dynamic) datesRange).value.value, new DynamicRangeChanged(this));
                    // The range labels are resolved through filterSource's context, not
                    // this.context.
                    SmartFilterStateDefaults timeFormatSpecialCaseHandler = this.filterSource;
                    List arrayList = new ArrayList();
                    for (SmartFilterStateDefaults.Period period : (Set<SmartFilterStateDefaults.Period>) groups) {
                        Set periodRanges;
                        switch (period) {
                            case HISTORICAL:
                                periodRanges = SetsKt.setOf(new DynamicDateRange[]{DynamicDateRange.YESTERDAY, DynamicDateRange.LAST_WEEK,
                                        DynamicDateRange.LAST_MONTH, DynamicDateRange.LAST_QUARTER,
                                        DynamicDateRange.LAST_YEAR});
                                break;
                            case CURRENT:
                                periodRanges = SetsKt.setOf(new DynamicDateRange[]{DynamicDateRange.TODAY, DynamicDateRange.THIS_WEEK,
                                        DynamicDateRange.THIS_MONTH, DynamicDateRange.THIS_QUARTER,
                                        DynamicDateRange.THIS_YEAR});
                                break;
                            case FUTURE:
                                periodRanges = SetsKt.setOf(new DynamicDateRange[]{DynamicDateRange.TOMORROW, DynamicDateRange.NEXT_WEEK,
                                        DynamicDateRange.NEXT_MONTH, DynamicDateRange.NEXT_QUARTER,
                                        DynamicDateRange.NEXT_YEAR});
                                break;
                            default:
                                // Kept as a guard for a period value that none of the cases
                                // handle.
                                throw new NoWhenBranchMatchedException();
                        }
                        CollectionsKt.addAll(arrayList, periodRanges);
                    }
                    // Turning the list into a set makes membership checks cheap for the filtering
                    // step below.
                    Set groupContents = CollectionsKt.toSet(arrayList);
                    // Keeps the order of all known ranges, restricted to the shown groups.
                    Iterable<DynamicDateRange> allRanges = (Iterable) SmartFilterStateDefaults.allRanges;
                    List shownRanges = new ArrayList();
                    for (Object element : allRanges) {
                        if (groupContents.contains((DynamicDateRange) element)) {
                            shownRanges.add(element);
                        }
                    }
                    DisplayName.ResIdName resIdName2 = new DisplayName.ResIdName(R.string.predefined_date_range);
                    FilteringHeaderEpoxyModel filteringHeaderEpoxyModel2 = new FilteringHeaderEpoxyModel(105L, resIdName2);
                    // For example, with THIS_WEEK as the current range, the header is followed by
                    // each range from allRanges that belongs to the three groups, and only
                    // THIS_WEEK is marked selected.
                    List rangeItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(shownRanges, 10));

                    for (DynamicDateRange dynamicDateRange : (List<DynamicDateRange>) shownRanges) {
                        int labelRes = DateRangeLabels.getLabelRes(dynamicDateRange);
                        String localizedLabel = timeFormatSpecialCaseHandler.context.getString(labelRes);
                        Intrinsics.checkNotNullExpressionValue(localizedLabel, "let(...)");
                        FilterItem.BooleanItem rangeLabel = new FilterItem.BooleanItem<>(dynamicDateRange, localizedLabel);
                        ListItemModel.SelectionType selectionType = ListItemModel.SelectionType.SINGLE_SELECT;
                        // The selection test is identity on the enum, so at most one item is
                        // selected, and none when the current range is outside the groups.
                        boolean selected = dynamicDateRange == featureEvent.selectedRange;
                        // The items pass null as their id, unlike the fixed ids used for the other
                        // models.
                        rangeItems.add(new ListItemModel(null, rangeLabel, selectionType, selected, "", new DateRangeItemClick(featureEvent, dynamicDateRange), new ClearDateRangeClick(featureEvent)));
                    }

                    // The "predefined date range" header (id 105) comes first, followed by the
                    // range items.
                    list = CollectionsKt.plus((Collection) CollectionsKt.listOf(filteringHeaderEpoxyModel2), (Iterable) rangeItems);
                } else {
                    // Reached when datesRange is null or is neither Fixed nor Dynamic, so no
                    // partial date section is added.
                    throw new NoWhenBranchMatchedException();
                }
                // The switch model always comes first, ahead of either the fixed fields or the
                // dynamic header and items.
                SpreadBuilder spreadBuilder2 = new SpreadBuilder(2);
                spreadBuilder2.add(fixedDateRangeSwitchModel);
                spreadBuilder2.addSpread(((Collection) list).toArray(new EpoxyModel[0]));
                for (EpoxyModel model : (EpoxyModel[]) spreadBuilder2.toArray(new EpoxyModel[spreadBuilder2.size()])) {
                    epoxyController.add(model);
                }
            }
            return;
        }
        // Thrown when buildModels runs before render has ever supplied a view state.
        throw new IllegalStateException("No data");
    }
}
