/*
 * Adapter for a list of attribute rows, each row an attribute paired with its visitable value.
 * updateItems replaces the rows and the per-attribute filtering data, then redraws.
 * getItemViewType picks the first AttributeViewType that accepts a row. getViewHolder builds the
 * cell class for that type and stores the cell on its view as a tag, and getView reuses that tag
 * for recycled views. On each bind, the row's click permission is checked through the attribute's
 * filter config before the cell is bound with the host and the callbacks.
 */
package app.attributes3;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selratia.base.R;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.util.CursorReader;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import app.cards2.ActionableItemsAttributeCell;
import app.cards2.AttributeCardSpecProvider;
import app.cards2.AttributeCell;
import app.cards2.AvatarAttributeCell;
import app.cards2.BothPhonesAttributeCell;
import app.cards2.CollaboratorsAttributeCell;
import app.cards2.EmptyAttributeCell;
import app.cards2.EmptyPlaceholderAttributeCell;
import app.cards2.DaysSinceCommunicationCell;
import app.cards2.MultilineAttributeCell;
import cells.NextEmailAttributeCell;
import app.cards2.NextTaskCell;
import app.cards2.SimpleAttributeCell;
import cells.SmartAttributeCell;
import app.cards2.StageAttributeCell;
import app.cards2.TextAttributeCell;
import app.cards2.StringCollectionAttributeCell;
import cells.TouchAttributeCell;
import app.cards2.VisitSummaryAttributeCell;
import app.cards.attributes.ActivityCardDescriber;
import app.cards.attributes.EnrollmentsCardBodyMapper;
import io.reactivex.disposables.CompositeDisposable;
import app.api.ComposeEmailSection;
import app.filters.FilterAttribute;
import mentions.MentionResolver;
import app.reactive.DataSourceProvider;
import com.google.common.base.MoreObjects;

import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

public final class AttributeListAdapter extends BaseAdapter {

  public final AttributeCardSpecProvider callbacks;
  public final PermissionCheck actions;
  public final ActionFragment host;
  /**
   * Rows in display order; every position passed to the adapter methods indexes this list.
   */
  public ImmutableList<Map.Entry<Attribute, FilterAttribute.Visitable>> items = ImmutableList.of();
  public final FormatterDependencies viewFactory;
  public final SmartFilterConfigHolder attributeMapper;
  /**
   * Disposable container handed to FormatterDependencies and, through it, to every visit summary
   * cell.
   */
  public final CompositeDisposable cache = new CompositeDisposable();
  /**
   * Extra data per attribute, looked up by key at bind time.
   */
  public ImmutableMap<Attribute, FilteringData> attributeValues = ImmutableMap.of();

  public AttributeListAdapter(
      ActionFragment host,
      PermissionCheck actionsPermissionCheck,
      MentionResolver mentionResolver,
      DataSourceProvider rx2Schedulers,
      AttributeCardSpecProvider callbacks,
      SmartFilterConfigHolder smartFilterConfigHolder) {
    this.host = host;
    this.actions = actionsPermissionCheck;
    this.callbacks = callbacks;
    this.attributeMapper = smartFilterConfigHolder;
    this.viewFactory = new FormatterDependencies(cache, mentionResolver, rx2Schedulers);
  }

  public final void updateItems(
      ImmutableList<Map.Entry<Attribute, FilterAttribute.Visitable>> items,
      ImmutableMap<Attribute, FilteringData> attributeValues) {
    // A null list is replaced by an empty one, so getCount and items.get never see null.
    this.items = MoreObjects.firstNonNull(items, ImmutableList.of());
    this.attributeValues = attributeValues;
    // Makes the list call getCount and getView again for the new rows.
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so ids do not tell rows apart.
    return 0;
  }

  @Override
  public int getViewTypeCount() {
    // One view type per enum constant, in line with the ordinal from getItemViewType, so the list
    // hands a recycled view back only to a row of the same type.
    return AttributeViewType.values().length;
  }

  @Override
  public int getItemViewType(int position) {
    final Map.Entry<Attribute, FilterAttribute.Visitable> e = items.get(position);
    Attribute attribute = e.getKey();
    final FilterAttribute.Visitable value = e.getValue();
    AttributeIdentifier id = attribute.getIdentifier();
    // the view type is the first one that accepts the attribute
    for (AttributeViewType viewType : AttributeViewType.values()) {
      if (viewType.matches(id, value)) {
        return viewType.ordinal();
      }
    }
    // Reached when no AttributeViewType accepts the row's identifier and value.
    throw new NoSuchElementException("Array contains no element matching the predicate.");
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final AttributeCell attributeCell;
    final View view;

    // A fresh view gets its cell from getViewHolder. A recycled view carries its cell in the tag
    // set there, and it always comes from a row of the same view type.
    if (convertView == null) {
      attributeCell = getViewHolder(position, parent);
      view = attributeCell.itemView;
    } else {
      attributeCell = (AttributeCell) convertView.getTag();
      view = convertView;
    }

    final Map.Entry<Attribute, FilterAttribute.Visitable> entry = items.get(position);
    final Attribute attribute = entry.getKey();
    // Recomputed on every bind because a recycled cell may come from a row with another attribute.
    // The filter config's creator builds an object whose permissionsRequiredToClick, given the row
    // value, yields what hasAction checks.
    attributeCell.actionsEnabled =
        actions.hasAction(
            attributeMapper
                .attributeConfigurationProvider
                .getFilterConfig(attribute).creator.invoke(attribute)
                .permissionsRequiredToClick
                .invoke(entry.getValue()));
    // ImmutableMap.get returns null for an attribute with no entry, and the cell receives that
    // null.
    attributeCell.bind(attribute, entry.getValue(), attributeValues.get(attribute), host, callbacks);
    return view;
  }

  private AttributeCell getViewHolder(int position, ViewGroup viewGroup) {
    final AttributeCell attributeCell;
    // Maps the ordinal from getItemViewType back to its enum constant.
    switch (AttributeViewType.values()[getItemViewType(position)]) {
      case EMPTY_ATTRIBUTE:
        attributeCell = new EmptyAttributeCell(viewGroup);
        break;
      // Attributes not available offline use the same empty cell as empty ones.
      case ATTRIBUTE_NOT_AVAILABLE_OFFLINE:
        attributeCell = new EmptyAttributeCell(viewGroup);
        break;
      case STRING_COLLECTION:
        attributeCell = new StringCollectionAttributeCell(viewGroup);
        break;
      case COLLABORATORS:
        attributeCell = new CollaboratorsAttributeCell(viewGroup);
        break;
      case ACTIONABLE_ITEMS_DATA:
        attributeCell = new ActionableItemsAttributeCell(viewGroup);
        break;
      case ATTRIBUTE_WITH_AVATAR:
        attributeCell = new AvatarAttributeCell(viewGroup);
        break;
      case PHONES_ATTRIBUTE_VIEW_TYPE:
        attributeCell = new BothPhonesAttributeCell(viewGroup);
        break;
      // The four touch types share TouchAttributeCell and differ only in the message string
      // resource.
      case SMART_COMMUNICATION_INCOMING_TOUCH_CONTACT_ATTRIBUTE_TYPE:
        attributeCell =
            new TouchAttributeCell(viewGroup, R.string.smart_attribute_waiting_for_contacts_response);
        break;
      case SMART_COMMUNICATION_INCOMING_TOUCH_LEAD_ATTRIBUTE_TYPE:
        attributeCell =
            new TouchAttributeCell(viewGroup, R.string.smart_attribute_waiting_for_leads_response);
        break;
      case SMART_COMMUNICATION_OUTGOING_TOUCH_CONTACT_ATTRIBUTE_TYPE:
        attributeCell =
            new TouchAttributeCell(
                viewGroup, R.string.smart_attribute_contact_is_awaiting_your_response);
        break;
      case SMART_COMMUNICATION_OUTGOING_TOUCH_LEAD_ATTRIBUTE_TYPE:
        attributeCell =
            new TouchAttributeCell(viewGroup, R.string.smart_attribute_lead_is_awaiting_your_response);
        break;
      case SMART_COMMUNICATION_LAST_TOUCH:
        attributeCell = new DaysSinceCommunicationCell(viewGroup);
        break;
      case SMART_ATTRIBUTE_TYPE:
        attributeCell = new SmartAttributeCell(viewGroup);
        break;
      case LOCATION_ATTRIBUTE:
        attributeCell = new SimpleAttributeCell(viewGroup);
        break;
      case STAGE_ATTRIBUTE_VIEW_TYPE:
        attributeCell = new StageAttributeCell(viewGroup);
        break;
      case VISIT_SUMMARY_VIEW_TYPE:
        // Receives the mention resolver, the schedulers and the adapter's shared disposable
        // container held by viewFactory, not a container of its own.
        attributeCell =
            new VisitSummaryAttributeCell(
                viewGroup,
                viewFactory.mentionResolver,
                viewFactory.cache,
                viewFactory.schedulers);
        break;
      case SIMPLE_ATTRIBUTE_DATA:
        attributeCell = new TextAttributeCell(viewGroup);
        break;
      case NEXT_TASK:
        attributeCell = new NextTaskCell(viewGroup);
        break;
      case LAST_COMMUNICATION:
        {
          Resources resources = viewGroup.getResources();
          attributeCell = new MultilineAttributeCell(viewGroup, new ActivityCardDescriber(resources));
          break;
        }
      case ENROLLMENTS:
        {
          Resources resources = viewGroup.getResources();
          attributeCell =
              new MultilineAttributeCell(viewGroup, new EnrollmentsCardBodyMapper(resources));
          break;
        }
      case EMPTY_NEXT_TASK_ATTRIBUTE:
        // With UPDATE permission the row gets a placeholder cell built with 1; without it, a plain
        // empty cell.
        if (actions.hasAction(PermissionAction.UPDATE)) {
          attributeCell = new EmptyPlaceholderAttributeCell(viewGroup, 1);
          break;
        }
        attributeCell = new EmptyAttributeCell(viewGroup);
        break;
      case EMPTY_ACTIVE_ENROLLMENTS_ATTRIBUTE:
        // The placeholder built with 0 needs both UPDATE permission and the email sequencing
        // preset; failing either one gives a plain empty cell.
        if (actions.hasAction(PermissionAction.UPDATE)
            && CursorReader.isInPresetSet(ComposeEmailSection.ENGAGE_EMAIL_SEQUENCING)) {
          attributeCell = new EmptyPlaceholderAttributeCell(viewGroup, 0);
          break;
        }
        attributeCell = new EmptyAttributeCell(viewGroup);
        break;
      case NEXT_EMAIL:
        attributeCell = new NextEmailAttributeCell(viewGroup);
        break;
      default:
        // Covers any enum constant without a case here, so creating a row of that type throws.
        throw new NoWhenBranchMatchedException();
    }

    final Attribute attribute = items.get(position).getKey();
    // Set when the cell is created and set again in getView for each row the cell is bound to.
    attributeCell.actionsEnabled =
        actions.hasAction(
            attributeMapper
                .attributeConfigurationProvider
                .getFilterConfig(attribute).creator.invoke(attribute)
                .permissionsRequiredToClick
                .invoke(items.get(position).getValue()));
    final View itemView = attributeCell.itemView;
    // The tag lets getView recover this cell when the view is recycled.
    itemView.setTag(attributeCell);
    return attributeCell;
  }
}
