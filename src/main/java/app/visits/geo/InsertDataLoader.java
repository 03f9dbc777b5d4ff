package app.visits.geo;

import com.selratia.base.ui.visits.geo.MilaTroMvp;

/**
 * Verifies the location for insert-mode state from the retry requests, the loaded state and a maximum distance.
 */
public interface InsertDataLoader {
    rx.Observable verifyLocation(rx.subjects.BehaviorSubject retryRequests, MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded insertMilaTroDataLoaded, Integer maxDistance);
}
