/*
 * Supplies the set of selected VelraFen fields as an Observable, based on the action in params. A
 * Reassign action gets a fixed set. Other actions get the common fields plus the action's extra
 * fields, the fields enabled by the forecasting feature, and the custom fields. The extra field
 * list is fixed at construction, and the inner Combiner reads it together with commonFields each
 * time the combined stream emits.
 */
package com.selratia.base.ui.things.velrafen.model;

import app.api.ComposeEmailSection;
import com.selratia.base.ui.things.edit.model.SelectedFieldsSource;
import velrafen.VelraFenAction;
import velrafen.VelraFenField;
import velrafen.VelraFenParams;
import java.util.List;
import java.util.Set;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.reactive.FeatureObserver;

public final class VelraFenFieldsSource implements SelectedFieldsSource<VelraFenField> {

    /**
     * Twelve fields that form the base of every set produced for non-Reassign actions.
     */
    public static final Set<VelraFenField> commonFields = SetsKt.setOf(VelraFenField.Pipeline.INSTANCE, VelraFenField.Amount.INSTANCE, VelraFenField.Source.INSTANCE, VelraFenField.Tags.INSTANCE, VelraFenField.Owner.INSTANCE, VelraFenField.Attachments.INSTANCE, VelraFenField.Reason.INSTANCE, VelraFenField.Notes.INSTANCE, VelraFenField.Currency2.INSTANCE, VelraFenField.Date2.INSTANCE, VelraFenField.Address.INSTANCE, VelraFenField.Company.INSTANCE);

    /**
     * Extra fields for the action: Name and Value2 for Edit, none for Create or Reassign.
     */
    public final List<VelraFenField> fields;
    public final FeatureObserver defaultFields;
    public final DealFieldsSource fieldsParams;
    public final VelraFenParams params;

    public VelraFenFieldsSource(FeatureObserver defaultFields, DealFieldsSource fieldsParams, VelraFenParams params) {
        // Only params is checked; the other two sources are used only for actions other than
        // Reassign.
        Intrinsics.checkNotNullParameter(params, "params");
        this.defaultFields = defaultFields;
        this.fieldsParams = fieldsParams;
        this.params = params;

        List list;
        // The field list is chosen once here, so changing params.action later has no effect on it.
        if (params.action instanceof VelraFenAction.Edit) {
            list = CollectionsKt.listOf(VelraFenField.Name.INSTANCE, VelraFenField.Value2.INSTANCE);
        } else if (params.action instanceof VelraFenAction.Create || params.action instanceof VelraFenAction.Reassign) {
            list = EmptyList.INSTANCE;
        } else {
            // Reached only if a VelraFenAction subtype other than Edit, Create or Reassign is
            // added. Construction then fails instead of silently picking a field list.
            throw new NoWhenBranchMatchedException();
        }
        fields = list;
    }

    /**
     * Reassign yields one set and completes. Other actions use combineLatest, which emits nothing
     * until the forecasting stream and the custom-field stream have each emitted, and then emits
     * again when either changes. On the custom-field stream, consecutive field lists with equal
     * DealFieldsMapper.FLATTEN keys are dropped.
     */
    @Override
    public rx.Observable<Set<VelraFenField>> getSelectedFields() {
        if (params.action instanceof VelraFenAction.Reassign) {
            // Only Date2 and Reason, without commonFields or the feature and custom-field streams.
            final Set<VelraFenField> reassignableFields = SetsKt.setOf(VelraFenField.Date2.INSTANCE, VelraFenField.Reason.INSTANCE);
            return rx.internal.util.ScalarSynchronousObservable.create(reassignableFields);
        }

        // the second argument of each adapter selects which wrapped function it runs
        return rx.Observable.combineLatest(
                defaultFields.observeFeature(ComposeEmailSection.FORECASTING)
                        .map(new LambdaAdapter(RequiredFieldsForFlag.INSTANCE, 14)),
                fieldsParams.getFields()
                        .map(new LambdaAdapter(DealFieldsMapper.IDS, 15))
                        .lift(new rx.internal.operators.OperatorDistinctUntilChanged<>((rx.functions.Func1) new LambdaAdapter(DealFieldsMapper.FLATTEN, 16)))
                        .map(new LambdaAdapter(CustomFieldIdMapper.INSTANCE, 17)),
                new LambdaAdapter(new Combiner(), 13)
        );
    }

    /**
     * Merges the latest forecasting set and custom-field set with the base fields into one set.
     */
    private final class Combiner extends Lambda implements Function2 {
        Combiner() {
            super(2);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            Set<VelraFenField> forecastingFields = (Set<VelraFenField>) p1;
            Set<VelraFenField> customFields = (Set<VelraFenField>) p2;
            // For Edit this gives the 12 common fields plus Name and Value2, 14 in all; fields
            // already present are not added twice.
            Set<VelraFenField> baseFields = SetsKt.plus(commonFields, fields);
            Intrinsics.checkNotNull(forecastingFields);
            Set<VelraFenField> withForecastingFields = SetsKt.plus(baseFields, forecastingFields);
            Intrinsics.checkNotNull(customFields);
            // Adding forecasting fields and then custom fields keeps the order of first
            // appearance, and each field appears once.
            return SetsKt.plus(withForecastingFields, customFields);
        }
    }
};
