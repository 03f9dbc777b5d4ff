/*
 * Member-injection hook that BaseLeadDetailsActivity calls on its generated component.
 */
package app.leads2;

import com.selratia.base.ui.leads.LeadDetailsActivity;

public interface LeadDetailsInjector {
    void injectLeadDetails(LeadDetailsActivity leadDetailsActivity);
}
