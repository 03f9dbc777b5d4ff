/*
 * Reacts to each list state on behalf of a SingleFilterPresenter bound as the receiver. A Loading
 * state triggers a refresh. An Available state sets the title, turns the working list into a view
 * state, and starts the state effects over the view port's actions. Those effects feed one
 * subscriber directly and a second one through pairing with user input. Both subscriptions are
 * registered with the supplied subscription adder.
 */
package app.singlefilter;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import app.contacts.importer.FunctionAdapter;
import app.filtering3.SortingPreviewState;
import app.lambdas.DispatchLambda;
import app.lambdas.MultiStepLambda;
import app.loaders.VisitNotifier;
import app.reactive.SubscriptionAdder;
import app.reactive.ObservableExtensionsKt;
import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;
import com.selratia.base.R;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.filtering2.single_filter_ui.view.SingleFilterUiView;
import kotlin.jvm.functions.Function2;
import filters2.SmartFilterCodec;
import io.reactivex.Flowable;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import kotlin.Unit;

public final class ListStateHandler extends FunctionReference implements Function2 {
	public ListStateHandler(int arity, Object receiver, Class owner, String name, String signature, int flags) {
		super(arity, receiver, owner, name, signature, flags);
	}

	@Override
    public final Object invoke(Object obj, Object obj2) {
		SortingPreviewState state = (SortingPreviewState) obj;
		SubscriptionAdder subscriptions = (SubscriptionAdder) obj2;
		Intrinsics.checkNotNullParameter(state, "p0");
		Intrinsics.checkNotNullParameter(subscriptions, "p1");
		// The receiver is the presenter bound in SingleFilterPresenter.start, and the cast fails
		// for any other receiver.
		SingleFilterPresenter singleFilterPresenter = (SingleFilterPresenter) receiver;
		// Loading asks the listener to refresh. Any state that is neither Loading nor Available
		// leaves the view unchanged.
		if (state.equals(SortingPreviewState.Loading.INSTANCE)) {
			singleFilterPresenter.listener.refresh();
		} else if (state instanceof SortingPreviewState.Available) {
			SortingPreviewState.Available available = (SortingPreviewState.Available) state;
			VisitNotifier visitNotifier = singleFilterPresenter.filterContext;
			String attributeTitle;
			// notificationId 8 selects the days-since-last-communication title. Every other value
			// falls through to the next email title.
			switch (visitNotifier.notificationId) {
				case 8:
					attributeTitle = visitNotifier.context.getString(R.string.smart_attribute_days_since_last_communication);
					Intrinsics.checkNotNullExpressionValue(attributeTitle, "getString(...)");
					break;
				default:
					attributeTitle = visitNotifier.context.getString(R.string.next_email_attribute);
					Intrinsics.checkNotNullExpressionValue(attributeTitle, "getString(...)");
					break;
			}
			SingleFilterUiView singleFilterUiView = singleFilterPresenter.view;
			singleFilterUiView.setTitle(attributeTitle);
			SmartFilterCodec codec = singleFilterPresenter.session;
			WorkingList workingList = available.workingList;
			// The spec is derived from the working list with the presenter's codec and then mapped
			// into the presenter's view-state type before effects are built.
			QuadeNex spec = DataSetSpecs.toQuadeNexOrDefault(workingList, codec);
			Object viewState = singleFilterPresenter.stateMapper.toViewState(spec);
			// The view port emits RxJava 1 actions, which are converted to an RxJava 2 Flowable
			// for the reducer. The effects are then converted back so the rest of the chain stays
			// on RxJava 1.
			Flowable featureContext = RxJavaInterop.toV2Flowable(singleFilterPresenter.viewPort.actions());
			// This one shared effects stream feeds both the effect subscriber below and the
			// withLatestFrom pairing.
			rx.Observable effects = ObservableExtensionsKt.shareLatest(RxJavaInterop.toV1Observable(singleFilterPresenter.stateReducer.effects(viewState, featureContext)));
			// Each effect value is passed to a handler bound to the presenter.
			subscriptions.addSubscription(effects.subscribe(new FunctionAdapter(new MultiStepLambda(27, singleFilterPresenter), 25)::accept));
			// Pairs each user input with the most recent effect value.
			rx.Observable latestOnInput = singleFilterUiView.observeUserInput().withLatestFrom(effects, new FunctionAdapter(SecondArgumentSelector.INSTANCE, 26));
			// withLatestFrom drops any user input that arrives before effects has emitted. Each
			// paired value goes to a dispatcher bound to both the presenter and this working list.
			subscriptions.addSubscription(latestOnInput.subscribe(new FunctionAdapter(new DispatchLambda(13, singleFilterPresenter, workingList), 27)::accept));
		} else {
			state.equals(SortingPreviewState.Unavailable.INSTANCE);
		}
		return Unit.INSTANCE;
	}
}
