/*
 * One function object with two behaviours chosen by kind, each ignoring its argument and returning
 * Unit. Kind 0 flags the stored hybrid widget response as dirty in SharedPreferences. Any other
 * kind invalidates every cache store in the owner's refresh list.
 */
package app.today.widget;

import android.content.SharedPreferences;
import app.hybrid2.CacheStore;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.Iterator;
import kotlin.Unit;

public final class CacheRefreshAction extends Lambda implements Function1 {
    public final PipelineDashboardCaches caches;
    public final int kind;

    public CacheRefreshAction(PipelineDashboardCaches caches, int i) {
        super(1);
        this.kind = i;
        this.caches = caches;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SharedPreferences sharedPreferences = this.caches.hybridResponseCache.preferences;
                // apply() commits the flag asynchronously, so a read straight after may still see
                // the old value.
                sharedPreferences.edit().putBoolean("hybrid_today_widget_response_is_dirty", true).apply();
                return Unit.INSTANCE;
            default:
                // refreshCaches is the four-store list built in PipelineDashboardCaches, so all
                // four are invalidated in that order.
                Iterator<CacheStore<? extends Object>> it = this.caches.refreshCaches.iterator();
                while (it.hasNext()) {
                    it.next().invalidate();
                }
                return Unit.INSTANCE;
        }
    }
}
