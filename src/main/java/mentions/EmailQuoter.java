package mentions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/** Wraps an e-mail address in \Q...\E so it is matched literally by a regex. */
public final class EmailQuoter extends Lambda implements Function1 {
    public static final EmailQuoter INSTANCE = new EmailQuoter(1);

    public EmailQuoter(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object raw) {
        CharSequence email = (CharSequence) raw;
        Intrinsics.checkNotNullParameter(email, "email");
        return "\\Q" + email + "\\E";
    }
}
