package lambdas;

import app.hilt2.ContactsObservable;

import com.selratia.base.util.Optional;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Single-argument lambdas merged into one class, chosen by kind. Its callers build kind 29 only:
 * the ids of the users a task's owner may be picked from (absent: every user), with the task's
 * current owner added, so the owner's name can still be shown when the owner may not update the
 * related item.
 */
public final class IndexedFunction extends Lambda implements Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public IndexedFunction(int kind, Object target, Object argument) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 29: {
                Optional ids = (Optional) obj;
                Intrinsics.checkNotNullParameter(ids, "ids");
                ((ContactsObservable) target).getClass();
                Long ownerId = (Long) argument;
                if (!(ids instanceof Optional.Present) || ownerId == null) {
                    return ids;
                }
                Set<Long> withOwner = new LinkedHashSet<>((Set<Long>) ((Optional.Present) ids).value);
                withOwner.add(ownerId);
                return new Optional.Present<>(withOwner);
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
