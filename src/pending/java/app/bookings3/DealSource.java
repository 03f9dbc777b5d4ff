package app.bookings3;

import com.selratia.base.api.model.Deal;

public interface DealSource {
    /**
     * Emits the deal with the given id.
     */
    bx.m_2<Deal> loadDeal(long dealId);
}
