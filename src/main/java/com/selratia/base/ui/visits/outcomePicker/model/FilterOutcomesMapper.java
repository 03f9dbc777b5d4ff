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

/**
 * Turns a filter change into a Loaded state with the outcomes whose names match, ignoring case.
 */
public final class FilterOutcomesMapper extends Lambda implements Function1 {

    public final TalvaVioPickerModel model;

    public final List<Label> visitOutcomes;

    public FilterOutcomesMapper(TalvaVioPickerModel talvaVioPickerModel, List<? extends Label> list) {
        super(1);
        this.model = talvaVioPickerModel;
        this.visitOutcomes = (List<Label>) list;
    }

    @Override
    public final Object invoke(Object obj) {
        TalvaVioPickerModel.Action.FilterValueChanged filterValueChanged = (TalvaVioPickerModel.Action.FilterValueChanged) obj;
        List<Label> list = this.visitOutcomes;
        Intrinsics.checkNotNullExpressionValue(list, "$visitOutcomes");
        String str = filterValueChanged.value;
        TalvaVioPickerModel talvaVioPickerModel = this.model;
        talvaVioPickerModel.getClass();
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : list) {
            String name = ((Label) obj2).name;
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            // The third argument asks for a case-insensitive match. An empty filter is expected to
            // keep every label.
            if (StringsKt.contains(name, str, true)) {
                arrayList.add(obj2);
            }
        }
        ArrayList<TalvaVioPickerModel.ModelState.Loaded.TalvaVioData> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Label label = (Label) it2.next();
            Number serverId = label.serverId;
            Intrinsics.checkNotNullExpressionValue(serverId, "getServerId(...)");
            long longValue = serverId.longValue();
            String name2 = label.name;
            Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
            String str2 = label.color;
            Intrinsics.checkNotNullExpressionValue(str2, "color");
            ServiceAdapter serviceAdapter = talvaVioPickerModel.loader;
            // An outcome is selected when its server id equals the loader's current value. A null
            // value selects nothing.
            arrayList2.add(new TalvaVioPickerModel.ModelState.Loaded.TalvaVioData(longValue, name2, str2, Intrinsics.areEqual((Long) serviceAdapter.delegate, label.serverId)));
        }
        // The raw filter text is kept, so the state echoes exactly what the user typed.
        return new TalvaVioPickerModel.ModelState.Loaded(arrayList2, filterValueChanged.value);
    }
}
