/*
 * Contract that builds a displayable location status from a verification state and the related
 * entity type.
 */
package milatro;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.visits.geo.MilaTroMvp;

import ui.callbacks.MilaTroData;

public interface LocationStatusFormatter {
    MilaTroData.LocationStatus format(MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState locationState, EntityType relatedEntityType);
}
