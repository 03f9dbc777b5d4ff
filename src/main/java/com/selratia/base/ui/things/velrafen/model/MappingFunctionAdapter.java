/*
 * One adapter type stands in for many small functions. It implements the one-, two- and
 * three-argument RxJava 1 function interfaces, RxJava 2 Function and Consumer, and Guava Function.
 * Each method switches on classId to decide how to treat target. The constructing code pairs an id
 * with a target of the matching type; for example, VelraFenRepository passes id 7 with a
 * DispatchLambda. Nothing checks that pairing up front, so a mismatch shows up only as a
 * ClassCastException on the first call. Most branches invoke target and cast its result to the
 * type the surrounding stream expects.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.Pair;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.ui.things.edit.model.CustomFieldValueMapper;
import com.selratia.base.ui.things.edit.model.DataState;
import com.selratia.base.ui.things.edit.model.DataStateMapper;
import com.selratia.base.ui.things.edit.model.DataStateTupleCreator;
import com.selratia.base.ui.things.edit.model.EditAction;
import com.selratia.base.ui.things.edit.model.EditPresenter;
import com.selratia.base.ui.things.edit.model.EditViewState;
import com.selratia.base.ui.things.edit.model.FieldEventConsumer;
import com.selratia.base.ui.things.edit.model.FieldSelector;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.edit.model.IsValidStatePredicate;
import com.selratia.base.ui.things.edit.model.LatestSelector;
import com.selratia.base.ui.things.edit.model.ResultIgnoringLambda;
import com.selratia.base.ui.things.edit.model.SnackbarMessage;
import com.selratia.base.ui.things.edit.model.ThingItemPairMapper;
import com.selratia.base.util.Optional;
import com.google.common.base.Function;
import app.dispatch2.DispatchLambda;

import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function1;

// Dispatches to the wrapped lambda selected by classId.
public final class MappingFunctionAdapter implements rx.functions.Func1,
        Function,
        io.reactivex.functions.Function,
        io.reactivex.functions.Consumer,
        rx.functions.Func2,
        rx.functions.Func3 {

    /**
     * Selects the branch in every method except accept, which ignores it. The same id can mean
     * different things in different methods; for example, 5 is DealFieldsMapper in apply but falls
     * to the default branch of call.
     */
    public final int classId;
    /**
     * The wrapped function or object; its required type depends on both classId and the method
     * being called.
     */
    public final Object target;

    /**
     * Single-argument mapping. Any id without its own case falls to the default branch, which
     * expects a function returning a SnackbarMessage.
     */
    @Override
    public Object call(Object obj) {
        switch (classId) {
            case 0:
                // Each result cast throws ClassCastException if the target returns a value of
                // another type.
                return (List) ((kotlin.jvm.functions.Function1) this.target).invoke(obj);
            case 1:
                return (rx.Observable) ((Function1) this.target).invoke(obj);
            case 2:
                {
                    kotlin.jvm.functions.Function1 requiredFieldsFilter = (kotlin.jvm.functions.Function1) this.target;
                    // Throws if target is null, reporting the parameter as $tmp0, before the
                    // function is invoked.
                    Intrinsics.checkNotNullParameter(requiredFieldsFilter, "$tmp0");
                    return (Set) requiredFieldsFilter.invoke(obj);
                }
            case 3:
                {
                    kotlin.jvm.functions.Function1 activityResultMapper = (kotlin.jvm.functions.Function1) this.target;
                    Intrinsics.checkNotNullParameter(activityResultMapper, "$tmp0");
                    return (StagePickerFactory.Result) activityResultMapper.invoke(obj);
                }
            case 4:
                return (String) ((ItemNameQuery) this.target).invoke(obj);
            case 6:
                {
                    // Only the target's presence is checked. The input must be an Optional.Absent,
                    // and this branch returns FormEvent.Empty no matter what the input holds.
                    Intrinsics.checkNotNullParameter((DealEmptyResultMapper) this.target, "$tmp0");
                    Optional.Absent absent = (Optional.Absent) obj;
                    return FormEvent.Empty.INSTANCE;
                }
            case 7:
                // Used by the deal stream in VelraFenRepository: the DispatchLambda result is cast
                // to Optional before distinctUntilChanged sees it.
                return (Optional) ((DispatchLambda) this.target).invoke(obj);
            case 8:
                return (EditAction.UpdateField) ((kotlin.jvm.functions.Function1) this.target).invoke(obj);
            case 9:
                return (EditAction.UpdateField) ((kotlin.jvm.functions.Function1) this.target).invoke(obj);
            case 10:
                return (EditAction.UpdateField) ((kotlin.jvm.functions.Function1) this.target).invoke(obj);
            case 11:
                return (Boolean) ((kotlin.jvm.functions.Function1) this.target).invoke(obj);
            case 12:
                {
                    kotlin.jvm.functions.Function1 fieldViewEventMapper = (kotlin.jvm.functions.Function1) this.target;
                    Intrinsics.checkNotNullParameter(fieldViewEventMapper, "$tmp0");
                    return (EditAction.UpdateField) fieldViewEventMapper.invoke(obj);
                }
            case 17:
                // This branch never calls target. After the null check it passes the input through
                // unchanged, so the input must already be an rx Observable.
                Intrinsics.checkNotNullParameter((FieldSelector) this.target, "$tmp0");
                return (rx.Observable) obj;
            case 19:
                return (rx.Observable) ((kotlin.jvm.functions.Function1) this.target).invoke(obj);
            case 20:
                {
                    IsValidStatePredicate isValidStatePredicate = (IsValidStatePredicate) this.target;
                    Intrinsics.checkNotNullParameter(isValidStatePredicate, "$tmp0");
                    return (Boolean) isValidStatePredicate.invoke(obj);
                }
            case 22:
                return (FormEvent) ((kotlin.jvm.functions.Function1) this.target).invoke(obj);
            case 23:
                return (rx.Observable) ((DataStateMapper) this.target).invoke(obj);
            case 27:
                {
                    // The input is cast only to confirm it is an EditAction.Save; the branch
                    // returns Unit and drops the submitted value.
                    Intrinsics.checkNotNullParameter((ResultIgnoringLambda) this.target, "$tmp0");
                    EditAction.Save submit = (EditAction.Save) obj;
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    FieldSelector fieldSelector = (FieldSelector) this.target;
                    Intrinsics.checkNotNullParameter(fieldSelector, "$tmp0");
                    return (Boolean) fieldSelector.invoke(obj);
                }
            default:
                // Ids 5, 13 to 16, 18, 21 and 24 to 26, negative ids, and any id of 29 or more
                // land here.
                return (SnackbarMessage) ((kotlin.jvm.functions.Function1) this.target).invoke(obj);
        }
    }

    @Override
    public Object call(Object obj, Object obj2) {
        switch (classId) {
            case 16:
                // Id 16 expects a Kotlin Function2 target that returns an rx Observable.
                return (rx.Observable) ((kotlin.jvm.functions.Function2) this.target).invoke(obj, obj2);
            case 25:
                {
                    ThingItemPairMapper thingItemPairMapper = (ThingItemPairMapper) this.target;
                    Intrinsics.checkNotNullParameter(thingItemPairMapper, "$tmp0");
                    return (Pair) thingItemPairMapper.invoke(obj, obj2);
                }
            default:
                {
                    // This branch uses target only for the null check. It confirms the first
                    // argument is an EditAction.Load and returns the second as the DataState, so
                    // (load, state) yields state.
                    Intrinsics.checkNotNullParameter((LatestSelector) this.target, "$tmp0");
                    EditAction.Load load = (EditAction.Load) obj;
                    return (DataState) obj2;
                }
        }
    }

    public void callAction(Object obj) {
        // Not part of the implemented interfaces. Id 15 forwards to a FieldEventConsumer, and any
        // other id takes the error-handler branch.
        switch (classId) {
            case 15:
                {
                    ((FieldEventConsumer) this.target).invoke(obj);
                    return;
                }
            default:
                {
                    Throwable th2 = (Throwable) obj;
                    EditPresenter editPresenter = (EditPresenter) this.target;
                    Intrinsics.checkNotNullParameter(editPresenter, "this$0");
                    // A null throwable throws here instead of reaching the error handler.
                    Intrinsics.checkNotNull(th2);
                    // Forwards the error to the presenter's editErrorHandler; nothing is rethrown
                    // from this method.
                    editPresenter.editErrorHandler.onError(th2);
                    return;
                }
        }
    }

    /**
     * Stores the pair exactly as given, with no check that target suits classId.
     */
    public MappingFunctionAdapter(int classId, Object obj2) {
        this.classId = classId;
        this.target = obj2;
    }

    /**
     * Ignores classId, so every Consumer use must wrap a ContactEditLambda.
     */
    @Override
    public void accept(Object obj) {
        ((ContactEditLambda) this.target).invoke(obj);
    }

    @Override
    public Object apply(Object obj) {
        // Guava and RxJava 2 Function share this method. Id 5 maps through DealFieldsMapper to a
        // String, and any other id treats target as a CustomFieldValueMapper that returns a Map.
        switch (classId) {
            case 5:
                return (String) ((DealFieldsMapper) this.target).invoke(obj);
            default:
                {
                    CustomFieldValueMapper customFieldValueMapper = (CustomFieldValueMapper) this.target;
                    // Unlike the other branches, this one checks the input, so a null value throws
                    // before the mapper runs.
                    Intrinsics.checkNotNullParameter(obj, "p0");
                    return (Map) customFieldValueMapper.invoke(obj);
                }
        }
    }

    @Override
    public Object call(Object obj, Object obj2, Object obj3) {
        // Id 18 builds a Pair through DataStateTupleCreator; every other id expects a Kotlin
        // Function3 that returns EditViewState.Ready.
        switch (classId) {
            case 18:
                {
                    DataStateTupleCreator dataStateTupleCreator = (DataStateTupleCreator) this.target;
                    Intrinsics.checkNotNullParameter(dataStateTupleCreator, "$tmp0");
                    return (Pair) dataStateTupleCreator.invoke(obj, obj2, obj3);
                }
            default:
                {
                    kotlin.jvm.functions.Function3 viewStateCombiner = (kotlin.jvm.functions.Function3) this.target;
                    Intrinsics.checkNotNullParameter(viewStateCombiner, "$tmp0");
                    return (EditViewState.Ready) viewStateCombiner.invoke(obj, obj2, obj3);
                }
        }
    }
}
