package app.mitavan;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;
import org.joda.time.LocalDate;

import java.math.BigDecimal;

/**
 * Lambda that combines the feature value with two {@link DataLoadingState}s into a
 * {@link CustomerGoalResultData}. Without a feature value the result is
 * {@link LoadingStatus#NO_FEATURE}. The second state is used while it is
 * {@link LoadingStatus#IDLE}, or while it is {@link LoadingStatus#LOADING} and the first
 * state is not idle; otherwise the first state is used.
 */
public final class MitaVanCombiner extends Lambda implements Function3 {
	public final CustomerGoalLoader owner;

	@Override
	public final Object invoke(Object o, Object o1, Object o2) {
		String featureValue = (String) o;
		DataLoadingState state = (DataLoadingState) o1;
		DataLoadingState latestState = (DataLoadingState) o2;
		CustomerGoalData customerGoalData = null;
		CustomerGoalResultData customerGoalResultData;
		if (featureValue == null) {
			customerGoalResultData = new CustomerGoalResultData(LoadingStatus.NO_FEATURE, null);
		} else {
			// An IDLE latest state always wins; LOADING wins only if the first state is not IDLE,
			// so fresh data is not hidden behind a spinner.
			switch (latestState.loadingStatus) {
				case LOADING:
					if (state.loadingStatus == LoadingStatus.IDLE) {
						break;
					}
					// falls through
				case IDLE:
					state = latestState;
					break;
				// FAILED and other latest states keep the first state.
				default:
					break;
			}
			LoadingStatus loadingStatus = state.loadingStatus;
			CustomerGoalModel customerGoalModel = state.customerGoalModel;
			// No goal yields result data with a null goal but the chosen status.
			if (customerGoalModel != null) {
				long userId = customerGoalModel.getUserId();
				String currency = customerGoalModel.getCurrency();
				LocalDate endDate = customerGoalModel.getEndDate();
				BigDecimal forecastedValue = customerGoalModel.getForecastedValue();
				BigDecimal goalValue = customerGoalModel.getGoalValue();
				BigDecimal soldValue = customerGoalModel.getSoldValue();
				LocalDate startDate = customerGoalModel.getStartDate();
				// The feature value travels with the goal so the view can show it.
				customerGoalData = new CustomerGoalData(userId, startDate, endDate, goalValue, soldValue,
						forecastedValue, currency, featureValue);
			}
			customerGoalResultData = new CustomerGoalResultData(loadingStatus, customerGoalData);
		}
		return customerGoalResultData;
	}

	public MitaVanCombiner(CustomerGoalLoader customerGoalLoader) {
		super(3);
		this.owner = customerGoalLoader;
	}
}
