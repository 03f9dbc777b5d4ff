package app.visits.geo;

import com.selratia.base.ui.visits.geo.MilaTroMvp;

/**
 * Creates the loader for insert-mode state from a filter, the loaded state and a mode.
 */
public interface InsertDataLoader {
    rx.Observable createLoader(rx.subjects.PublishSubject balanceFilter, MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded insertMilaTroDataLoaded, Integer mode);
}
