/*
 * Builds and fetches working lists for contacts, deals and leads, and records which list the user
 * opened. getSolleVio passes fetching to the CardsSource, and selectWorkingList passes the opened
 * list to the WorkingListActions store. getWorkingListIdentifier assembles columns, a sort order
 * and a filter for one entity type into a QuadeNex, converts it to a WorkingListDefinition, and
 * serializes that to JSON. It then asks the store to create a new working list with status NEW
 * from that JSON. FilterAttributes supplies both the shared permission and owner columns and the
 * JSON converter.
 */
package app.sollevio;

import app.attributes3.CardsSource;
import app.attributes3.WorkingListActions;

import rx.Observable;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.WorkingListDefinition;
import com.selratia.base.api.model.WorkingListStatus;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.values.Ids;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.util.CachedValues;

import app.filters.FilterableModel;
import filters.ListItemEntry;
import filters2.SmartFilterCodec;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;

import kotlin.collections.CollectionsKt;

/**
 * Connects three collaborators: attributes for column defaults and conversion, the fetcher for
 * reads, and the store for writes.
 */
public final class DefaultWorkingListProvider implements WorkingListProvider {

  /**
   * Not null-checked in the constructor, but getWorkingListIdentifier reads its jsonConverter, so
   * it must be set before that call.
   */
  public final FilterAttributes attributes;
  public final CardsSource workingListFetcher;
  public final WorkingListActions store;

  public DefaultWorkingListProvider(FilterAttributes attributes, CardsSource fetcher, WorkingListActions store) {
    Intrinsics.checkNotNullParameter(fetcher, "fetcher");
    this.attributes = attributes;
    this.workingListFetcher = fetcher;
    this.store = store;
  }

  /**
   * Only passes the list to the store's onCardOpened; this class keeps no selection of its own.
   */
  @Override
  public final void selectWorkingList(WorkingList workingList) {
    Intrinsics.checkNotNullParameter(workingList, "workingList");
    store.onCardOpened(workingList);
  }

  /**
   * Returns the fetcher's stream unchanged; WorkingListStore removes NEW lists from it later.
   */
  @Override
  public final Observable<List<WorkingList>> getSolleVio(EntityType entityType) {
    Intrinsics.checkNotNullParameter(entityType, "entityType");
    return workingListFetcher.getCardsByType(entityType);
  }

  /**
   * Each call builds a fresh definition and has the store create a list from it with status NEW.
   * Entity types other than CONTACT, DEAL and LEAD are rejected.
   */
  @Override
  public final WorkingListIdentifier.ProperWorkingListIdentifier getWorkingListIdentifier(EntityType entityType) {
    Intrinsics.checkNotNullParameter(entityType, "entityType");

    // Computed before the switch so the polymorphic name can be passed to the store at the end.
    String entityTypeName = EntityTypeKt.toPolymorphicName(entityType);
    QuadeNex quadeNex;

    switch (entityType) {
      case CONTACT: {
        FilterableModel model = EntityTypeKt.toFilterableModel(entityType);
        // Column order is name first, then the shared permission/owner columns, then last activity
        // date; the deal and lead branches follow the same pattern with their own leading columns.
        ArrayList columns = new ArrayList<>();
        columns.add(new Attribute(ContactAttributeIdentifier.ContactDisplayNameAttribute.ATTRIBUTE, null, 2, null));
        columns.addAll((Collection) FilterAttributes.defaultAttributes());
        columns.add(new Attribute(ContactAttributeIdentifier.ContactLastActivityDateAttribute.ATTRIBUTE, null, 2, null));
        // Contacts are sorted by last activity date, newest first, and get no filter (NoOp).
        quadeNex = new QuadeNex(
            model,
            columns,
            CollectionsKt.listOf(new ListItemEntry(new Attribute(ContactAttributeIdentifier.ContactLastActivityDateAttribute.ATTRIBUTE, null, 2, null), ListItemEntry.SortDirection.DESCENDING)),
            NoOp.INSTANCE, null, null, 112);
        break;
      }
      case DEAL: {
        FilterableModel model = EntityTypeKt.toFilterableModel(entityType);
        ArrayList columns = new ArrayList<>();
        columns.add(new Attribute(DealAttributeIdentifier.DealNameAttribute.ATTRIBUTE, null, 2, null));
        columns.add(new Attribute(DealAttributeIdentifier.DealStageAttribute.ATTRIBUTE, null, 2, null));
        columns.add(new Attribute(DealAttributeIdentifier.DealDecimalValueAttribute.ATTRIBUTE, null, 2, null));
        columns.addAll((Collection) FilterAttributes.defaultAttributes());
        columns.add(new Attribute(DealAttributeIdentifier.DealLastActivityDateAttribute.ATTRIBUTE, null, 2, null));
        quadeNex = new QuadeNex(
            model,
            columns,
            CollectionsKt.listOf(new ListItemEntry(new Attribute(DealAttributeIdentifier.DealLastActivityDateAttribute.ATTRIBUTE, null, 2, null), ListItemEntry.SortDirection.DESCENDING)),
            NoOp.INSTANCE, null, null, 112);
        break;
      }
      case LEAD: {
        FilterableModel model = EntityTypeKt.toFilterableModel(entityType);
        ArrayList columns = new ArrayList<>();
        columns.add(new Attribute(LeadAttributeIdentifier.LeadDisplayNameAttribute.ATTRIBUTE, null, 2, null));
        columns.add(new Attribute(LeadAttributeIdentifier.LeadCompanyNameAttribute.ATTRIBUTE, null, 2, null));
        columns.add(new Attribute(LeadAttributeIdentifier.LeadStatusAttribute.ATTRIBUTE, null, 2, null));
        columns.addAll((Collection) FilterAttributes.defaultAttributes());
        columns.add(new Attribute(LeadAttributeIdentifier.LeadLastActivityDateAttribute.ATTRIBUTE, null, 2, null));
        // Leads use the same newest-activity-first sort as the other two branches.
        List sortOrder = CollectionsKt.listOf(new ListItemEntry(new Attribute(LeadAttributeIdentifier.LeadLastActivityDateAttribute.ATTRIBUTE, null, 2, null), ListItemEntry.SortDirection.DESCENDING));
        Attribute statusAttribute = new Attribute(LeadAttributeIdentifier.LeadStatusAttribute.ATTRIBUTE, null, 2, null);
        // Restrict the list to the ids of stages that are not unqualified
        Iterable stages = CachedValues.positionedItems.get();
        ArrayList activeStages = new ArrayList<>();
        for (Object stage : stages) {
          if (!((LeadStatus) stage).isUnqualified) {
            activeStages.add(stage);
          }
        }
        // Because activeStages is a Collection, its size is used as the initial capacity; the 10
        // applies only to other iterables.
        ArrayList<Long> stageIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeStages, 10));
        for (LeadStatus stage : (ArrayList<LeadStatus>) activeStages) {
          stageIds.add(stage.getId());
        }
        // A single Filter wrapped in And: the lead status must be one of stageIds. For example,
        // stages with ids 1, 2 and 3, where 3 is unqualified, give Any(Ids[1, 2]).
        Operation[] operations = {new Filter(statusAttribute, new Any(new Ids(stageIds)))};
        quadeNex = new QuadeNex(model, columns, sortOrder, new And(operations), null, null, 112);
        break;
      }
      default:
        // Reached for any entity type without a branch above, so adding a type requires a new case
        // here.
        throw new NoWhenBranchMatchedException();
    }

    // The shared converter from FilterAttributes turns the QuadeNex into the definition form that
    // the store saves.
    WorkingListDefinition definition = DataSetSpecs.toSmartListDefinition(quadeNex, attributes.jsonConverter);
    String definitionString = SmartFilterCodec.gson.toJson(definition);
    Intrinsics.checkNotNullExpressionValue(definitionString, "definitionToJson(...)");

    // Status NEW marks the created list, and WorkingListStore.WithoutNewFilter drops NEW lists
    // from fetched results.
    return WorkingListActions.WorkingListActionsDefaults.createWorkingListWithDefaults(store, "hopefully unused placeholder", entityTypeName, definitionString, WorkingListStatus.NEW, null, 16);
  }
}
