/*
 * Renders one device contact as a row in an Epoxy list, showing its name, avatar, section letter
 * and an optional selection checkbox. The contact id passed to the superclass serves as the model
 * id, so Epoxy can track rows across rebuilds. Equals and hashCode decide whether a row must be
 * rebound. A click anywhere on the row reports that contact id to selectionListener. The checkbox
 * only mirrors item.isSelected at bind time, so the selection shows changed only after new models
 * are built.
 */
package obravia

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.CheckBox
import android.widget.TextView
import app.quamelix.state.AndroidContactViewItem
import butterknife.ButterKnife
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyHolder
import com.selratia.base.R
import com.selratia.base.R.id as ResourceIds
import com.selratia.base.widget.AvatarView
import java.util.Objects

/**
 * The holder type parameter ties this model to ContactHolder, whose fields bind fills from the
 * item.
 */
class QuameLixEpoxyModel(
    private val item: AndroidContactViewItem,
    private val showCheckboxes: Boolean,
    val selectionListener: (Long) -> Unit)
    : EpoxyModelWithHolder<QuameLixEpoxyModel.ContactHolder>(item.getAndroidContactId()) {

    /**
     * Equality adds the item and the checkbox flag to the base comparison; the listener is
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false
        if (!super.equals(other))
            return false
        val that = other as QuameLixEpoxyModel
        if (item != that.item)
            return false
        if (showCheckboxes != that.showCheckboxes)
            return false
        return true
    }

    override fun getDefaultLayout() = R.layout.contact_importer_item

    /**
     * Hashes the item and the checkbox flag, which keeps equal models with equal hashes since
     * equals also compares both.
     */
    override fun hashCode() = Objects.hash(item, showCheckboxes)

    override fun createNewHolder(parent: ViewParent): ContactHolder {
        return ContactHolder()
    }

    /**
     * A null sectionChar sets the index text to null, which leaves the index label blank.
     */
    override fun bind(holder: ContactHolder) {
        holder.name.text = item.getDisplayName()
        holder.checkbox.isChecked = item.isSelected
        holder.checkbox.visibility = if (showCheckboxes) View.VISIBLE else View.GONE
        holder.avatarView.setNameAndImageUrl(item.getDisplayName(), item.photoThumbnailUri)
        holder.indexCharacter.text = item.sectionChar?.toString()

        // Each bind replaces the previous click listener, so a recycled row view always reports
        // the contact of the model bound to it last.
        holder.view.setOnClickListener { selectionListener(item.androidContactId) }
    }

    class ContactHolder : EpoxyHolder() {

        lateinit var name: TextView
        lateinit var checkbox: CheckBox
        lateinit var view: View
        lateinit var avatarView: AvatarView
        lateinit var indexCharacter: TextView

        /**
         * Must run before bind, because bind reads all five lateinit fields and would throw on any
         * that were never set.
         */
        override fun bindView(itemView: View) {
            view = itemView
            this.name = itemView.findViewById(ResourceIds.contact_name)
            this.checkbox = itemView.findViewById(ResourceIds.checkbox)
            this.avatarView = itemView.findViewById(ResourceIds.avatarView)
            this.indexCharacter = itemView.findViewById(ResourceIds.indexCharacter)
            ButterKnife.bind(this, itemView)
            view = itemView
        }
    }
}
