/*
 * Turns a possibly-null contact name into an observable of related-object extras. A present name
 * is wrapped and emitted at once. A missing name first records the captured entity id under the
 * Tags field in the loader's notAvailable store, then picks a source by the screen action: the
 * fetched deal when editing, the shared default when creating, and an exception when reassigning.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldValueProvider;
import com.selratia.base.ui.things.edit.model.FieldValueStore;
import com.selratia.base.util.Optional;
import velrafen.VelraFenAction;
import velrafen.VelraFenField;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

public final class DealContactNameMapper extends Lambda<Observable<? extends CustomFieldExtras.RelatedObjectExtras>> implements Function1<String, Observable<? extends CustomFieldExtras.RelatedObjectExtras>> {
    /**
     * Written as a LongValue into the notAvailable store, and only when the incoming name is null.
     */
    public final long $entityId;
    public final VelraFenFieldLoader this$0;

    public DealContactNameMapper(VelraFenFieldLoader velraFenFieldLoader, long entityId) {
        super(1);
        this.this$0 = velraFenFieldLoader;
        this.$entityId = entityId;
    }

    @Override
    public final Observable<? extends CustomFieldExtras.RelatedObjectExtras> invoke(String str) {
        Observable contactNameObservable;
        if (str == null) {
            // The store update runs before the action is inspected. So in Reassign mode the Tags
            // entry is still written before the exception is thrown.
            FieldValueStore fieldValueStore = this.this$0.notAvailable;
            VelraFenField.Tags tags = VelraFenField.Tags.INSTANCE;
            FieldValue.LongValue longValue = new FieldValue.LongValue(this.$entityId);
            fieldValueStore.updateFieldValue(new Pair<>(tags, longValue));
            VelraFenAction velraFenAction = this.this$0.velraFenParams.action;
            if (velraFenAction instanceof VelraFenAction.Edit) {
                Observable<Optional<Deal>> fetchDeal = this.this$0.dealFetcher.fetchDeal();
                DealToItemMapper dealToItemMapper = DealToItemMapper.instance;
                // Each Optional<Deal> the fetcher emits passes through a LambdaAdapter that wraps
                // DealToItemMapper. The observable is returned unsubscribed.
                contactNameObservable = fetchDeal.map(new LambdaAdapter(dealToItemMapper, 21));
            } else if (velraFenAction instanceof VelraFenAction.Create) {
                contactNameObservable = FieldValueProvider.Defaults.DEFAULT_FIELD_OBSERVABLE;
            } else {
                if (!(velraFenAction instanceof VelraFenAction.Reassign)) {
                    // Any action other than Edit, Create or Reassign ends here. Reassign throws
                    // IllegalStateException synchronously from invoke, not as an observable error.
                    throw new NoWhenBranchMatchedException();
                }
                throw new IllegalStateException("we shouldn't be fetching primary contact name in Reassign mode");
            }
        } else {
            // A scalar synchronous observable emits this single extras value and completes, so a
            // known name needs no fetch.
            contactNameObservable = ScalarSynchronousObservable.create(new CustomFieldExtras.RelatedObjectExtras(str, 6, false, null));
        }
        return contactNameObservable;
    }
}
