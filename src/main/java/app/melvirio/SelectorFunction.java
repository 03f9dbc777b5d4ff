/*
 * Two shared functions chosen by kind. Kind 0 tests an Optional for presence. Any other kind
 * unwraps an Optional<User> to the user's id.
 */
package app.melvirio;

import com.selratia.base.api.model.User;
import com.google.common.base.Optional;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectorFunction extends Lambda implements Function1 {
	public static final SelectorFunction presentFilter = new SelectorFunction(1, 0);
	public static final SelectorFunction idSelector = new SelectorFunction(1, 1);
	public final int kind;

	public SelectorFunction(int i, int i2) {
		super(i);
		kind = i2;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (kind) {
			case 0:
				return ((Optional) obj).isPresent();
			default:
				// get throws on an absent Optional, so this selector must follow presentFilter in
				// the chain, as in VisiblePipelinesRepository.
				return ((User) ((Optional) obj).get()).id;
		}
	}
}
