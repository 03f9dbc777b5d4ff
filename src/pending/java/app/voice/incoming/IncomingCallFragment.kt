package app.voice.incoming

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selratia.base.R
import com.selratia.base.util.IntentFragment
import injection.FragmentInjector
import rx.internal.util.RxRingBuffer

class IncomingCallFragment : IntentFragment() {

    lateinit var mvpPresenter: IncomingCallPresenter

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so mvpPresenter is set before any base-class code
        // can reach it.
        FragmentInjector.inject(this)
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

        // A missing call leaves nothing to show, so the screen finishes at once instead of waiting
        // for updates.
        val call = presenter.callModule.session.voiceCallOptional.orNull()

        if (call == null) {
            view.finish()
        } else {
            presenter.subscriptions.a(call.stateSubject
                    .q { it.callable }
                    .A(rx.android.schedulers.AndroidSchedulers.mainThread(), RxRingBuffer.SIZE)
                    .K(IncomingCallActionHandler(presenter, 1)))

            // The call state is mapped and then reduced by O(); the presenter then finishes, which
            // ends this screen.
            presenter.subscriptions.a(call.stateSubject
                    .w { it.state }
                    .O()
                    .A(rx.android.schedulers.AndroidSchedulers.mainThread(), RxRingBuffer.SIZE)
                    .K(IncomingCallActionHandler(presenter, 0)))

            view.setAcceptClickListener(IncomingCallButtonListener(call, 0))

            view.setIgnoreClickListener(IncomingCallButtonListener(call, 1))
        }
    }

    /**
     * Subscriptions added in onStart are cleared here, so each start/stop pair leaves none behind
     * and a restart subscribes again.
     */
    override fun onStop() {
        super.onStop()

        mvpPresenter.subscriptions.b()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root view is assumed to be a FrameLayout; any other root throws ClassCastException
        // here.
        val parent = view.rootView as FrameLayout
        parent.foreground = null
    }
}
