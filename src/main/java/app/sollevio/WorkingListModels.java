/*
 * Groups the working list provider with three lazily created list combiners, one per entity type.
 * Each combiner merges WorkingList items with statistics specific to its type (contact status
 * breakdown, lead counts, or deal summary data) into WorkingListData.
 */
package app.sollevio;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.ixtabex.IxtaBexStats;

import app.melvirio.DealSmartListRawSummaryData;

import kotlin.jvm.internal.Intrinsics;

import app.hybrid2.ListCombiner;

import app.leads.LeadsCounts;

import app.ixtabex.state.WorkingListData;

/**
 * Only the combiners are null-checked; provider may be null as far as this constructor is
 * concerned.
 */
public final class WorkingListModels {
  public final WorkingListProvider provider;
  /**
   * dagger.Lazy delays building each combiner until its get() is first called, so screens for one
   * entity type do not build the others.
   */
  public final dagger.Lazy<ListCombiner<WorkingList, IxtaBexStats.ContactStatusBreakdown, WorkingListData>> contactsModel;
  public final dagger.Lazy<ListCombiner<WorkingList, LeadsCounts, WorkingListData>> leadsModel;
  public final dagger.Lazy<ListCombiner<WorkingList, DealSmartListRawSummaryData, WorkingListData>> dealsModel;

  public WorkingListModels(WorkingListProvider provider,
                           dagger.Lazy<ListCombiner<WorkingList, IxtaBexStats.ContactStatusBreakdown, WorkingListData>> contactsModel,
                           dagger.Lazy<ListCombiner<WorkingList, LeadsCounts, WorkingListData>> leadsModel,
                           dagger.Lazy<ListCombiner<WorkingList, DealSmartListRawSummaryData, WorkingListData>> dealsModel) {
    Intrinsics.checkNotNullParameter(contactsModel, "contactsModel");
    Intrinsics.checkNotNullParameter(leadsModel, "leadsModel");
    Intrinsics.checkNotNullParameter(dealsModel, "dealsModel");
    this.provider = provider;
    this.contactsModel = contactsModel;
    this.leadsModel = leadsModel;
    this.dealsModel = dealsModel;
  }
}
