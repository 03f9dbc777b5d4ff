/*
 * Post-processes the parsed result list for one response. Each failure is reported through the
 * repository's error reporter and logged. Successes are converted by CardDataMapper and optionally
 * passed through the repository's card mapper.
 */
package app.hybrid.smartlists;

import kotlin.collections.CollectionsKt;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dataset.CardDataMapper;
import kotlin.jvm.functions.Function1;
import app.almetec.QuadeNex;
import app.almetec.Result;
import app.almetec.ResultListsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ParsedCardsHandler extends Lambda implements Function1 {
    public final boolean mapCards;
    public final HybridSmartListRepository repository;
    public final QuadeNex quadeNex;

    public ParsedCardsHandler(final boolean mapCards, final HybridSmartListRepository repository, final QuadeNex quadeNex) {
        super(1);
        this.mapCards = mapCards;
        this.repository = repository;
        this.quadeNex = quadeNex;
    }

    @Override
    public final Object invoke(final Object o) {
        final List list = (List)o;
        Intrinsics.checkNotNull(list);
        final ArrayList failures = ResultListsKt.failures(list);
        final Iterator iterator = failures.iterator();
        // n counts from 0 and is logged as position n + 1, and the negative check guards against
        // int overflow of the counter. For example, 2 failures log "1 of 2" and then "2 of 2".
        int n = 0;
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            final int position = n + 1;
            if (n < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            final Result.Failure failure = (Result.Failure)next;
            this.repository.parseErrorHandler.reportError(failure, this.quadeNex);
            Log.e("HYBRID", "Remote data parsing errors, " + position + " of " + failures.size() + ": " + failure);
            n = position;
        }
        final ArrayList successes = ResultListsKt.successes(list);
        final CardDataMapper instance = CardDataMapper.INSTANCE;
        final ArrayList collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(successes, 10));
        // Failures are left out of the output, so a list of 5 results with 2 failures yields 3
        // cards.
        for (final Object success : successes) {
            collection.add(instance.invoke((com.selratia.base.telderen.CardData) success));
        }
        Object o2;
        // With mapCards false, the converted list is returned without the spec-based mapping.
        if (this.mapCards) {
            o2 = this.repository.cardMapper.map(collection, this.quadeNex);
        }
        else {
            o2 = collection;
        }
        return o2;
    }
}
