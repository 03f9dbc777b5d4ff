/*
 * Turns a deal's card data into a list card showing the name, contact, formatted money value and a
 * hot marker. apply adds the deal attributes and sync status to the projection so toItem finds
 * them. toItem then needs the name, value and hot flag to be present and correctly typed, while
 * the contact may be missing.
 */
package app.list.cards

import filters.CardDataKt
import com.selratia.base.api.model.EntityType
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.CardData
import com.selratia.base.telderen.SyncStatus
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealContactAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealDecimalValueAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealHotAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealNameAttribute
import com.selratia.base.ui.list.CardItemMapper
import com.selratia.base.ui.list.ListItem
import com.selratia.base.util.CurrencyCode
import app.almetec.QuadeNex
import app.almetec.SpecAdjuster
import app.functions.ResourcesMoneyFormatter
import app.melvirio.Money
import app.filters.BooleanValue as BooleanAttributeData
import app.filters.ScopeCurrencyAttributeData as DealScopeAttributeData
import app.filters.NoEnrollmentAttributeData as EmptyAttributeData
import app.filters.HybridEntityValue
import app.filters.StringValue as SimpleStringAttributeData
import app.sync4.DetailSyncStateKt

class DealCardMapper(private val currencyFormatter: ResourcesMoneyFormatter) : CardItemMapper {
  override fun apply(quadeNex: QuadeNex): QuadeNex {
    return SpecAdjuster.Companion.withProjection(quadeNex, attributes)
  }

  override fun toItem(quadeNex: QuadeNex, cardData: CardData): ListItem.CardItem {
    val name = CardDataKt.getAttributeValue(cardData, DealNameAttribute.ATTRIBUTE) as SimpleStringAttributeData
    val value = CardDataKt.getAttributeValue(cardData, DealDecimalValueAttribute.ATTRIBUTE) as DealScopeAttributeData
    val hot = CardDataKt.getAttributeValue(cardData, DealHotAttribute.ATTRIBUTE) as BooleanAttributeData
    // An absent or empty contact leaves the subtitle null; any other value type throws
    // IllegalArgumentException.
    val contact: HybridEntityValue? = when (val contactData = CardDataKt.getAttributeValue(cardData, DealContactAttribute.ATTRIBUTE)) {
      null -> null
      is HybridEntityValue -> contactData
      is EmptyAttributeData -> null
      else -> throw IllegalArgumentException()
    }
    // The name is forced non-null with !!. The money value is built from the deal's scope and
    // currency code and passed to the formatter together with 2. The HOT_DEAL status is set only
    // when the hot flag is true; otherwise the card has no status.
    return ListItem.CardItem(cardData.id,
      EntityType.DEAL,
      ListItem.Kind.DEAL,
      name.value!!,
      DetailSyncStateKt.toListItemState(cardData.data),
      subtitle = contact?.displayName,
      value = currencyFormatter.format(Money(value.scope, CurrencyCode.Factory.of(value.currency)), 2),
      status = if (hot.value) ListItem.Status.HOT_DEAL else null
    )
  }

  companion object {
    /**
     * SyncStatus is requested alongside the fields toItem reads, and cardData.data is passed to
     * toListItemState to derive the card's sync state.
     */
    @JvmField val attributes: List<Attribute> = listOf(
      Attribute(DealNameAttribute.ATTRIBUTE),
      Attribute(DealDecimalValueAttribute.ATTRIBUTE),
      Attribute(DealHotAttribute.ATTRIBUTE),
      Attribute(DealContactAttribute.ATTRIBUTE),
      Attribute(SyncStatus.ATTRIBUTE)
    )
    /**
     * Holds only the name and decimal value; the hot flag and contact are left out of this set.
     */
    @JvmField val requiredAttributes: Set<Attribute> = setOf(Attribute(DealNameAttribute.ATTRIBUTE), Attribute(DealDecimalValueAttribute.ATTRIBUTE))
  }

}
