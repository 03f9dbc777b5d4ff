/*
 * Contract for a one-off location fetch: a CurrentLocationRequest and a CancellationToken go in,
 * and a Task resolving to a Location comes out.
 */
package location.api;

import android.location.Location;

import com.google.android.gms.location.CurrentLocationRequest;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

public interface CurrentLocationSource {
    Task<Location> requestCurrentLocation(CurrentLocationRequest request, CancellationToken cancellationToken);
}
