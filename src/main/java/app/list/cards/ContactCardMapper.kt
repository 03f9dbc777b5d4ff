/*
 * Turns a contact's card data into a list card, after first widening the query projection so every
 * attribute it reads is fetched. apply must run on the spec before the data is loaded. toItem then
 * reads the display name and organisation flag as required values and four optional text values,
 * and the organisation flag chooses which pair of values forms the subtitle.
 */
package app.list.cards

import filters.CardDataKt
import com.selratia.base.api.model.EntityType
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.CardData
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCityAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCompanyNameAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCountryAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIsOrganisationAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactTitleAttribute
import com.selratia.base.ui.list.CardItemMapper
import com.selratia.base.ui.list.ListItem
import app.almetec.QuadeNex
import app.almetec.SpecAdjuster
import app.filters.BooleanValue as BooleanAttributeData
import app.filters.NoEnrollmentAttributeData as EmptyAttributeData
import app.filters.HybridEntityValue
import app.filters.StringValue as SimpleStringAttributeData

class ContactCardMapper : CardItemMapper {
  override fun apply(quadeNex: QuadeNex): QuadeNex {
    return SpecAdjuster.Companion.withProjection(quadeNex, attributes)
  }

  /**
   * Display name and organisation flag are cast directly, so a missing or differently typed value
   * throws. The optional fields map absent or empty data to null and reject any other type with
   * IllegalArgumentException.
   */
  override fun toItem(quadeNex: QuadeNex, cardData: CardData): ListItem.CardItem {
    val name = CardDataKt.getAttributeValue(cardData, ContactDisplayNameAttribute.ATTRIBUTE) as SimpleStringAttributeData
    val isOrganisation = CardDataKt.getAttributeValue(cardData, ContactIsOrganisationAttribute.ATTRIBUTE) as BooleanAttributeData
    val city = when (val cityData = CardDataKt.getAttributeValue(cardData, ContactCityAttribute.ATTRIBUTE)) {
      null -> null
      is SimpleStringAttributeData -> cityData.value
      is EmptyAttributeData -> null
      else -> throw IllegalArgumentException()
    }
    val title = when (val titleData = CardDataKt.getAttributeValue(cardData, ContactTitleAttribute.ATTRIBUTE)) {
      null -> null
      is SimpleStringAttributeData -> titleData.value
      is EmptyAttributeData -> null
      else -> throw IllegalArgumentException()
    }
    val country = when (val countryData = CardDataKt.getAttributeValue(cardData, ContactCountryAttribute.ATTRIBUTE)) {
      null -> null
      is SimpleStringAttributeData -> countryData.value
      is EmptyAttributeData -> null
      else -> throw IllegalArgumentException()
    }
    // Company name arrives as a linked-entity value, so its display name is used rather than a
    // plain string.
    val companyName = when (val companyNameData = CardDataKt.getAttributeValue(cardData, ContactCompanyNameAttribute.ATTRIBUTE)) {
      null -> null
      is HybridEntityValue -> companyNameData.displayName
      is EmptyAttributeData -> null
      else -> throw IllegalArgumentException()
    }

    // A null organisation flag throws here.
    val organisation = isOrganisation.value!!
    // Blank or null parts are dropped and the rest are joined with the default comma separator. An
    // organisation with country Spain and no company gives Spain, and a person with title Manager
    // and city Lyon gives Manager, Lyon. With no parts left the subtitle is empty rather than
    // null.
    val subtitle = if (organisation) {
      listOf(country, companyName).filter { !it.isNullOrBlank() }.joinToString()
    } else {
      listOf(title, city).filter { !it.isNullOrBlank() }.joinToString()
    }

    return ListItem.CardItem(cardData.id,
      EntityType.CONTACT,
      when (organisation) {
        true -> ListItem.Kind.COMPANY
        else -> ListItem.Kind.PERSON
      },
      name.value,
      subtitle = subtitle
    )
  }

  companion object {
    /**
     * Shared instance; the mapper holds no state, so one copy can serve every caller.
     */
    @JvmField val INSTANCE = ContactCardMapper()

    /**
     * Each attribute read by toItem is listed once, so title reaches toItem whether or not the
     * incoming spec already includes it.
     */
    val attributes: List<Attribute> = listOf(
      Attribute(ContactDisplayNameAttribute.ATTRIBUTE),
      Attribute(ContactIsOrganisationAttribute.ATTRIBUTE),
      Attribute(ContactCountryAttribute.ATTRIBUTE),
      Attribute(ContactCompanyNameAttribute.ATTRIBUTE),
      Attribute(ContactCityAttribute.ATTRIBUTE),
      Attribute(ContactTitleAttribute.ATTRIBUTE)
    )
  }

}
