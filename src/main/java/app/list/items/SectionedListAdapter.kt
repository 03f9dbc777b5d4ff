/*
 * Shows a flat list of ListItem rows as cards, section headers and a name-filter placeholder, and
 * acts as a SectionIndexer for fast scrolling. Assigning items rebuilds the section index from the
 * header positions and then refreshes the whole list. Binding a card fills its icon, sync
 * indicator, bold-highlighted title, optional texts and counts, and wires its clicks to the shared
 * listener fields. Mention text is resolved asynchronously, and each subscription is kept in the
 * holder until onViewRecycled clears it.
 */
package app.list.items

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.SectionIndexer
import androidx.recyclerview.widget.RecyclerView
import com.selratia.base.R
import com.selratia.base.ui.list.ListItem
import com.selratia.base.ui.working_add_attribute.view.AttributeSelectionRelay
import kotlin.properties.Delegates
import app.ui.menu.IdAssigner
import mentions.MentionResolver
import app.ui.main.SectionData
import app.reactive.DataSourceProvider
import sections.SectionIndex
import hu.akarnokd.rxjava.interop.RxJavaInterop
import rx.subjects.PublishSubject
import app.sync4.SyncStatusViewState
import util.Extensions

class SectionedListAdapter(context: Context,
                           private val textProcessor: MentionResolver,
                           private val provider: DataSourceProvider) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer
{
    private val inflater = LayoutInflater.from(context)
    // These three listener objects are shared by every card holder created in onCreateViewHolder,
    // so one subscriber sees clicks from all rows.
    @JvmField val itemClickListener = DataItemClicks()
    @JvmField val rowListener = ActionableItemClicks()
    @JvmField val selectionState = SyncStatusClicks()
    // Rebuilds the section index whenever the items change.
    var items: List<ListItem> by Delegates.observable(emptyList<ListItem>()) { _, _, _ ->
        sections = SectionIndex(items.mapIndexed { index, row ->
                when (row) {
                    is ListItem.SectionHeader -> SectionData(row.title, index)
                    // Only headers survive filterNotNull, each keeping its index in the full list;
                    // for example [Header A, Card, Card, Header B] gives entries (A, 0) and (B,
                    // 3).
                    ListItem.Placeholder, is ListItem.CardItem -> null
                }
            }.filterNotNull())
        // Runs after sections is replaced, so fast-scroll queries made during the refresh already
        // see the new index.
        notifyDataSetChanged()
    }
    @JvmField val nameFilterClickListener = AttributeSelectionRelay(2)
    private val idProvider = IdAssigner(0)

    // Starts empty and is replaced on every assignment to items.
    private var sections: SectionIndex = SectionIndex(emptyList())

    @JvmField val clickSubject: PublishSubject<ListItem.CardItem> = PublishSubject.create()

    override fun getItemCount(): Int = items.size

    // The id comes from idProvider, using both the row's view type and its item.
    override fun getItemId(position: Int): Long = idProvider.idFor(getItemViewType(position), items[position])

    // The codes 0 (card), 1 (header) and 2 (placeholder) must match the branches in
    // onCreateViewHolder and onBindViewHolder.
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            ListItem.Placeholder -> 2
            is ListItem.CardItem -> 0
            is ListItem.SectionHeader -> 1
        }
    }

    // Returns -1 when there are no sections; otherwise sectionIndex must be within entries.
    override fun getPositionForSection(sectionIndex: Int): Int =
        sections.entries.let { if (it.isNotEmpty()) it[sectionIndex].position else -1 }

    // The section before the first one that starts after the position, or the last section.
    override fun getSectionForPosition(position: Int): Int {
        val entries = sections.entries
        // With section starts [0, 3, 7], position 5 first fails the test at section 2 (5 < 7),
        // giving 1; position 9 fails nowhere and falls back to size 3, giving 2; with no entries
        // the range is empty and the result is -1.
        return ((1..entries.size - 1).firstOrNull { position < getPositionForSection(it) } ?: entries.size) - 1
    }

    // Titles come out in index order, so array position equals section number.
    override fun getSections(): Array<String> = sections.entries.map { it.title }.toTypedArray()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val itemModel = items[position] as ListItem.CardItem
                val viewHolder = holder as DataItemViewHolder
                // The row click gets code 0 and the sync icon gets code 1, so the receiver can
                // tell which view was tapped.
                viewHolder.itemView.setOnClickListener(DataItemClickListener(viewHolder, itemModel, 0))
                viewHolder.icon.setImageResource(when (itemModel.kind) {
                    ListItem.Kind.PERSON -> R.drawable.ic_material_contacts_inverse
                    ListItem.Kind.COMPANY -> R.drawable.ic_material_building_inverse
                    ListItem.Kind.LEAD -> R.drawable.ic_material_leads_inverse
                    ListItem.Kind.DEAL -> R.drawable.ic_material_deals_inverse
                })

                val iconView = viewHolder.supplementarySecondaryTextIconOne
                // A null state is treated as HIDDEN, which hides the icon and clears its
                // animation.
                val icon = itemModel.state ?: ListItem.SyncViewState(SyncStatusViewState.HIDDEN)
                iconView.visibility = if (icon.viewState.isVisible) View.VISIBLE else View.GONE

                // Both branches are needed because holders are reused, and a recycled view would
                // otherwise keep spinning.
                when {
                    icon.viewState.isAnimated -> iconView.animation = AnimationUtils.loadAnimation(
                            iconView.context, R.anim.icon_rotate)
                    else -> iconView.clearAnimation()
                }

                // Only the first case-sensitive match of sortValue is bolded; for title "Ann Lee"
                // with "Lee", start is 4 and the span covers 4..7. With no match the text stays
                // plain.
                val highlight = itemModel.sortValue
                val primaryTextSpannable: CharSequence = itemModel.title.let {
                    if (highlight != null) {
                        SpannableString(it).apply {
                            val start = TextUtils.indexOf(it, highlight)
                            if (start >= 0) {
                                setSpan(StyleSpan(Typeface.BOLD), start, start + highlight.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            }
                        }
                    } else {
                        it
                    }
                }

                viewHolder.primaryText.apply {
                    text = primaryTextSpannable
                    requestLayout()
                }
                iconView.setOnClickListener(DataItemClickListener(viewHolder, itemModel, 1))

                Extensions.setOptionalText(viewHolder.secondaryText, itemModel.subtitle)
                val mention = itemModel.details
                val mentionsView = viewHolder.tertiaryText
                if (mention == null) {
                    mentionsView.visibility = View.GONE
                } else {
                    if (mention.hasMentions) {
                        // The RxJava 1 result is bridged to RxJava 2 and delivered on the holder's
                        // scheduler, where it sets the text and shows the view. The disposable
                        // goes into holder.subscriptions so recycling can cancel it.
                        val disposable = RxJavaInterop.toV2Observable(viewHolder.textProcessor.resolveMentions(mention.text))
                                .observeOn(viewHolder.rx2Schedulers.cache)
                                .subscribe { resolved ->
                            viewHolder.tertiaryText.setTextWithMentions(resolved.note, resolved.mentions)
                            viewHolder.tertiaryText.visibility = View.VISIBLE
                        }
                        viewHolder.subscriptions.add(disposable)
                    } else {
                        mentionsView.text = mention.text
                        mentionsView.visibility = View.VISIBLE
                    }
                    // The role colour is applied at once, even in the async branch.
                    mentionsView.setTextColor(viewHolder.colorFor(mention.role))
                }
                Extensions.setOptionalText(viewHolder.supplementaryPrimaryText, itemModel.value)

                val secondaryStyled = itemModel.date
                val secondaryStyledView = viewHolder.supplementarySecondaryText
                if (secondaryStyled != null) {
                    secondaryStyledView.visibility = View.VISIBLE
                    secondaryStyledView.text = secondaryStyled.text
                    secondaryStyledView.setTextColor(viewHolder.colorFor(secondaryStyled.role))
                } else {
                    secondaryStyledView.visibility = View.GONE
                }

                val supplementaryStyled = itemModel.lastCommunication
                val supplementaryStyledView = viewHolder.supplementaryTertiaryText
                if (supplementaryStyled == null) {
                    supplementaryStyledView.visibility = View.GONE
                } else {
                    supplementaryStyledView.visibility = View.VISIBLE
                    supplementaryStyledView.text = supplementaryStyled.text
                    supplementaryStyledView.setTextColor(viewHolder.colorFor(supplementaryStyled.role))
                }

                viewHolder.actionableCount.apply {
                    Extensions.setOptionalText(this, itemModel.infoText)
                    // Code 0 goes to the holder for taps on the count view.
                    setOnClickListener(ViewClickListener(0, viewHolder))
                }
                viewHolder.actionableItems.apply {
                    setAnimationStartView(viewHolder.actionableCount)
                    // Reset to INVISIBLE on every bind so it keeps its layout space, with the
                    // count view as its animation anchor.
                    visibility = View.INVISIBLE
                    itemModel.itemCounts?.let { setCounts(it) }
                    setOnActionableItemClickListener(ActionableItemClickForwarder(viewHolder, itemModel))
                }
                // This emits on every bind, including re-binds while scrolling, not only when a
                // card is tapped.
                clickSubject.onNext(itemModel)
            }
            1 -> {
                val item = items[position] as ListItem.SectionHeader
                (holder as HeaderViewHolder).headerTitle.text = item.title
            }
            // The placeholder holds no data; its only click is wired once in onCreateViewHolder.
            2 -> { /* nothing to do here, stub view will sustain */ }

            else -> throw IllegalArgumentException("Wrong view type: ${getItemViewType(position)}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> inflater.inflate(R.layout.item_generic_list, parent, false).let {
                DataItemViewHolder(it, itemClickListener, rowListener, selectionState, textProcessor, provider)
            }
            1 -> inflater.inflate(R.layout.recycler_list_header, parent, false).let {
                HeaderViewHolder(it)
            }
            2 -> {
                inflater.inflate(R.layout.name_filter_stub, parent, false).let { view ->
                    EmptyViewHolder(view).also {
                        // Wired at creation because the placeholder is never bound; the tap is
                        // forwarded to nameFilterClickListener with code 1.
                        view.findViewById<View>(R.id.filter_by_name)
                            .setOnClickListener(ViewClickListener(1, nameFilterClickListener))
                    }
                }
            }
            else -> throw IllegalArgumentException("Wrong view type: $viewType")
        }
    }

    // Clearing the subscriptions stops pending mention results for an earlier item from writing
    // into the reused view.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is DataItemViewHolder) {
            holder.subscriptions.clear()
        }
        super.onViewRecycled(holder)
    }
}
