/*
 * A shared one-argument function that maps a list of deals to its first element. It throws
 * DealNotFoundException when the list is null, empty, or starts with null.
 */
package app.deals3;

import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

import com.selratia.base.api.model.Deal;
import com.selratia.base.ui.bookings.common.DealNotFoundException;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class DealFirstOrThrow extends Lambda implements Function1 {

    public static final DealFirstOrThrow INSTANCE = new DealFirstOrThrow(1);

    public DealFirstOrThrow(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        if (list != null) {
            Deal deal = (Deal) CollectionsKt.firstOrNull(list);
            // A null first element counts as not found, the same as an empty list.
            if (deal != null) {
                return deal;
            }
        }

        throw new DealNotFoundException();
    }
}
