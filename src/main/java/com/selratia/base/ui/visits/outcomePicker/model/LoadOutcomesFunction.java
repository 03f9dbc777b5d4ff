/*
 * Given the loaded outcome labels, builds a stream of Loaded states. It takes the
 * FilterValueChanged actions from the action stream, puts the model's current filter in front of
 * them, and maps each one through FilterOutcomesMapper over the same label list.
 */
package com.selratia.base.ui.visits.outcomePicker.model;

import rx.Observable;
import rx.functions.Func1;

import lead.conversion.api.ForwardingCallback;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.state.ModelActionSelector;

public final class LoadOutcomesFunction extends Lambda implements Function1 {

    public final Observable<TalvaVioPickerModel.Action> actions;

    public final TalvaVioPickerModel model;

    public LoadOutcomesFunction(Observable<TalvaVioPickerModel.Action> observable, TalvaVioPickerModel talvaVioPickerModel) {
        super(1);
        this.actions = observable;
        this.model = talvaVioPickerModel;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Func1 modelActionSelector = ModelActionSelector.IS_FILTER_CHANGED;
        TalvaVioPickerModel talvaVioPickerModel = this.model;
        TalvaVioPickerModel.ModelState state = talvaVioPickerModel.state;
        // state stays null until StateRenderer first stores one, so a fresh picker starts from "".
        // A rebuilt stream reapplies the last rendered filter.
        String filter = state != null ? state.getFilter() : null;
        // Start with the current filter so the list is emitted before any user input.
        Observable map = this.actions.filter(modelActionSelector).map(ModelActionSelector.AS_FILTER_CHANGED)
                .startWith(new TalvaVioPickerModel.Action.FilterValueChanged(filter == null ? "" : filter));
        // The mapper is wrapped so that Rx can call it as a map function. Each emission filters
        // the full list again, so matches never narrow cumulatively.
        return map.map(new ForwardingCallback(5, new FilterOutcomesMapper(talvaVioPickerModel, list))::map);
    }
}
