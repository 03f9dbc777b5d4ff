/*
 * Wraps one Kotlin function together with an integer kind, so that the same object can be given to
 * RxJava 1 as Func1 or Func2 and to RxJava 2 as Function. The constructor stores both values, and
 * they never change. Each entry point switches on kind, casts function to the type that case
 * expects, null-checks it in most cases, invokes it and casts the result. In this package,
 * GeoContactLoader builds one with GeoContactMapper.INSTANCE and kind 0, and GeoDealLoader builds
 * one with GeoDealMapper.INSTANCE and kind 1, so rx map reaches call(Object). The kind must match
 * both the function's type and the entry point that will be used.
 */
package app.geo.entities;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;
import com.selratia.base.engage.EngageMappingFunction;
import com.selratia.base.ui.notes.details.Association;
import com.selratia.base.ui.notes.details.NotePermissions;
import com.selratia.base.ui.visits.outcomePicker.model.TalvaVioPickerModel;
import app.lambdas.DispatchLambda;
import app.currency2.CurrencyActionFunction;
import app.filtering3.ManageAction;
import app.notes.loaders.FirstContactNoteOrDefault;
import app.notes.loaders.FirstDealNoteOrDefault;
import app.notes.loaders.FirstLeadNoteOrDefault;
import app.notes.loaders.NotePermissionsMapper;
import app.talvavio.OutcomePickerItemMapper;
import app.workinglist2.CancelActionMapper;
import app.workinglist2.DeleteActionMapper;
import app.workinglist2.DisableActionMapper;
import app.workinglist2.EnableActionMapper;
import app.workinglist2.HideActionMapper;
import app.workinglist2.SaveActionMapper;
import app.workinglist2.ShowActionMapper;

import java.util.List;
import kotlin.jvm.functions.Function1;
import app.geo.entities.GeoLeadContextLoader.GeoLeadContextListMapper;
import app.geo.entities.GeoLeadLoader.GeoLeadListMapper;
import app.geo.entities.GeoLeadWithVisitLoader.GeoLeadWithVisitListMapper;

// Adapts the wrapped function to the callback interfaces; kind selects the concrete function.
public final class FunctionWrapper implements rx.functions.Func1, rx.functions.Func2, io.reactivex.functions.Function {
    /**
     * Selects the case in every entry point. call(Object) lists 0–6, 8, 10–15 and 17–21,
     * call(Object, Object) lists 7, and apply lists 23–28. Each method sends any other value to
     * its default case, so kind 9 through call(Object) casts function to OutcomePickerItemMapper.
     */
    public final int kind;
    /**
     * Its runtime type must be the class that the selected case casts to. Otherwise the cast
     * throws ClassCastException when the stream calls the wrapper, not when the wrapper is built.
     */
    public final Function function;

    /**
     * RxJava 1 Func1 entry point. The result is cast to the type named in the matching case, so a
     * function that returns anything else throws ClassCastException here.
     */
    public Object call(Object obj) {
        switch (kind) {
            case 0:
                GeoContactMapper geoContactMapper = (GeoContactMapper) function;
                // Throws when function is null, before anything is invoked; "$tmp0" only labels
                // the value in the exception message.
                Intrinsics.checkNotNullParameter(geoContactMapper, "$tmp0");
                // Kind 0 is GeoContactLoader's path: obj must be the List of
                // GeoContactLoader.GeoContact rows that GeoContactMapper expects, and the result
                // is its list of GeoDetail.GeoContactDetail.
                return (List) geoContactMapper.invoke(obj);
            case 1:
                GeoDealMapper geoDealMapper = (GeoDealMapper) function;
                Intrinsics.checkNotNullParameter(geoDealMapper, "$tmp0");
                // Kind 1 is GeoDealLoader's path, which turns GeoDealLoader.GeoDeal rows into
                // GeoDetail.GeoDealDetail values through GeoDealMapper.
                return (List) geoDealMapper.invoke(obj);
            case 2:
                GeoLeadContextListMapper leadContextListMapper = (GeoLeadContextListMapper) function;
                Intrinsics.checkNotNullParameter(leadContextListMapper, "$tmp0");
                return (List) leadContextListMapper.invoke(obj);
            case 3:
                GeoLeadListMapper geoLeadListMapper = (GeoLeadListMapper) function;
                Intrinsics.checkNotNullParameter(geoLeadListMapper, "$tmp0");
                return (List) geoLeadListMapper.invoke(obj);
            case 4:
                GeoLeadWithVisitListMapper interactionListMapper = (GeoLeadWithVisitListMapper) function;
                Intrinsics.checkNotNullParameter(interactionListMapper, "$tmp0");
                return (List) interactionListMapper.invoke(obj);
            case 5:
                // Kind 5 skips the null check that kind 6 makes, so a null function surfaces as a
                // NullPointerException from invoke instead; both kinds return the predicate's
                // Boolean.
                return (Boolean) ((Function1) function).invoke(obj);
            case 6:
                Function1 filterPredicate = (Function1) function;
                Intrinsics.checkNotNullParameter(filterPredicate, "$tmp0");
                return (Boolean) filterPredicate.invoke(obj);
            case 8:
                // The function must return an rx.Observable, which becomes this call's result;
                // kind 13 follows the same rule with a DispatchLambda.
                return (rx.Observable) ((CurrencyActionFunction) function).invoke(obj);
            case 10:
                return (List) ((MergeLocalVisits) function).invoke(obj);
            case 11:
                return (List) ((EngageMappingFunction) function).invoke(obj);
            case 12:
                ListTransform listTransform = (ListTransform) function;
                Intrinsics.checkNotNullParameter(listTransform, "$tmp0");
                return (List) listTransform.invoke(obj);
            case 13:
                return (rx.Observable) ((DispatchLambda) function).invoke(obj);
            case 14:
                return (Boolean) ((BoundsContainsPredicate) function).invoke(obj);
            // Kind 15 only passes function through Intrinsics.f and always returns false. The
            // transform is never invoked.
            case 15:
                Intrinsics.checkNotNullParameter((ListTransform) function, "$tmp0");
                return Boolean.FALSE;
            case 17:
                ListTransform otherListTransform = (ListTransform) function;
                Intrinsics.checkNotNullParameter(otherListTransform, "$tmp0");
                return (List) otherListTransform.invoke(obj);
            case 18:
                FirstLeadNoteOrDefault firstLeadNoteOrDefault = (FirstLeadNoteOrDefault) function;
                Intrinsics.checkNotNullParameter(firstLeadNoteOrDefault, "$tmp0");
                return (Association) firstLeadNoteOrDefault.invoke(obj);
            case 19:
                FirstDealNoteOrDefault firstDealNoteOrDefault = (FirstDealNoteOrDefault) function;
                Intrinsics.checkNotNullParameter(firstDealNoteOrDefault, "$tmp0");
                return (Association) firstDealNoteOrDefault.invoke(obj);
            case 20:
                FirstContactNoteOrDefault firstContactNoteOrDefault = (FirstContactNoteOrDefault) function;
                Intrinsics.checkNotNullParameter(firstContactNoteOrDefault, "$tmp0");
                return (Association) firstContactNoteOrDefault.invoke(obj);
            case 21:
                NotePermissionsMapper notePermissionsMapper = (NotePermissionsMapper) function;
                Intrinsics.checkNotNullParameter(notePermissionsMapper, "$tmp0");
                return (NotePermissions) notePermissionsMapper.invoke(obj);
            // Reached by kind 22 and by every kind not listed above, including 7, 9 and 16; each
            // of these treats function as an OutcomePickerItemMapper.
            default:
                OutcomePickerItemMapper outcomePickerItemMapper = (OutcomePickerItemMapper) function;
                Intrinsics.checkNotNullParameter(outcomePickerItemMapper, "$tmp0");
                return (TalvaVioPickerModel.Action) outcomePickerItemMapper.invoke(obj);
        }
    }

    @Override
    public Object call(Object obj, Object obj2) {
        // RxJava 1 Func2 entry point: kind 7 casts to ConcatLists, and every other kind is treated
        // as FilterUnmappedEntities. Both arguments go to invoke without a null check of their
        // own.
        switch (kind) {
            case 7:
                ConcatLists concatLists = (ConcatLists) function;
                Intrinsics.checkNotNullParameter(concatLists, "$tmp0");
                return (List) concatLists.invoke(obj, obj2);
            default:
                FilterUnmappedEntities filterUnmappedEntities = (FilterUnmappedEntities) function;
                Intrinsics.checkNotNullParameter(filterUnmappedEntities, "$tmp0");
                return (List) filterUnmappedEntities.invoke(obj, obj2);
        }
    }

    /**
     * Casts function to DispatchLambda whatever kind holds, invokes it and drops the return value.
     * There is no null check, so a null function throws NullPointerException.
     */
    public void callAction(Object obj) {
        ((DispatchLambda) function).invoke(obj);
    }

    /**
     * Nothing here checks that kind and the function's type agree; a mismatch only shows up as
     * ClassCastException when an entry point runs.
     */
    public FunctionWrapper(Function lambda, int n) {
        kind = n;
        function = lambda;
    }

    /**
     * RxJava 2 Function entry point. Every case checks both function and obj, so a null item
     * throws here before the mapper sees it. The kind determines both the mapper class and the
     * ManageAction subtype that its result is cast to.
     */
    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 23:
                ShowActionMapper showActionMapper = (ShowActionMapper) function;
                Intrinsics.checkNotNullParameter(showActionMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (ManageAction.SaveAction) showActionMapper.invoke(obj);
            case 24:
                DisableActionMapper disableActionMapper = (DisableActionMapper) function;
                Intrinsics.checkNotNullParameter(disableActionMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (ManageAction.SaveAsAction) disableActionMapper.invoke(obj);
            case 25:
                EnableActionMapper enableActionMapper = (EnableActionMapper) function;
                Intrinsics.checkNotNullParameter(enableActionMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (ManageAction.UndoAction) enableActionMapper.invoke(obj);
            case 26:
                HideActionMapper hideActionMapper = (HideActionMapper) function;
                Intrinsics.checkNotNullParameter(hideActionMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (ManageAction.SaveAsSmartListAction) hideActionMapper.invoke(obj);
            case 27:
                SaveActionMapper saveActionMapper = (SaveActionMapper) function;
                Intrinsics.checkNotNullParameter(saveActionMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (ManageAction.DeleteAction) saveActionMapper.invoke(obj);
            case 28:
                CancelActionMapper cancelActionMapper = (CancelActionMapper) function;
                Intrinsics.checkNotNullParameter(cancelActionMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (ManageAction.DiscardAction) cancelActionMapper.invoke(obj);
            // Any kind other than 23 to 28 lands here, including the kinds meant for the call
            // methods, and casts function to DeleteActionMapper.
            default:
                DeleteActionMapper deleteActionMapper = (DeleteActionMapper) function;
                Intrinsics.checkNotNullParameter(deleteActionMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (ManageAction.ClearFiltersAction) deleteActionMapper.invoke(obj);
        }
    }
}
