/*
 * Feeds results back into a SequencePickerViewModel's subjects, with an int index choosing the
 * action. Index 0 publishes a view state, 1 answers a filter change with a Close navigation, and
 * any other index turns a sequence click into enrollment-creation navigation.
 */
package app.engage.sequencepicker;

import com.selratia.base.engage.sequencepicker.SequencePickerNavigation;
import com.selratia.base.engage.sequencepicker.SequencePickerViewAction;
import com.selratia.base.engage.sequencepicker.SequencePickerViewModel;
import com.selratia.base.engage.sequencepicker.SequencePickerViewState;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class SequencePickerEventConsumer implements Consumer {
    public final int index;
    public final SequencePickerViewModel picker;

    public SequencePickerEventConsumer(SequencePickerViewModel sequencePickerViewModel, int i) {
        this.index = i;
        this.picker = sequencePickerViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.index) {
            case 0:
                SequencePickerViewModel this$0 = this.picker;
                SequencePickerViewState it = (SequencePickerViewState) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.stateSubject.onNext(it);
                return;
            case 1:
                SequencePickerViewModel this$02 = this.picker;
                SequencePickerViewAction.FilterChanged it2 = (SequencePickerViewAction.FilterChanged) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The filter text is not read; the change alone emits Close, and
                // SequencePickerStateConsumer answers Close by scrolling the list to the top.
                this$02.eventSubject.onNext(SequencePickerNavigation.Close.instance);
                return;
            default:
                SequencePickerViewModel this$03 = this.picker;
                SequencePickerViewAction.SequenceClicked action = (SequencePickerViewAction.SequenceClicked) obj;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Passes on the clicked sequence's local id, which the activity sends to
                // enrollment as sequence_id.
                this$03.eventSubject.onNext(new SequencePickerNavigation.GoToEnrollmentCreate(action.localSequenceId));
                return;
        }
    }
}
