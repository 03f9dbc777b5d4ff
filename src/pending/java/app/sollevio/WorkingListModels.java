package app.sollevio;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.ixtabex.IxtaBexStats;

import app.melvirio.DealSmartListRawSummaryData;

import app.collectionutil.k_2;

import app.hybrid2.ListCombiner;

import app.leads.LeadsCounts;

import app.ixtabex.state.WorkingListData;

/**
 * Holds the provider and one lazily supplied list combiner per entity kind: contacts, leads and
 * deals.
 */
public final class WorkingListModels {
  public final WorkingListProvider provider;
  public final ss.a_2<ListCombiner<WorkingList, IxtaBexStats.ContactStatusBreakdown, WorkingListData>> contactsModel;
  public final ss.a_2<ListCombiner<WorkingList, LeadsCounts, WorkingListData>> leadsModel;
  public final ss.a_2<ListCombiner<WorkingList, DealSmartListRawSummaryData, WorkingListData>> dealsModel;

  /**
   * The three combiner suppliers are checked for null; the provider is not checked.
   */
  public WorkingListModels(WorkingListProvider provider,
                           ss.a_2<ListCombiner<WorkingList, IxtaBexStats.ContactStatusBreakdown, WorkingListData>> contactsModel,
                           ss.a_2<ListCombiner<WorkingList, LeadsCounts, WorkingListData>> leadsModel,
                           ss.a_2<ListCombiner<WorkingList, DealSmartListRawSummaryData, WorkingListData>> dealsModel) {
    k_2.f(contactsModel, "contactsModel");
    k_2.f(leadsModel, "leadsModel");
    k_2.f(dealsModel, "dealsModel");
    this.provider = provider;
    this.contactsModel = contactsModel;
    this.leadsModel = leadsModel;
    this.dealsModel = dealsModel;
  }
}
