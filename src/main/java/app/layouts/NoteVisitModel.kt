/*
 * Shows one note entry of a geo visit as an Epoxy list row. Epoxy creates the holder, whose
 * bindView finds the icon, mention-aware text and caption views in the default layout; bind then
 * fills them from the wrapped item. Equality and hash include that item, so a changed item
 * triggers a rebind.
 */
package app.layouts

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyHolder
import com.selratia.base.R
import com.selratia.base.R.id as ResourceIds
import com.selratia.base.ui.mentions.MentionsTextView
import mentions.MentionData
import visit.daldetor.VisitGeoView

class NoteVisitModel(val noteVisitDataItem: VisitGeoView.VisitGeoDataItem.VisitGeoNoteItem) : EpoxyModelWithHolder<NoteVisitModel.NoteItemHolder>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The base model's fields are compared first, so models that differ there are unequal even
        // with equal items.
        if (!super.equals(other)) return false

        other as NoteVisitModel

        if (noteVisitDataItem != other.noteVisitDataItem) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + noteVisitDataItem.hashCode()
        return result
    }

    /**
     * The holder's lateinit views are set only when Epoxy calls bindView, so reading them earlier
     * throws.
     */
    override fun createNewHolder(parent: ViewParent) = NoteItemHolder()

    override fun getDefaultLayout(): Int {
        return R.layout.view_geo_visit_holder_note_item
    }

    override fun bind(holder: NoteItemHolder) =
            with(noteVisitDataItem) {
                holder.icon.setImageResource(R.drawable.ic_material_notes_inverse)
                holder.content.setTextWithMentions(content, mentions as List<MentionData>)
                holder.caption.text = caption
                // A null caption uses GONE so the row takes no space for it; an empty caption
                // stays visible.
                holder.caption.visibility = if (caption != null) View.VISIBLE else View.GONE
            }

    class NoteItemHolder : EpoxyHolder() {
        lateinit var icon: ImageView
        lateinit var content: MentionsTextView
        lateinit var caption: TextView

        override fun bindView(itemView: View) {
            icon = itemView.findViewById(ResourceIds.icon)
            content = itemView.findViewById(ResourceIds.content)
            caption = itemView.findViewById(ResourceIds.caption)
        }
    }
}
