/*
 * An immutable amount paired with a currency, with value equality over both fields.
 */
package app.melvirio;

import com.selratia.base.util.CurrencyCode;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public final class Money {
	public final CurrencyCode currency;
	public final BigDecimal amount;

	public Money(BigDecimal bigDecimal, CurrencyCode currencyCode) {
		// Both arguments must be non-null. A null one throws at construction, not at later use.
		Intrinsics.checkNotNullParameter(currencyCode, "currency");
		Intrinsics.checkNotNullParameter(bigDecimal, "amount");
		this.currency = currencyCode;
		this.amount = bigDecimal;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Money)) {
			return false;
		}
		Money money = (Money) obj;
		if (!Intrinsics.areEqual(this.currency, money.currency)) {
			return false;
		}
		// BigDecimal equality is scale-sensitive, so 5.0 and 5.00 in the same currency are not
		// equal.
		if (!Intrinsics.areEqual(this.amount, money.amount)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// The hash uses the currency's code text while equals uses CurrencyCode's own equals.
		// Equal currencies must therefore share the same code text.
		int hashCode = this.currency.currencyCode.hashCode() * 31;
		return this.amount.hashCode() + hashCode;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Money(currency=");
		sb.append(this.currency);
		sb.append(", amount=");
		sb.append(this.amount);
		sb.append(')');
		return sb.toString();
	}
}
