/*
 * Adapts one wrapped object to several callback interfaces at once, so a single class can serve as
 * an RxJava 1 or 2 mapper, function, predicate, consumer or action, or as a snackbar listener. In
 * most methods, the kind given at construction picks how the target is cast and what is done with
 * the input. Usually the target is a Kotlin function that is invoked with the input, and its
 * result is cast to the type that branch expects. Kind and target are fixed at construction and
 * shared by every method, so each kind must be paired with a target of the matching type, or the
 * cast in that branch throws ClassCastException.
 */
package app.visits.geo;

import fab.AddAction;
import app.bookings.ui.BookingsPresenter;
import app.callbacks.PipelineFunction;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.currency2.CurrencyActionFunction;
import bookings.BookingAction;
import bookings.BookingsData;
import rx.functions.Action1;
import io.reactivex.functions.Predicate;
import callbacks.Mapper;
import com.selratia.base.api.model.VisitAssociation;
import com.selratia.base.quamelix.mvp.view.FilterByNameWidget;
import com.selratia.base.quamelix.mvp.view.TextTrimmer;
import com.selratia.base.ui.bookings.common.DealNotFoundException;
import com.selratia.base.ui.visits.VisitNote;
import com.selratia.base.ui.visits.geo.MilaTroMvp;
import com.selratia.base.ui.visits.geo.model.VisitNoteBuilder;
import android.view.View;
import com.selratia.base.widget.snackbar.Snackbar;
import com.selratia.base.widget.snackbar.SnackbarController;
import kotlin.Unit;
import daldetia.PipelineInfo;
import daldetia.PipelinesWithSelected;
import daldetia.StageDataWithCount;
import daldetia.StagesState;
import io.reactivex.functions.Consumer;
import rx.functions.Func2;
import io.reactivex.functions.Function;
import rx.Observable;

import java.util.List;
import kotlin.jvm.functions.Function1;

// Shared adapter that forwards each callback to the wrapped target chosen by kind
public final class ActionAdapter implements Mapper, Function, Func2,
        SnackbarController.Listener, Snackbar.SnackbarLayout.OnLayoutChangeListener, Consumer, Action1, Predicate {
    /**
     * Selects the branch in map, both call methods, apply and test; accept, show, dismiss and
     * onLayoutChange ignore it. A value with no case of its own lands in each switch's default
     * branch.
     */
    public final int kind;
    /**
     * The wrapped callback or object; its required type depends on kind and on which method is
     * called, for example a Snackbar for onLayoutChange.
     */
    public final Object target;

    public ActionAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public Object map(Object input) {
        Object result;
        // Kinds 0 to 3, 11, 12, 18, 19, 23 to 25, 27 and 28 have their own branches; any other
        // kind, for instance 29, reaches default.
        switch (this.kind) {
            case 0:
                OutcomeFirstMapper outcomeFirstMapper = (OutcomeFirstMapper) this.target;
                // Fails fast with an exception naming $tmp0 when the target is null, before invoke
                // is reached; the later branches repeat this check.
                Intrinsics.checkNotNullParameter(outcomeFirstMapper, "$tmp0");
                result = (MilaTroMvp.Model.TalvaVioData) outcomeFirstMapper.invoke(input);
                return result;
            case 1:
                FirstLeadInfoMapper firstLeadInfoMapper = (FirstLeadInfoMapper) this.target;
                Intrinsics.checkNotNullParameter(firstLeadInfoMapper, "$tmp0");
                result = (MilaTroMvp.Model.ModelState.RelatedEntityInfo.LeadInfo) firstLeadInfoMapper.invoke(input);
                return result;

            case 2:
                ActivityResultMapper activityResultMapper = (ActivityResultMapper) this.target;
                Intrinsics.checkNotNullParameter(activityResultMapper, "$tmp0");
                result = (VisitAssociation) activityResultMapper.invoke(input);
                return result;

            case 3:
                // No null check precedes this call, so a null target surfaces as a
                // NullPointerException from invoke.
                result = (VisitNote) ((VisitNoteBuilder) this.target).invoke(input);
                return result;
            case 11:
                result = (List) ((Function1) this.target).invoke(input);
                return result;
            case 12:
                BookingsPresenter.BookingListSelector bookingListSelector = (BookingsPresenter.BookingListSelector) this.target;
                Intrinsics.checkNotNullParameter(bookingListSelector, "$tmp0");
                // The selector is only null-checked; the result is read straight from the input's
                // bookingsSummaryData field, so the input must be a BookingsData.
                result = ((BookingsData) input).bookingsSummaryData;
                return result;
            case 18:
                Function1 presentPipelinesExtractor = (Function1) this.target;
                Intrinsics.checkNotNullParameter(presentPipelinesExtractor, "$tmp0");
                result = (PipelinesWithSelected) presentPipelinesExtractor.invoke(input);
                return result;
            case 19:
                Function1 samePipelineFunction = (Function1) this.target;
                Intrinsics.checkNotNullParameter(samePipelineFunction, "$tmp0");
                result = (Boolean) samePipelineFunction.invoke(input);
                return result;
            case 23:
                Function1 pipelineSettingFunction = (Function1) this.target;
                Intrinsics.checkNotNullParameter(pipelineSettingFunction, "$tmp0");
                result = (Boolean) pipelineSettingFunction.invoke(input);
                return result;
            case 24:
                Function1 isAddActionFunction = (Function1) this.target;
                Intrinsics.checkNotNullParameter(isAddActionFunction, "$tmp0");
                result = (Boolean) isAddActionFunction.invoke(input);
                return result;
            case 25:
                Function1 pipelineSelectionFunction = (Function1) this.target;
                Intrinsics.checkNotNullParameter(pipelineSelectionFunction, "$tmp0");
                PipelinesWithSelected pipelinesWithSelected = (PipelinesWithSelected) input;
                // Cases 25 and 27 both null-check the function and then return the selected field
                // of the PipelinesWithSelected input directly, without invoking the function.
                result = pipelinesWithSelected.selected;
                return result;
            case 27:
                Function1 selectedPipelineFunction = (Function1) this.target;
                Intrinsics.checkNotNullParameter(selectedPipelineFunction, "$tmp0");
                PipelinesWithSelected pipelinesWithSelected2 = (PipelinesWithSelected) input;
                result = pipelinesWithSelected2.selected;
                return result;
            case 28:
                // Returns the Observable that the PipelineFunction builds for this input, again
                // without a null check on the target.
                result = (Observable) ((PipelineFunction) this.target).invoke(input);
                return result;
            default:
                Function1 availableStagesFunction = (Function1) this.target;
                Intrinsics.checkNotNullParameter(availableStagesFunction, "$tmp0");
                // The input must be a StagesState.Available; its data is returned as a List
                // without calling the function.
                StagesState.Available available = (StagesState.Available) input;
                return (List) available.data;
        }
    }

    @Override
    public Object call(Object a10, Object b10) {
        // Kind 22 combines both arguments through the Function2 target; any other kind returns the
        // second argument cast to PipelineInfo.
        switch (this.kind) {
            case 22:
                Function2 stageAtIndexFunction = (Function2) this.target;
                Intrinsics.checkNotNullParameter(stageAtIndexFunction, "$tmp0");
                return (StageDataWithCount) stageAtIndexFunction.invoke(a10, b10);
            default:
                Function2 pipelineFromActionFunction = (Function2) this.target;
                Intrinsics.checkNotNullParameter(pipelineFromActionFunction, "$tmp0");
                // This cast still runs, so a first argument that is not an AddAction throws
                // ClassCastException even though only b10 is returned.
                AddAction addAction = (AddAction) a10;
                return (PipelineInfo) b10;
        }
    }

    /**
     * Every call, whatever the kind, passes the value to the target as a CurrencyActionFunction.
     */
    @Override
    public void accept(Object obj) {
        ((CurrencyActionFunction) this.target).invoke(obj);
    }

    @Override
    public void call(Object obj) {
        try {
            // Kinds 13 to 16, 20 and default all pass the value to a Function1 target and drop its
            // result; only kind 17 handles a load error for a BookingsPresenter.
            switch (this.kind) {
                case 13:
                    ((Function1) this.target).invoke(obj);
                    break;
                case 14:
                    ((Function1) this.target).invoke(obj);
                    break;
                case 15:
                    ((Function1) this.target).invoke(obj);
                    break;
                case 16:
                    ((Function1) this.target).invoke(obj);
                    break;
                case 17:
                    Throwable loadError = (Throwable) obj;
                    BookingsPresenter bookingsPresenter = (BookingsPresenter) this.target;
                    Intrinsics.checkNotNullParameter(bookingsPresenter, "this$0");
                    // A DealNotFoundException is absorbed here: it closes the activity only when
                    // the request action is ACTION_PICK_BOOKING, and otherwise nothing happens.
                    if (loadError instanceof DealNotFoundException) {
                        if (bookingsPresenter.request.action == BookingAction.ACTION_PICK_BOOKING) {
                            bookingsPresenter.navigator.activity.finish();
                        }
                    } else {
                        // Any other error is rethrown to the caller; a null value fails
                        // checkNotNull with its own exception instead.
                        Intrinsics.checkNotNull(loadError);
                        throw loadError;
                    }
                    break;
                case 20:
                    ((Function1) this.target).invoke(obj);
                    break;
                default:
                    ((Function1) this.target).invoke(obj);
                    break;
            }
        } catch (Throwable thrown) {
            // Checked throwables from the target or from the rethrow above leave unchanged,
            // because Action1.call cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object apply(Object p0) {
        Object target = this.target;
        // Kinds 5 and 7 invoke an ActivityResultMapper and cast its result to Unit or UserMention;
        // any other kind trims the input through a TextTrimmer and returns a String. Both the
        // target and p0 must be non-null.
        switch (this.kind) {
            case 5: {
                ActivityResultMapper activityResultMapper = (ActivityResultMapper) target;
                Intrinsics.checkNotNullParameter(activityResultMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Unit) activityResultMapper.invoke(p0);
            }
            case 7: {
                ActivityResultMapper activityResultMapper = (ActivityResultMapper) target;
                Intrinsics.checkNotNullParameter(activityResultMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (UserMention) activityResultMapper.invoke(p0);
            }
            default: {
                int i = FilterByNameWidget.STABLE;
                TextTrimmer textTrimmer = (TextTrimmer) target;
                Intrinsics.checkNotNullParameter(textTrimmer, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (String) textTrimmer.invoke(p0);
            }
        }
    }

    @Override
    public boolean test(Object p0) {
        // Both branches run the same code: the mapper's result is cast to Boolean and unboxed, so
        // a null result throws NullPointerException.
        switch (this.kind) {
            case 4: {
                ActivityResultMapper activityResultMapper = (ActivityResultMapper) this.target;
                Intrinsics.checkNotNullParameter(activityResultMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Boolean) activityResultMapper.invoke(p0);
            }
            default: {
                ActivityResultMapper activityResultMapper = (ActivityResultMapper) this.target;
                Intrinsics.checkNotNullParameter(activityResultMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Boolean) activityResultMapper.invoke(p0);
            }
        }
    }

    @Override
    public void show() {
        // Posts a message with what code 0 and the target as obj to the shared Snackbar handler,
        // so the work runs on that handler's thread, not in the caller.
        Snackbar.handler.sendMessage(Snackbar.handler.obtainMessage(0, this.target));
    }

    @Override
    public void dismiss(int event) {
        // Uses the same handler with what code 1, carrying the dismiss event in arg1 and the
        // target as obj.
        Snackbar.handler.sendMessage(Snackbar.handler.obtainMessage(1, event, 0, this.target));
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom) {
        Snackbar snackbar = (Snackbar) this.target;
        // Unregisters this listener first so that the show below runs only after the first layout
        // pass, not after each later one.
        snackbar.view.setOnLayoutChangeListener(null);
        // With accessibility off the view is shown directly; with it on, animateShow is used.
        if (!snackbar.accessibilityManager.isEnabled()) {
            snackbar.showView();
        } else {
            snackbar.animateShow();
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th2) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and no
        // value is ever returned.
        throw (T) th2;
    }
}
