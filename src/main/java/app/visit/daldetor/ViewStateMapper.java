/*
 * Contract for turning a visit model state into the view state shown on screen.
 */
package app.visit.daldetor;

import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp;

import visit.daldetor.VisitGeoView;

public interface ViewStateMapper {
    VisitGeoView.VisitGeoState mapState(DaldeTorVisitMvp.Model.ModelState modelState);
}
