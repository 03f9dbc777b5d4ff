/*
 * Holds the sync client and the fixed set of model classes the today widget works with: deals,
 * currency rates and deal stage changes.
 */
package app.today.widget;

import com.selratia.base.api.model.BaseModel;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.CurrencyRate;
import com.selratia.base.api.model.DealStageChange;

import app.engage.SyncManager;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class TodayWidgetRepository {
    /**
     * Built with Kotlin setOf, which returns a read-only set.
     */
    public static final Set<Class<? extends BaseModel>> SUPPORTED_MODEL_TYPES = SetsKt.setOf(new Class[]{Deal.class, CurrencyRate.class, DealStageChange.class});
    public final SyncManager client;

    public TodayWidgetRepository(final SyncManager client) {
        this.client = client;
    }

}
