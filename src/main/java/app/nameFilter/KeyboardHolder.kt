/*
 * Runs a sticky name-filter bar: each text change is pushed into a BehaviorSubject, a clear button
 * shows only for non-empty text, and a touch outside the bar hides the keyboard and, if the text
 * is empty, the bar itself. Touches are caught by a CoordinatorLayoutFocusListener, installed as
 * the behavior of an anchor view added to the activity's content_frame. onViewCreated sets the
 * lateinit fields, so the touch listener, restoreState and onDestroyView must only run after it;
 * onDestroy removes the anchor again.
 */
package app.nameFilter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.selratia.base.R
import com.selratia.base.ui.CoordinatorLayoutFocusListener
import com.selratia.base.util.SimpleTextWatcher
import rx.Observable
import rx.internal.operators.OperatorAsObservable
import rx.subjects.BehaviorSubject

class KeyboardHolder(private val activity: Activity) : NameFilterView {
    lateinit var rootView: View
    lateinit var editText: EditText
    lateinit var inputMethodManager: InputMethodManager
    private val focusListener = CoordinatorLayoutFocusListener(activity)
    /**
     * Replays the latest query to each new subscriber, so a late subscriber still sees the current
     * text.
     */
    private val queryRelay: BehaviorSubject<String> = BehaviorSubject.create()

    private val touchListener: CoordinatorLayoutFocusListener.OnTouchedOutsideViewListener = object : CoordinatorLayoutFocusListener.OnTouchedOutsideViewListener {
        override fun onTouchedOutside() {
            inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
            if (editText.text.isNullOrEmpty()) {
                rootView.visibility = View.GONE
            }
        }
    }

    /**
     * Writes the bar's visibility into the outgoing bundle; onViewCreated reads it back under the
     * same key.
     */
    override fun restoreState(outState: Bundle) {
        outState.putInt(ROOT_VIEW_VISIBILITY_KEY, rootView.visibility)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.sticky_name_filter, container, false)
    }

    override fun onDestroyView() {
        rootView.visibility = View.VISIBLE
        editText.requestFocus()
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onDestroy() {
        // the anchor's own parent: by now the fragment's view, which holds content_frame, has left the activity's window
        val container = focusListener.anchorView.parent as CoordinatorLayout
        container.removeView(focusListener.anchorView)
    }

    @Suppress("UNCHECKED_CAST")
    override fun nameFilterChanges(): Observable<String> {
        // Wrapping with OperatorAsObservable hides the subject, so callers can subscribe but
        // cannot push queries.
        return queryRelay.lift(OperatorAsObservable.instance<String>())
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        rootView = view
        // The local shadows the property, so the nested function and the watcher use this
        // instance.
        val editText = rootView.findViewById<EditText>(R.id.filter_by_name)
        this.editText = editText

        inputMethodManager = rootView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val clear = rootView.findViewById<View>(R.id.clear)

        fun onClearClick() {
            // Clearing fires afterTextChanged with an empty string, which emits "" and hides the
            // clear button.
            editText.text = null
            inputMethodManager.showSoftInput(editText, 0)
        }

        val textWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val query = s.toString()
                queryRelay.onNext(query)
                if (query.isEmpty()) {
                    clear.visibility = View.GONE
                } else {
                    clear.visibility = View.VISIBLE
                }
            }
        }

        clear.setOnClickListener { onClearClick() }

        editText.addTextChangedListener(textWatcher)

        val container = activity.findViewById<CoordinatorLayout>(R.id.content_frame)
        focusListener.observedView = rootView
        focusListener.touchedOutsideListener = touchListener

        // Zero-size params keep the anchor from taking up space; it exists only to carry
        // focusListener as its coordinator behavior.
        val lp = CoordinatorLayout.LayoutParams(0, 0)
        lp.behavior = focusListener
        container.addView(focusListener.anchorView, lp)

        // hidden unless a saved visibility is restored
        rootView.visibility = bundle?.getInt(ROOT_VIEW_VISIBILITY_KEY) ?: View.GONE
    }

    companion object {
        private const val ROOT_VIEW_VISIBILITY_KEY = "root_view_visibility"
    }
}
