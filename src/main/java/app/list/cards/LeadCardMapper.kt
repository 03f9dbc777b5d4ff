/*
 * Turns a lead's card data into a list card whose subtitle joins title and company and whose value
 * slot shows the lead status name. apply adds the lead attributes and sync status to the
 * projection. toItem then expects the display name to be typed as a plain string, while every
 * other field may be absent or empty.
 */
package app.list.cards

import filters.CardDataKt
import com.selratia.base.api.model.EntityType
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.CardData
import com.selratia.base.telderen.SyncStatus
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCompanyNameAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadDisplayNameAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadLastNameAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadStatusAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadTitleAttribute
import com.selratia.base.ui.list.CardItemMapper
import com.selratia.base.ui.list.ListItem
import app.almetec.QuadeNex
import app.almetec.SpecAdjuster
import app.filters.NoEnrollmentAttributeData as EmptyAttributeData
import app.filters.StringValue as SimpleStringAttributeData
import app.filters.NumericAttributeData
import app.filters.NameAndCompanyFlag as TextAttributeData
import app.sync4.DetailSyncStateKt

class LeadCardMapper : CardItemMapper {
  override fun apply(quadeNex: QuadeNex): QuadeNex {
    return SpecAdjuster.Companion.withProjection(quadeNex, attributes)
  }

  override fun toItem(quadeNex: QuadeNex, cardData: CardData): ListItem.CardItem {
    val name = CardDataKt.getAttributeValue(cardData, LeadDisplayNameAttribute.ATTRIBUTE) as SimpleStringAttributeData
    // Last name is read only to decide whether a subtitle is shown; its text never reaches the
    // card.
    val lastname = when (val lastnameData = CardDataKt.getAttributeValue(cardData, LeadLastNameAttribute.ATTRIBUTE)) {
      null -> null
      is SimpleStringAttributeData -> lastnameData.value
      is EmptyAttributeData -> null
      else -> throw IllegalArgumentException()
    }
    val title = when (val titleData = CardDataKt.getAttributeValue(cardData, LeadTitleAttribute.ATTRIBUTE)) {
      null -> null
      is SimpleStringAttributeData -> titleData.value
      is EmptyAttributeData -> null
      else -> throw IllegalArgumentException()
    }
    // Company name arrives as the company-name attribute (name and company flag), not
    // SimpleStringAttributeData like the other text fields.
    val companyName = when (val companyNameData = CardDataKt.getAttributeValue(cardData, LeadCompanyNameAttribute.ATTRIBUTE)) {
      null -> null
      is TextAttributeData -> companyNameData.name
      is EmptyAttributeData -> null
      else -> throw IllegalArgumentException()
    }
    // Status is numeric data whose mName becomes the card's value text; an absent or empty status
    // leaves the value null.
    val status = when (val statusData = CardDataKt.getAttributeValue(cardData, LeadStatusAttribute.ATTRIBUTE)) {
      null -> null
      is NumericAttributeData -> statusData.mName
      is EmptyAttributeData -> null
      else -> throw IllegalArgumentException()
    }

    // With a last name present, title Director and company Acme give Director, Acme, and a lone
    // title gives just Director. Without a last name the subtitle is null even when title and
    // company exist. listOfNotNull drops nulls but keeps blank strings, unlike the contact
    // mapper's blank filter.
    return ListItem.CardItem(cardData.id,
      EntityType.LEAD,
      ListItem.Kind.LEAD,
      name.value,
      DetailSyncStateKt.toListItemState(cardData.data),
      subtitle = if (lastname != null) listOfNotNull(title, companyName).joinToString(separator = ", ") else null,
      value = status
    )
  }

  companion object {
    /**
     * Shared instance; the mapper holds no state.
     */
    @JvmField val INSTANCE = LeadCardMapper()

    @JvmField val attributes: List<Attribute> = listOf(
      Attribute(LeadDisplayNameAttribute.ATTRIBUTE),
      Attribute(LeadLastNameAttribute.ATTRIBUTE),
      Attribute(LeadTitleAttribute.ATTRIBUTE),
      Attribute(LeadCompanyNameAttribute.ATTRIBUTE),
      Attribute(LeadStatusAttribute.ATTRIBUTE),
      Attribute(SyncStatus.ATTRIBUTE)
    )
    /**
     * Only the display name is listed here, matching the one field toItem casts without a null
     * check.
     */
    @JvmField val requiredAttributes: Set<Attribute> = setOf(Attribute(LeadDisplayNameAttribute.ATTRIBUTE))
  }
}
