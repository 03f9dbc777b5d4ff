package com.selratia.base.ui.things.lead.conversion;

import callbacks.BinaryCall;
import callbacks.TernaryCombiner;
import rx.functions.Func1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.pipelines.Pipeline;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FieldListCombiner;
import com.selratia.base.ui.things.edit.model.FieldState;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;
import com.selratia.base.ui.things.edit.model.ToolbarItemField;
import com.selratia.base.ui.things.utils.FieldCollectionExtractor;
import com.selratia.base.ui.things.utils.FieldDescriptor;
import com.selratia.base.ui.things.utils.FieldIdsExtractor;
import com.selratia.base.util.Optionals;
import lambdas.SharedLambda;
import io.reactivex.functions.Function;
import streams.DataStream;
import kotlin.Pair;

import java.util.List;
import java.util.Map;
import java.util.Set;

// Adapts a lambda to the callback interfaces; kind selects the lambda type and the result cast.
public final class LambdaWrapper implements Func1, BinaryCall, TernaryCombiner, Function {
    public final int kind;
    public final Lambda delegate;

    @Override
    public Object call(Object o) {
        // Kinds 0 and 4 are missing from this switch, so they fall to the default and are cast as
        // UserDataMapper.
        switch (kind) {
            case 1:
                return (String) ((TextValueMapper) this.delegate).invoke(o);
            case 2:
                return (DataStream) ((LoadStreamMapper) this.delegate).invoke(o);
            case 3:
                {
                    SelectionMapper lambda = (SelectionMapper) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (Pair) lambda.invoke(o);
                }
            case 5:
                {
                    FieldStateMapper lambda = (FieldStateMapper) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (FieldState) lambda.invoke(o);
                }
            case 6:
                return (List) ((SharedLambda) this.delegate).invoke(o);
            case 7:
                return (DataStream) ((SharedLambda) this.delegate).invoke(o);
            case 8:
                return (List) ((FieldListMapper) this.delegate).invoke(o);
            case 9:
                {
                    SelectionMapper lambda = (SelectionMapper) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (Long) lambda.invoke(o);
                }
            case 12:
                {
                    FieldPairMapper lambda = (FieldPairMapper) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (Pair) lambda.invoke(o);
                }
            case 13:
                return (DataStream) ((RefreshStreamMapper) this.delegate).invoke(o);
            case 14:
                {
                    ValuePairMapper lambda = (ValuePairMapper) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (Pair) lambda.invoke(o);
                }
            case 15:
                return (DataStream) ((ValidationStreamMapper) this.delegate).invoke(o);
            case 16:
                {
                    RequirementCheck lambda = (RequirementCheck) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (Boolean) lambda.invoke(o);
                }
            case 17:
                return (DataStream) ((ConversionStreamMapper) this.delegate).invoke(o);
            case 18:
                {
                    IdSetMapper lambda = (IdSetMapper) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (Set) lambda.invoke(o);
                }
            case 19:
                return (Pipeline) ((PipelineMapper) this.delegate).invoke(o);
            case 20:
                return (DataStream) ((UpdateStreamMapper) this.delegate).invoke(o);
            case 21:
                {
                    FieldSetMapper lambda = (FieldSetMapper) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (Set) lambda.invoke(o);
                }
            case 22:
                return (Set) ((VisibleFieldsMapper) this.delegate).invoke(o);
            case 23:
                // Kind 23 does not call the delegate at all. It reads fieldValue from the input,
                // which must be a FieldDescriptor.
                Intrinsics.checkNotNullParameter((DescriptorProvider.ValueLambda) this.delegate, "$tmp0");
                return ((FieldDescriptor) o).fieldValue;
            case 24:
                return (RequiredFieldsData) ((RequiredFieldsMapper) this.delegate).invoke(o);
            case 25:
                {
                    LeadDataProvider.DescriptorLambda lambda = (LeadDataProvider.DescriptorLambda) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (FieldDescriptor) lambda.invoke(o);
                }
            case 26:
                {
                    Intrinsics.checkNotNullParameter((DefaultStateMapper) this.delegate, "$tmp0");
                    // The cast checks that the input is an empty Optional. The result is always
                    // the Default state.
                    Optionals.Empty empty = (Optionals.Empty) o;
                    return FieldState.Default.INSTANCE;
                }
            // Every kind not listed above must wrap a UserDataMapper.
            default:
                return (UserDataSource.UserData) ((UserDataMapper) this.delegate).invoke(o);
        }
    }

    @Override
    public Object call(Object arg1, Object arg2) {
        // In the two-argument form, 0 builds custom field extras, 4 builds a map, and every other
        // kind is treated as a FieldListCombiner.
        switch (kind) {
            case 0:
                {
                    CustomFieldExtrasFactory lambda = (CustomFieldExtrasFactory) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (CustomFieldExtras) lambda.invoke(arg1, arg2);
                }
            case 4:
                return (Map) ((FieldMapBuilder) this.delegate).invoke(arg1, arg2);
            default:
                return (List) ((FieldListCombiner) this.delegate).invoke(arg1, arg2);
        }
    }

    public LambdaWrapper(Lambda delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public Object apply(Object o) {
        // Kind 28 extracts id sets. Every other kind must wrap a FieldCollectionExtractor. A null
        // input throws before the delegate runs.
        switch (kind) {
            case 28:
                {
                    FieldIdsExtractor lambda = (FieldIdsExtractor) this.delegate;
                    Intrinsics.checkNotNullParameter(o, "p0");
                    return (Set) lambda.invoke(o);
                }
            default:
                {
                    FieldCollectionExtractor lambda = (FieldCollectionExtractor) this.delegate;
                    Intrinsics.checkNotNullParameter(o, "p0");
                    return (com.google.common.collect.ImmutableList) lambda.invoke(o);
                }
        }
    }

    @Override
    public Object combine(Object t1, Object t2, Object t3) {
        ToolbarFieldsProvider.FieldsCombiner lambda = (ToolbarFieldsProvider.FieldsCombiner) this.delegate;
        Intrinsics.checkNotNullParameter(lambda, "$tmp0");
        return (ToolbarItemField) lambda.invoke(t1, t2, t3);
    }
}
