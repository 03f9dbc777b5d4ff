/*
 * Contract for a stream of external order consumption lists, implemented by ContractListProvider.
 */
package app.bookings.deals;

import com.selratia.base.api.model.ExternalOrderConsumption;

import rx.Observable;

import java.util.List;

public interface ContractListSource {
    Observable<List<ExternalOrderConsumption>> getContracts();
}
