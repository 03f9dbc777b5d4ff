/*
 * Shows the incoming-call screen for the first call in the session's list. onStart subscribes to
 * that call's state stream on the main thread and attaches accept and ignore button listeners.
 * onStop clears those subscriptions, so they are built again each time the screen starts.
 */
package app.voice.incoming

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selratia.base.R
import com.selratia.base.util.IntentFragment
import dagger.android.support.AndroidSupportInjection
import rx.internal.util.RxRingBuffer
import app.voice.CallState

class IncomingCallFragment : IntentFragment() {

    lateinit var mvpPresenter: IncomingCallPresenter

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so mvpPresenter is set before any later callback
        // reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_incoming_call_screen, container, false)

    override fun onStart() {
        super.onStart()

        val presenter = mvpPresenter
        val view = presenter.view

        val call = presenter.callModule.session.linkedList.peekFirst()

        // With no call queued there is nothing to show, so the view is finished at once.
        if (call == null) {
            view.finish()
        } else {
            presenter.subscriptions.add(call.stateSubject
                    .map { it.callable }
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), RxRingBuffer.SIZE)
                    .subscribe(IncomingCallActionHandler(presenter, 1)))

            // The first call state past ringing (answered, rejected or dropped) finishes the
            // presenter, which ends this screen.
            presenter.subscriptions.add(call.stateSubject
                    .filter { it.state != CallState.State.RINGING_INCOMING }
                    .take(1)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), RxRingBuffer.SIZE)
                    .subscribe(IncomingCallActionHandler(presenter, 0)))

            view.setAcceptClickListener(IncomingCallButtonListener(call, 0))

            view.setIgnoreClickListener(IncomingCallButtonListener(call, 1))
        }
    }

    override fun onStop() {
        super.onStop()

        // Clearing here pairs with the additions in onStart and keeps a restart from stacking
        // duplicate subscriptions.
        mvpPresenter.subscriptions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val parent = view.rootView as FrameLayout
        // Removes the root FrameLayout's foreground drawable; the cast assumes the root view is a
        // FrameLayout.
        parent.foreground = null
    }
}
