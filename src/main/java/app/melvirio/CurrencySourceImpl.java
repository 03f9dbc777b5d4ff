/*
 * Turns the cached currency-code text into CurrencyCode objects, one per emission of the cache.
 * Callers share one instance, and each emission passes through the stateless nested mapper.
 */
package app.melvirio;

import app.hilt.CallbackAdapter;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.CurrencyCode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Observable;

import java.util.HashMap;

public final class CurrencySourceImpl implements CurrencySource {
	public static final CurrencySourceImpl instance = new CurrencySourceImpl();

	@Override
	public final Observable<CurrencyCode> observeCurrency() {
		// The stream follows the cache, so every change to the cached code yields a freshly built
		// CurrencyCode downstream.
		return CachedValues.currencyCode.observe().map(new CallbackAdapter(16, CurrencyCodeMapper.instance));
	}

	public static final class CurrencyCodeMapper extends Lambda implements Function1 {
		public static final CurrencyCodeMapper instance = new CurrencyCodeMapper(1);

		public CurrencyCodeMapper(int arity) {
			super(arity);
		}

		@Override
		public final Object invoke(Object obj) {
			CurrencyCode of;
			HashMap cachedCodes = CurrencyCode.instances;
			String codeText = (String) obj;
			// A null cached value throws here instead of reaching CurrencyCode.Factory.of.
			Intrinsics.checkNotNull(codeText);
			of = CurrencyCode.Factory.of(codeText);
			return of;
		}
	}
}
