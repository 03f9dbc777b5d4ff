/*
 * Contract for observing the edit permissions of a deal by its id.
 */
package app.bookings3;

import rx.Observable;
import bookings.DealActionPermissions;

public interface DealPermissionSource {
    Observable<DealActionPermissions> loadDealPermissions(long dealId);
}
