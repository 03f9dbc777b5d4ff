/*
 * Epoxy model for an editable visit-note row built on a mentions-aware text field. bind clears
 * earlier subscriptions, loads the note text with its mentions, restores the cursor if a selection
 * is given, and then subscribes to text and focus changes so they reach textListener and
 * focusListener. Cursor moves go to cursorListener through the field's own callback. Equality
 * covers data and selection, so a changed cursor position alone makes Epoxy rebind the row.
 */
package com.selratia.base.ui.visits.geo.view

import android.view.View
import android.view.ViewParent
import io.reactivex.BackpressureStrategy as BackpressureMode
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.selratia.base.R
import com.selratia.base.ui.mentions.MentionsEditText
import ui.callbacks.MilaTroData
import app.reactive.addSubscription
import app.reactive.debounce
import app.reactive.toV1Observable
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.view.RxView

class MilaTroNoteEpoxyModel(
    val data: MilaTroData.NoteData,
    val textListener: (String) -> Unit,
    val focusListener: (Boolean) -> Unit,
    val cursorListener: (Int) -> Unit,
    val selection: Int?
) : EpoxyModelWithHolder<MilaTroNoteEpoxyModel.MilaTroNoteHolder>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MilaTroNoteEpoxyModel

        if (data != other.data) return false
        // The three listeners are left out, so only content, mentions and selection affect
        // diffing.
        if (selection != other.selection) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + data.hashCode()
        // A null selection hashes like 0. That is allowed, since equal hashes do not require equal
        // models.
        result = 31 * result + (selection ?: 0)
        return result
    }

    override fun getDefaultLayout() = R.layout.holder_geo_visit_note

    override fun bind(holder: MilaTroNoteHolder) = bindNote(holder)

    override fun unbind(holder: MilaTroNoteHolder) = with(holder) {
        disposables.clear()
    }

    override fun createNewHolder(parent: ViewParent) = MilaTroNoteHolder()

    private fun bindNote(holder: MilaTroNoteHolder) {
        // Clearing first means a rebind without an unbind in between does not leave the earlier
        // subscriptions running.
        holder.disposables.clear()
        holder.content.setTextWithMentions(data.content, data.mentionedUsers)
        // Set after the text, because a selection index must fall within the text that is present.
        selection?.let { holder.content.setSelection(it) }

        // RxBinding's textChanges also emits the current text on subscribe, so the text just set
        // can reach textListener too. Bursts of typing are thinned by debounce with 300 ms on the
        // computation scheduler before textListener sees the string.
        val textSubscription = RxTextView.textChanges(holder.content)
                .toV1Observable(BackpressureMode.LATEST)
                .debounce(Schedulers.computation(), 300L)
                .subscribe { textListener(it.toString()) }
        holder.disposables.addSubscription(textSubscription)

        // Focus changes are sent straight to focusListener, keeping the latest under backpressure,
        // and are not debounced.
        val focusSubscription = RxView.focusChanges(holder.content)
                .toV1Observable(BackpressureMode.LATEST)
                .subscribe(focusListener)
        holder.disposables.addSubscription(focusSubscription)

        // This callback is set on the field itself rather than kept in disposables, so unbind does
        // not remove it.
        holder.content.setCursorListener(cursorListener)
    }

    class MilaTroNoteHolder : EpoxyHolder() {
        @BindView(R.id.note_content)
        lateinit var content: MentionsEditText

        val disposables = CompositeSubscription()

        override fun bindView(itemView: View) {
            ButterKnife.bind(this, itemView)
        }
    }
}
