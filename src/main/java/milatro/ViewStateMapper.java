/*
 * Contract converting a model state into the view state to render.
 */
package milatro;

import com.selratia.base.ui.visits.geo.MilaTroMvp;

import ui.callbacks.MilaTroData;

public interface ViewStateMapper {
    MilaTroData.ViewState map(MilaTroMvp.Model.ModelState modelState);
}
