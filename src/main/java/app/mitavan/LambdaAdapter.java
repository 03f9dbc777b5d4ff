/*
 * Adapts payloads to RxJava 1 Func1, Func2 and Func3 and to RxJava 2 Function and BiFunction in
 * one class, with an int tag and a Serializable payload cast to the type each call expects. The
 * one-argument call switches on the tag, and unlisted tags fall back to Function1. The
 * two-argument call treats tag 7 as ActionsCombiner and any other tag as Function2. apply and the
 * three-argument call ignore the tag. A payload whose class does not fit the selected branch
 * throws ClassCastException.
 */
package app.mitavan;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.hybrid.smartlists.GetBodyFunction;
import app.hybrid.smartlists.ErrorFallbackFunction;
import app.hybrid.smartlists.ParseCardsFunction;
import app.hybrid.smartlists.ParsedCardsHandler;
import app.map.minimap.ActionsCombiner;
import app.map.minimap.DirectionsAvailabilityFunction;
import app.map.minimap.HasUpdateActionPredicate;
import app.mirolix.AskForReviewFilter;
import app.mirolix.GallaZoFormatter;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.filtering2.single_filter_ui.view.search.TrimmingMapper;

import java.io.Serializable;

public final class LambdaAdapter implements rx.functions.Func3, rx.functions.Func1, rx.functions.Func2, io.reactivex.functions.BiFunction, io.reactivex.functions.Function {
	/**
	 * Chooses the branch in the one- and two-argument call methods and in callAction;
	 * ConditionalFetchFunction, for example, builds this adapter with tag 1 and a
	 * FetchMitaVanFunction.
	 */
	public final int tag;
	/**
	 * The wrapped function, or for the two-argument apply an EntityType; its runtime class must
	 * suit every entry point it is used through.
	 */
	public final Serializable payload;

	/**
	 * Ignores the tag and always casts the payload to HasUpdateActionPredicate, so this entry
	 * point fits only adapters built with that payload.
	 */
	@Override
	public Object apply(Object object) {
		HasUpdateActionPredicate predicate = (HasUpdateActionPredicate)this.payload;
		// Throws for a null payload or a null argument before the predicate runs.
		Intrinsics.checkNotNullParameter(predicate, "$tmp0");
		Intrinsics.checkNotNullParameter(object, "p0");
		return predicate.invoke(object);
	}

	@Override
	public Object call(Object object) {
		// Every listed case casts and invokes the payload; cases differ only in the expected class
		// and whether the payload is checked for null first.
		switch (this.tag) {
			case 1: {
				// Reached from ConditionalFetchFunction's switchMap; returns the load observable
				// for each trigger.
				FetchMitaVanFunction fetchMitaVanFunction = (FetchMitaVanFunction)this.payload;
				return fetchMitaVanFunction.invoke(object);
			}
			case 2: {
				// Tags 2 and 3 run the same code with a FirstElementMapper payload.
				FirstElementMapper function1 = (FirstElementMapper)this.payload;
				Intrinsics.checkNotNullParameter(function1, "$tmp0");
				return function1.invoke(object);
			}
			case 3: {
				FirstElementMapper function1 = (FirstElementMapper)this.payload;
				Intrinsics.checkNotNullParameter(function1, "$tmp0");
				return function1.invoke(object);
			}
			case 4: {
				Function1 function1 = (Function1)this.payload;
				Intrinsics.checkNotNullParameter(function1, "$tmp0");
				return function1.invoke(object);
			}
			case 5: {
				Function1 observableProvider = (Function1)this.payload;
				return observableProvider.invoke(object);
			}
			case 6: {
				DirectionsAvailabilityFunction function1 = (DirectionsAvailabilityFunction)this.payload;
				return function1.invoke(object);
			}
			case 11: {
				ErrorFallbackFunction function1 = (ErrorFallbackFunction)this.payload;
				return function1.invoke(object);
			}
			case 12: {
				ParseCardsFunction function1 = (ParseCardsFunction)this.payload;
				return function1.invoke(object);
			}
			case 13: {
				ParsedCardsHandler function1 = (ParsedCardsHandler)this.payload;
				return function1.invoke(object);
			}
			case 14: {
				GetBodyFunction function1 = (GetBodyFunction)this.payload;
				Intrinsics.checkNotNullParameter(function1, "$tmp0");
				return function1.invoke(object);
			}
			case 15: {
				Function1 function1 = (Function1)this.payload;
				return function1.invoke(object);
			}
			case 17: {
				{
					Function1 function1 = (Function1)this.payload;
					Intrinsics.checkNotNullParameter(function1, "$tmp0");
					return function1.invoke(object);
				}
			}
			case 19: {
				Function1 function1 = (Function1)this.payload;
				Intrinsics.checkNotNullParameter(function1, "$tmp0");
				return function1.invoke(object);
			}
			case 20: {
				Function1 function1 = (Function1)this.payload;
				Intrinsics.checkNotNullParameter(function1, "$tmp0");
				return function1.invoke(object);
			}
			case 21: {
				Function1 function1 = (Function1)this.payload;
				Intrinsics.checkNotNullParameter(function1, "$tmp0");
				return function1.invoke(object);
			}
			case 22: {
				Function1 function1 = (Function1)this.payload;
				return function1.invoke(object);
			}
			case 23: {
				Function1 function1 = (Function1)this.payload;
				Intrinsics.checkNotNullParameter(function1, "$tmp0");
				return function1.invoke(object);
			}
			case 26: {
				Function1 function1 = (Function1)this.payload;
				Intrinsics.checkNotNullParameter(function1, "$tmp0");
				return function1.invoke(object);
			}
		}
		// Any tag without a case, such as 8, lands here and needs a Function1 payload.
		Function1 selector = (Function1)this.payload;
		Intrinsics.checkNotNullParameter(selector, "$tmp0");
		return selector.invoke(object);
	}

	@Override
	public Object apply(Object object, Object object2) {
		// Inputs must be Booleans; the null checks below throw before unboxing could.
		Boolean bl = (Boolean)object;
		Boolean bl2 = (Boolean)object2;
		// Here the payload is an EntityType rather than a function, and the tag is not consulted.
		EntityType entityType = (EntityType)this.payload;
		Intrinsics.checkNotNullParameter(entityType, "$entityType");
		Intrinsics.checkNotNullParameter(bl, "visitsEnabled");
		Intrinsics.checkNotNullParameter(bl2, "canUpdate");
		// True only when both flags are true and the type is LEAD or CONTACT; for example (true,
		// true, LEAD) gives true, and (true, false) gives false for any type.
		return bl && bl2 && SetsKt.setOf(new EntityType[]{EntityType.LEAD, EntityType.CONTACT}).contains(entityType);
	}

	@Override
	public Object call(Object object, Object object2) {
		// Only tag 7 has its own case; every other tag expects a Function2 payload.
		switch (this.tag) {
			case 7: {
				ActionsCombiner actionsCombiner = (ActionsCombiner)this.payload;
				Intrinsics.checkNotNullParameter(actionsCombiner, "$tmp0");
				return actionsCombiner.invoke(object, object2);
			}
		}
		Function2 listMerger = (Function2)this.payload;
		return listMerger.invoke(object, object2);
	}

	/**
	 * Runs the payload only for its side effect; every case and the default cast to Function1 and
	 * invoke it, so the tag does not change what happens here.
	 */
	public void callAction(Object object) {
		switch (this.tag) {
			case 24: {
				Function1 selectionAction = (Function1)this.payload;
				selectionAction.invoke(object);
				return;
			}
			case 16: {
				Function1 overviewAction = (Function1)this.payload;
				overviewAction.invoke(object);
				return;
			}
			case 18: {
				Function1 reviewAction = (Function1)this.payload;
				reviewAction.invoke(object);
				return;
			}
			case 10: {
				Function1 resultAction = (Function1)this.payload;
				resultAction.invoke(object);
				return;
			}
			case 27: {
				Function1 queryAction = (Function1)this.payload;
				queryAction.invoke(object);
				return;
			}
		}
		Function1 stateAction = (Function1)this.payload;
		stateAction.invoke(object);
	}

	public LambdaAdapter(int n, Serializable serializable) {
		this.tag = n;
		this.payload = serializable;
	}

	@Override
	public Object call(Object object, Object object2, Object object3) {
		// Ignores the tag; the payload must be a MitaVanCombiner, which takes the feature value,
		// the first state and the latest state in that order.
		MitaVanCombiner mitaVanCombiner = (MitaVanCombiner)this.payload;
		return mitaVanCombiner.invoke(object, object2, object3);
	}
}
