/*
 * Maps contact id lookups for ContactsObservable in two steps, chosen by $r8$classId. Id 0 turns
 * an InverseQueryResult into an Optional built from a set of ids. Any other id takes such an
 * Optional and returns the observation that ContactsObservable builds from a FeedActionTask over
 * it, so the first step's output fits the second step's input.
 */
package app.hilt2;

import com.selratia.base.feeder.provider.FeedActionTask;
import com.selratia.base.permissions.inverse.InverseQueryResult;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class ResultMapper
extends Lambda
implements Function1 {
    public final int $r8$classId;
    public final ContactsObservable f$0;

    public ResultMapper(ContactsObservable contactsObservable, int n) {
        super(1);
        this.$r8$classId = n;
        this.f$0 = contactsObservable;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.$r8$classId) {
            case 0: {
                InverseQueryResult result = (InverseQueryResult) object;
                Intrinsics.checkNotNullParameter(result, "result");
                this.f$0.getClass();
                Set<Long> ids;
                // Success yields its ids and Failure its cachedIds, so a failed query still
                // produces a set. Any other subtype throws NoWhenBranchMatchedException.
                if (result instanceof InverseQueryResult.Success) {
                    ids = ((InverseQueryResult.Success) result).ids;
                } else {
                    if (!(result instanceof InverseQueryResult.Failure)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    ids = ((InverseQueryResult.Failure) result).cachedIds;
                }
                return OptionalKt.fromNullable(ids);
            }
            default: {
                Optional ids = (Optional) object;
                Intrinsics.checkNotNullParameter(ids, "ids");
                ContactsObservable contactsObservable = this.f$0;
                contactsObservable.getClass();
                // The FeedActionTask wraps this observable together with the ids Optional, and
                // observeContacts turns it into the returned result.
                return contactsObservable.observeContacts(new FeedActionTask(3, contactsObservable, ids));
            }
        }
    }
}
