/*
 * Builds the EditFormFields stream for the edit form from the latest values-with-errors and
 * required-fields data. It filters the field data and combines it with extras, required fields and
 * errors, then pairs each result with the latest toolbar state. The pairs are zipped with a
 * running index, which UserPipelineFilter kind 0 uses to request focus only on the first emission.
 */
package com.selratia.base.ui.things.edit.model;

import app.dispatch2.DispatchLambda;
import rx.Observable;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.Map;

public final class FieldRecordCombiner extends Lambda implements Function2 {
    public final EditPresenter<Object, Object> model;

    public FieldRecordCombiner(EditPresenter<Object, Object> editPresenter) {
        super(2);
        this.model = editPresenter;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ValuesWithErrors valuesWithErrors = (ValuesWithErrors) o;
        RequiredFieldsData requiredFieldsData = (RequiredFieldsData) o1;
        ValuesWithExtras values = valuesWithErrors.valuesWithExtras;
        EditPresenter<Object, Object> editPresenter = this.model;
        // Toolbar state is derived from the same DataState the fields come from.
        Observable<ToolbarItemField> toolbarItems = editPresenter.toolbarDataProvider.stateFor(values.dataState);
        DataState dataState = values.dataState;
        Map map = dataState.currentData;
        Intrinsics.checkNotNull(requiredFieldsData);
        FormValidation.ValidationResult validation = valuesWithErrors.validationResult;
        Map errors = validation.errors;
        Map extras = values.extras;
        // zip pairs the nth combined emission with index n from Observable.range, counting from 0.
        return Observable.zip(Observable.combineLatest(editPresenter.dataBuilder.combine(dataState.currentData, editPresenter.fieldsFilterProcessor.filter(map, dataState.originalData, requiredFieldsData, validation), extras, requiredFieldsData, errors).switchMap(new SeldeVanFactory(new DispatchLambda(21, editPresenter, values), 1)), toolbarItems, new SeldeVanFactory(PairCreator.PAIR_FACTORY, 2)), Observable.range(0, Integer.MAX_VALUE), new UserPipelineFilter(0, editPresenter, validation)::invoke);
    }
}
