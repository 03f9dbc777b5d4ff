/*
 * Given a Boolean flag, either starts a goal reload stream or emits one FAILED state. When true,
 * the owner's model sync stream, prefixed with one Unit, is moved to the io scheduler and
 * switchMapped through FetchMitaVanFunction, so each sync starts a new load for the stored
 * company.
 */
package app.mitavan;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Lambda that, when the flag is set, loads the customer goals again whenever the
 * observed models change. Otherwise it emits a {@link LoadingStatus#FAILED} state.
 *
 * @see CustomerGoalLoader
 */
public final class ConditionalFetchFunction extends Lambda implements Function1 {
	public final CustomerGoalLoader owner;
	public final CompanyInfo companyInfo;

	public ConditionalFetchFunction(CustomerGoalLoader owner, CompanyInfo companyInfo) {
		super(1);
		this.owner = owner;
		this.companyInfo = companyInfo;
	}

	@Override
	public final Object invoke(Object o) {
		Boolean loading = (Boolean) o;
		// A null flag throws here instead of being read as false.
		Intrinsics.checkNotNull(loading);
		rx.Observable observable;
		if (loading) {
			CustomerGoalLoader customerGoalLoader = this.owner;
			// startWith makes the first load start at subscription rather than waiting for the
			// first sync emission.
			rx.Observable<Unit> observable2 = customerGoalLoader.userProvider.syncModels(CustomerGoalLoader.MODEL_CLASSES).startWith(Unit.INSTANCE);
			int bufferSize = rx.internal.util.RxRingBuffer.SIZE;
			rx.Observable observedOn = observable2.observeOn(rx.schedulers.Schedulers.io(), bufferSize);
			FetchMitaVanFunction fetchFunction = new FetchMitaVanFunction(customerGoalLoader, this.companyInfo);
			// switchMap drops the load still running when a newer trigger arrives, so only the
			// latest load's states reach downstream.
			observable = observedOn.switchMap(new LambdaAdapter(1, fetchFunction));
		} else {
			DataLoadingState failedState = new DataLoadingState(LoadingStatus.FAILED, null);
			// A scalar observable emits the FAILED state once and then completes.
			observable = rx.internal.util.ScalarSynchronousObservable.create(failedState);
		}
		return observable;
	}
}
