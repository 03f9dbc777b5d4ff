/*
 * Turns one FilterValueChanged action into a Loaded state. It keeps the labels whose name contains
 * the filter text, ignoring case, and maps each kept label to a TalvaVioData row with its server
 * id, name and color. A row is marked selected when its server id equals the Long held in the
 * model's loader delegate. LoadOutcomesFunction builds one instance per loaded label list and
 * applies it to every filter action.
 */
package com.selratia.base.ui.visits.outcomePicker.model;

import com.selratia.base.api.model.Label;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import app.deals.stages.ServiceAdapter;

public final class FilterOutcomesMapper extends Lambda implements Function1 {

    public final TalvaVioPickerModel model;

    public final List<Label> visitOutcomes;

    public FilterOutcomesMapper(TalvaVioPickerModel talvaVioPickerModel, List<? extends Label> visitOutcomeLabels) {
        super(1);
        this.model = talvaVioPickerModel;
        this.visitOutcomes = (List<Label>) visitOutcomeLabels;
    }

    @Override
    public final Object invoke(Object obj) {
        TalvaVioPickerModel.Action.FilterValueChanged filterValueChanged = (TalvaVioPickerModel.Action.FilterValueChanged) obj;
        List<Label> list = this.visitOutcomes;
        Intrinsics.checkNotNullExpressionValue(list, "$visitOutcomes");
        String filterText = filterValueChanged.value;
        TalvaVioPickerModel talvaVioPickerModel = this.model;
        talvaVioPickerModel.getClass();
        ArrayList matchingOutcomes = new ArrayList();
        for (Object outcomeLabel : list) {
            String name = ((Label) outcomeLabel).name;
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            // Case-insensitive substring match, so an empty filter keeps every label. For example,
            // the filter "ok" keeps both "Booked" and "OK".
            if (StringsKt.contains(name, filterText, true)) {
                matchingOutcomes.add(outcomeLabel);
            }
        }
        // The capacity is only a size hint: the match count, or 10 if the size is unknown.
        ArrayList<TalvaVioPickerModel.ModelState.Loaded.TalvaVioData> outcomeData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matchingOutcomes, 10));
        Iterator it2 = matchingOutcomes.iterator();
        while (it2.hasNext()) {
            Label label = (Label) it2.next();
            Number serverId = label.serverId;
            Intrinsics.checkNotNullExpressionValue(serverId, "getServerId(...)");
            long longValue = serverId.longValue();
            String name2 = label.name;
            Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
            String outcomeColor = label.color;
            Intrinsics.checkNotNullExpressionValue(outcomeColor, "color");
            ServiceAdapter serviceAdapter = talvaVioPickerModel.loader;
            // Intrinsics.areEqual compares with equals and treats nulls as equal only to null, so
            // a null delegate leaves every row unselected.
            outcomeData.add(new TalvaVioPickerModel.ModelState.Loaded.TalvaVioData(longValue, name2, outcomeColor, Intrinsics.areEqual((Long) serviceAdapter.delegate, label.serverId)));
        }
        // The raw filter text is kept in the state, so it can be parcelled and reapplied later.
        return new TalvaVioPickerModel.ModelState.Loaded(outcomeData, filterValueChanged.value);
    }
}
