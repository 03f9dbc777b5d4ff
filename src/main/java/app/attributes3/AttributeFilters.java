/*
 * Holds shared visitors over filter attribute data. Three extractors each override one case to
 * pull a single field out: a boolean value, a contents collection or a hybrid id. nullCheckVisitor
 * decides, per data type, whether the data has nothing to show. The three node visitors answer
 * yes/no questions about a node, each overriding one case. None of the anonymous classes has
 * fields, so one static instance of each serves every caller.
 */
package app.attributes3;

import com.selratia.base.provider.ProviderContract;

import app.filters.BooleanPairAttributeData;
import app.filters.BooleanValue;
import app.filters.BookingEndDateAttribute;
import app.filters.BookingStartDateAttributeData;
import app.filters.ContactPhoneAttribute;
import app.filters.ContentsValue;
import filterdata.DateTimeAttributeData;
import app.filters.DateFilterValue;
import app.filters.DateTimeFilterValue;
import app.filters.DateTimeParameter;
import app.filters.DaysSinceLastCommunicationData;
import app.filters.DealConsumptionAttributeData;
import app.filters.DealConsumptionRateAttributeData;
import app.filters.DealStatusAttributeData;
import app.filters.EnrollmentAttributeData;
import filters.LocationAttributeData;
import app.filters.FilterAttribute;
import app.filters.FilterNodeVisitor;
import app.filters.HybridEntityValue;
import app.filters.IntegerAttributeData;
import app.filters.LastCommunicationAttributeData;
import app.filters.ListAttributeData;
import app.filters.NameAndCompanyFlag;
import app.filters.NextEmailAttributeData;
import app.filters.NextTaskAttributeData;
import app.filters.NoAttributeData;
import app.filters.NoEnrollmentAttributeData;
import app.filters.NumberParameter;
import app.filters.NumericAttributeData;
import filterdata.DateAttributeData;
import app.filters.ParentCompanyAttribute;
import app.filters.PipelineStageData;
import app.filters.ProductNamesAttributeData;
import app.filters.ScopeCurrencyAttributeData;
import app.filters.StatusAttributeData;
import app.filters.StringValue;
import app.filters.UnreadCountsAttributeData;
import app.filters.UserAttributeData;
import app.filters.UserListAttributeData;
import app.filters.VisitGeoverificationStatusAttribute;
import app.filters.TalvaVioAttributeData;
import app.filters.TextAttributeData;
import app.filters.ActivityAttributeData;
import app.filters.AddressAttributeData;
import com.google.common.base.Strings;

import java.util.Collection;

public final class AttributeFilters {

  /**
   * Overrides only the BooleanValue case and hands back its value field.
   */
  public static final BaseAttributeVisitor<Boolean> propertyExtractor =
      new BaseAttributeVisitor() {
        public Object visit(BooleanValue data) {
          return data.value;
        }
      };

  /**
   * Overrides only the ContentsValue case and returns its contents collection as is.
   */
  public static final BaseAttributeVisitor valueExtractor =
      new BaseAttributeVisitor() {
        public Object visit(ContentsValue data) {
          return data.contents;
        }
      };

  /**
   * Overrides only the HybridEntityValue case and returns its hybrid id.
   */
  public static final BaseAttributeVisitor idExtractor =
      new BaseAttributeVisitor() {
        public Object visit(HybridEntityValue data) {
          return data.hybridId;
        }
      };

  /**
   * Returns true when the visited data holds no usable value. Types that always carry something,
   * such as parameters, lists, enrollment and activity data, return false outright, while
   * NoEnrollmentAttributeData returns true outright.
   */
  public static final FilterAttribute.Visitor<Boolean> nullCheckVisitor =
      new FilterAttribute.Visitor() {
        public Object visit(ContactPhoneAttribute data) {
          // Empty only when both numbers are missing, so a contact with a mobile but no phone
          // yields false.
          return Strings.isNullOrEmpty(data.mobile)
              && Strings.isNullOrEmpty(data.phone);
        }

        public Object visit(ProductNamesAttributeData data) {
          return data.getNames().isEmpty();
        }

        public Object visit(DealStatusAttributeData data) {
          // True only when the visitor is handed a null reference, so any instance counts as
          // filled; the status, numeric and parent-company cases follow the same rule.
          return data == null;
        }

        public Object visit(StringValue data) {
          return Strings.isNullOrEmpty(data.value);
        }

        public Object visit(DateTimeParameter data) {
          return false;
        }

        public Object visit(NumberParameter data) {
          return false;
        }

        public Object visit(ListAttributeData data) {
          return false;
        }

        public Object visit(ContentsValue data) {
          Collection<String> contents = data.contents;
          // A null collection and an empty one both count as empty.
          return contents == null || contents.isEmpty();
        }

        public Object visit(BooleanPairAttributeData data) {
          return false;
        }

        public Object visit(UserAttributeData data) {
          return Strings.isNullOrEmpty(data.getName());
        }

        public Object visit(UserListAttributeData data) {
          Collection<UserAttributeData> users = data.users;
          // A null user collection and an empty one both count as empty.
          return users == null || users.isEmpty();
        }

        public Object visit(VisitGeoverificationStatusAttribute data) {
          return false;
        }

        public Object visit(TalvaVioAttributeData data) {
          return false;
        }

        public Object visit(UnreadCountsAttributeData data) {
          // A present record whose total unread is zero counts as empty, so a total of 0L yields
          // true and 3L yields false.
          return data == null || data.getTotalUnread() == 0L;
        }

        public Object visit(BookingEndDateAttribute data) {
          return data.date == null;
        }

        public Object visit(BookingStartDateAttributeData data) {
          return data.startDate == null;
        }

        public Object visit(BooleanValue data) {
          // A BooleanValue holding false still counts as filled; only a null value is empty.
          return data.value == null;
        }

        public Object visit(HybridEntityValue data) {
          return Strings.isNullOrEmpty(data.displayName);
        }

        public Object visit(StatusAttributeData data) {
          return data == null;
        }

        public Object visit(DateFilterValue data) {
          return data.date == null;
        }

        public Object visit(DateTimeFilterValue data) {
          return data.date == null;
        }

        public Object visit(DateTimeAttributeData data) {
          return data.mDateTime == null;
        }

        public Object visit(DateAttributeData data) {
          return data.mDate == null;
        }

        public Object visit(DaysSinceLastCommunicationData data) {
          return false;
        }

        public Object visit(DealConsumptionAttributeData data) {
          // Consumption counts as empty unless the pipeline stage category is WON, whatever the
          // other fields hold.
          return data.getPipelineStageCategory() != ProviderContract.PipelineCategory.WON;
        }

        public Object visit(DealConsumptionRateAttributeData data) {
          // Needs both a WON category and a non-null rate. WON with a null rate yields true, and a
          // stage other than WON yields true even when a rate is set.
          return data.getPipelineStageCategory() != ProviderContract.PipelineCategory.WON
              || data.getConsumptionRate() == null;
        }

        public Object visit(ScopeCurrencyAttributeData data) {
          return data.scope == null;
        }

        public Object visit(PipelineStageData data) {
          return data.id == null;
        }

        public Object visit(EnrollmentAttributeData data) {
          return Boolean.valueOf(false);
        }

        public Object visit(IntegerAttributeData data) {
          return Boolean.valueOf(false);
        }

        public Object visit(LastCommunicationAttributeData data) {
          return Boolean.valueOf(false);
        }

        public Object visit(NameAndCompanyFlag data) {
          // A null flag object, or one whose name is null or empty, counts as empty.
          return (data == null) || Strings.isNullOrEmpty(data.name);
        }

        public Object visit(NumericAttributeData data) {
          return data == null;
        }

        public Object visit(LocationAttributeData data) {
          return false;
        }

        public Object visit(NextEmailAttributeData data) {
          return false;
        }

        public Object visit(NextTaskAttributeData data) {
          return false;
        }

        public Object visit(NoAttributeData data) {
          return false;
        }

        public Object visit(NoEnrollmentAttributeData data) {
          // The absence of enrollment is itself treated as having no value, so this case always
          // yields true.
          return true;
        }

        public Object visit(ParentCompanyAttribute data) {
          return data == null;
        }

        public Object visit(TextAttributeData data) {
          return Strings.isNullOrEmpty(data.value);
        }

        public Object visit(ActivityAttributeData data) {
          return false;
        }

        public Object visit(AddressAttributeData data) {
          return false;
        }
      };

  /**
   * visitNode returns false for nodes in general, while the ContentsValue overload returns true.
   */
  public static final FilterNodeVisitor trueOrFalseVisitor =
      new FilterNodeVisitor() {
        public Object visitNode(FilterAttribute.Visitable visitable) {
          return false;
        }

        public Object visit(ContentsValue data) {
          return true;
        }
      };

  /**
   * Same shape as trueOrFalseVisitor: false from visitNode, true from the
   * NoEnrollmentAttributeData overload.
   */
  public static final FilterNodeVisitor falseVisitor =
      new FilterNodeVisitor() {
        public Object visitNode(FilterAttribute.Visitable visitable) {
          return Boolean.valueOf(false);
        }

        public Object visit(NoEnrollmentAttributeData data) {
          return Boolean.valueOf(true);
        }
      };

  /**
   * Returns true only for the attribute data that carries no value; every other node yields false.
   */
  public static final FilterNodeVisitor IS_NULL_ATTRIBUTE_DATA =
      new FilterNodeVisitor() {
        public Object visitNode(FilterAttribute.Visitable visitable) {
          // A plain instanceof test, so subclasses of NoAttributeData match too.
          return visitable instanceof app.filters.NoAttributeData;
        }
      };
}
