package app.ui.bindings;

import com.selratia.base.engage.enrolled.EnrollmentAction;
import com.selratia.base.engage.enrolled.EnrollmentNavigation;
import com.selratia.base.engage.enrolled.EnrollmentsViewModel;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The enrolled sequences screen's pipeline steps, picked by kind: 0 opens a clicked enrollment's
 * details, 1 takes the offline screen's retry (the lists follow the provider, so there is nothing
 * more to start), 2 makes the screen state from the lead's enrollments and whether it may be
 * enrolled, 3 publishes that state.
 */
public final class EnrollmentStateCombiner implements Consumer, BiFunction {
    public final EnrollmentsViewModel viewModel;
    public final int kind;

    public EnrollmentStateCombiner(EnrollmentsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 0:
                EnrollmentAction.DetailsClicked clicked = (EnrollmentAction.DetailsClicked) value;
                this.viewModel.navigation.onNext(new EnrollmentNavigation.ShowDetails(clicked.enrollmentId, this.viewModel.leadUri.toUri()));
                return;
            case 1:
                return;
            default:
                this.viewModel.enrollmentsSubject.onNext((com.selratia.base.engage.enrolled.EnrollmentState) value);
        }
    }

    @Override
    public Object apply(Object enrollments, Object allowEnroll) {
        List items = (List) enrollments;
        boolean enrollAllowed = (Boolean) allowEnroll;
        if (items.isEmpty()) {
            return new com.selratia.base.engage.enrolled.EnrollmentState.NoSequences(enrollAllowed);
        }
        return new com.selratia.base.engage.enrolled.EnrollmentState.Loaded(CollectionsKt.sortedWith(items, EnrollmentOrdering.comparator), enrollAllowed);
    }
}
