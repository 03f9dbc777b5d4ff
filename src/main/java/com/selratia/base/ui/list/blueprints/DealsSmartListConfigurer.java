/*
 * Configures the spec options for the smart deals list, using the blueprint that created it. It
 * enables actionable items, fast scroll and the hybrid data source. A single sorting decorator
 * over the deal card attributes plus Actionable is shared by cards and headers. The cards also
 * gain a stage-view context transform and a StageFilter built from the blueprint's selected
 * stages, and list performance is tied to the smart deals list type.
 */
package com.selratia.base.ui.list.blueprints;

import com.selratia.base.telderen.Actionable;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.ui.list.ListSpec;

import app.almetec.SpecAdjuster;

import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.list.cards.ContextUpdateTransform;
import app.list.cards.DealCardMapper;
import app.list.cards.PrimarySortingDecorator;
import app.list.cards.StageFilter;
import app.list.filters.EntityListType;
import app.list.filters.ListFilterDependencies;

public final class DealsSmartListConfigurer extends Lambda implements Function1 {
    public final ListFilterDependencies listFilterDependencies;
    public final DealsSmartListBlueprint blueprint;

    public DealsSmartListConfigurer(ListFilterDependencies listFilterDependencies, DealsSmartListBlueprint dealsSmartListBlueprint) {
        super(1);
        this.listFilterDependencies = listFilterDependencies;
        this.blueprint = dealsSmartListBlueprint;
    }

    @Override
    public final Object invoke(Object o) {
        ListSpec.ListSpecOptions listSpecOptions = (ListSpec.ListSpecOptions) o;
        Intrinsics.checkNotNullParameter(listSpecOptions, "$this$build");
        listSpecOptions.showActionableItems = true;
        listSpecOptions.enableFastScroll = true;
        listSpecOptions.useHybridDataSource = true;
        // Uses DateAttributeFilterApplier where the contacts smart list uses
        // AttributeFilterApplier, so this decorator's filtering is handled by the date variant.
        PrimarySortingDecorator primarySortingDecorator = new PrimarySortingDecorator(CollectionsKt.plus((Collection) DealCardMapper.attributes, new Attribute(Actionable.ATTRIBUTE, null, 2, null)), new DateAttributeFilterApplier(this.listFilterDependencies));
        ListSpec.ListSpecOptions.ReadOnlyList<SpecAdjuster> cards = listSpecOptions.cards;
        // Cards receive three adjusters, in order: this decorator, the stage-view context
        // transform and the stage filter.
        cards.addInternal(primarySortingDecorator);
        ((ListSpec.ListSpecOptions.ReadOnlyList) listSpecOptions.sections).addInternal(this.listFilterDependencies.locationQuadeNexTweaker.get());
        listSpecOptions.headers.addInternal(primarySortingDecorator);
        cards.addInternal(new ContextUpdateTransform(StageViewFilterLambda.instance));
        // The stages are read from the blueprint when invoke runs, so the filter uses whatever set
        // the blueprint holds at that point.
        cards.addInternal(new StageFilter(this.blueprint.selectedStages));
        // No sectioning strategy or FAB handler is set here, unlike the contacts smart list.
        listSpecOptions.listPerformance = this.listFilterDependencies.tabStateProvider.createListsView(EntityListType.DEALS_SMART_LIST);
        return Unit.INSTANCE;
    }
}
