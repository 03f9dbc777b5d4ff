/*
 * Singleton Kotlin function that casts its argument to LeadInfo, and FunctionAdapter kind 0 pairs
 * with it. Null passes through, and any other type throws ClassCastException.
 */
package app.visits.geo;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.RelatedEntityInfo.LeadInfo;

public final class LeadInfoCast extends Lambda implements Function1 {
    public static final LeadInfoCast instance = new LeadInfoCast(1);

    @Override
    public final Object invoke(Object obj) {
        return (LeadInfo) obj;
    }

    public LeadInfoCast(int arity) {
        super(arity);
    }
}
