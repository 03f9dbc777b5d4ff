/*
 * Shows one onboarding slide: its image, a list of titled text sections, and an interactive child
 * view that is a label, one or two buttons or a switch. Child view callbacks push items into a
 * subject; SlideAction items go straight to the action bus, while VoiceAction items go to the
 * slide's handler, whose effects are paired with the latest child view. Those effects skip the
 * slide, launch an activity, or reset a switch after a cancel. onCreateView must set binding
 * before onStart builds these subscriptions, and onStop clears all of them.
 */
package app.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.engage.ui.FrameBinding
import app.injection.ComponentSupplier
import app.reactive.DataSourceProvider
import app.reactive.addDisposable
import app.reactive.publishReplay
import app.reactive.subscribeWith
import app.reactive.toSingleValue
import app.views.childViews
import androidx.viewbinding.ViewBindings
import com.selratia.base.R
import com.selratia.base.ui.onboarding.SlideIdentifier
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function as Handler2
import io.reactivex.functions.Predicate
import io.reactivex.internal.operators.flowable.FlowableWithLatestFrom

class OnboardingFragment : BaseInjectedFragment() {
    /**
     * These lateinit fields are assigned outside the code shown here, except fuxActionRouter,
     * which onAttach sets; reading any of them before assignment throws.
     */
    lateinit var slidesProvider: SlideFactory
    lateinit var childViewsFactory: ChildViewsFactory
    lateinit var schedulers: DataSourceProvider
    lateinit var fuxActionRouter: SlideActionBus

    lateinit var binding: FrameBinding

    /**
     * Holds every subscription made in onStart; clear() in onStop disposes them but leaves the
     * container usable for the next onStart.
     */
    val disposables = CompositeDisposable()

    /**
     * The host activity must implement ComponentSupplier, and its get() must return a
     * SlideActionBus; otherwise one of the casts throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity's component serves as the action router.
        fuxActionRouter = SlideActionBus::class.java.cast((activity as ComponentSupplier<*>).get())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's own layoutInflater is used with no parent, so the inflater and container
        // passed in are ignored.
        val view = layoutInflater.inflate(R.layout.onboarding_fux_page, null, false)
        // Each required child is looked up by id, and a missing one fails at once with its
        // resource name.
        val childViewContainer =
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.child_view_container) ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.child_view_container)}"
            )
        val image =
            ViewBindings.findChildViewById<ImageView>(view, R.id.image) ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.image)}"
            )
        val sections =
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.sections) ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.sections)}"
            )

        // onStart later reads the three children back as firstView for child views, secondView for
        // the image and thirdView for the sections.
        binding = FrameBinding(view as RelativeLayout, childViewContainer, image, sections, 1)
        return binding.getRoot()
    }

    override fun onStart() {
        super.onStart()

        // The slide_identifier argument is required; without it requireArguments or the non-null
        // assertion throws.
        val slideIdentifier = requireArguments().getParcelable<SlideIdentifier>("slide_identifier")!!
        val slide = slidesProvider.createSlide(slideIdentifier)
        val layoutInflater = LayoutInflater.from(context)

        (binding.secondView as ImageView).setImageResource(slide.imageResId)
        // Each emission of sections replaces the whole section list instead of appending to it.
        val slidesSubscriber = slide.sections.observeOn(schedulers.getCache(), false, Flowable.bufferSize())
        disposables.addDisposable(slidesSubscriber.subscribeWith { slideSections ->
            (binding.thirdView as LinearLayout).removeAllViews()

            // Each section inflates a title and text pair with no parent, fills both from its
            // providers using the current context, and is appended in list order.
            slideSections!!.forEach { section ->
                val titleProvider = section.titleProvider

                val view = layoutInflater.inflate(R.layout.onboarding_fux_page_section, null, false)

                val contentView = ViewBindings.findChildViewById<TextView>(view, R.id.text) ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.text)}"
                )

                val titleView =
                    ViewBindings.findChildViewById<TextView>(view, R.id.title) ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.title)}"
                    )

                val sectionView = view as LinearLayout

                titleView.text = titleProvider.title(requireContext())
                contentView.text = section.contentProvider.title(requireContext())
                (binding.thirdView as LinearLayout).addView(sectionView)
            }
        })


        // childView is consumed twice below: once to render the controls and once as the
        // latest-value source for pairing effects.
        val childView = RxJavaInterop.toV2Flowable(slide.childViewProvider.childView).publishReplay()
        // Child view callbacks report into this subject; the two pipelines below split its items
        // into SlideAction and VoiceAction.
        val childViewStateSubject = PublishSubject.create<Any>()

        disposables.addDisposable(
            childView.observeOn(schedulers.getCache(), false, Flowable.bufferSize()).subscribeWith { childView ->
                val container = binding.firstView as LinearLayout
                childView!!
                // A new forwarder is made for each emitted child view, tying that view's callbacks
                // to childViewStateSubject.
                val stateForwarder = StateForwarder(1, childViewStateSubject, PublishSubject::class.java, "onNext", "onNext(Ljava/lang/Object;)V", 0)

                // Old controls are removed first, so only the latest child view's controls are
                // shown.
                container.removeAllViews()

                childViewsFactory

                // Any type not matched here, such as NoChildView, produces no views and leaves the
                // container empty.
                val views: List<View> = when (childView) {
                    is ChildView.InfoLabel -> {
                        val text = childView.text.title(childViewsFactory.context)
                        val view = childViewsFactory.inflater.inflate(R.layout.onboarding_info_label, container, false)
                        val textView = view as TextView
                        textView.text = text
                        listOf(textView)
                    }

                    is ChildView.ButtonView.SingleButton -> {
                        val button = childViewsFactory.createButton(
                            container = container,
                            text = childView.textProvider.title(childViewsFactory.context),
                            onClick = EnableVoiceCallback(stateForwarder, childView) as () -> Unit,
                            borderless = false,
                        )

                        listOf(button)
                    }

                    is ChildView.ButtonView.YesNoButtons -> {
                        // The enable button comes first with the standard layout; the disable
                        // button follows with the borderless layout.
                        listOf(
                            childViewsFactory.createButton(
                                container = container,
                                text = childView.enableTextProvider.title(childViewsFactory.context),
                                onClick = ConfigureVoiceCallback(stateForwarder, childView) as () -> Unit,
                                borderless = false,
                            ),
                            childViewsFactory.createButton(
                                container = container,
                                text = childView.disableTextProvider.title(childViewsFactory.context),
                                onClick = SkipCallback(stateForwarder, childView) as () -> Unit,
                                borderless = true
                            ),
                        )
                    }

                    is ChildView.ButtonView.SwitchButton -> {
                        val text = childView.textProvider.title(childViewsFactory.context)
                        val checkedListener = SwitchCheckedListener(stateForwarder, childView)
                        val view = childViewsFactory.inflater.inflate(R.layout.onboarding_switch, container, false)
                        val switchCompat = view as SwitchCompat

                        // The checked state is set before the listener is attached, so setting the
                        // initial value does not report a change.
                        switchCompat.isChecked = childView.checked
                        switchCompat.text = text
                        switchCompat.setOnCheckedChangeListener(checkedListener)
                        listOf(switchCompat)
                    }

                    else -> emptyList()
                }

                views.forEach(container::addView)
            })

        // SlideAction items are sent to the router with this slide; with LATEST, only the newest
        // pending item is kept if the consumer falls behind.
        disposables.addDisposable(childViewStateSubject.toFlowable(BackpressureStrategy.LATEST)
            .filter(FuxActionFilter)
            .map(FuxActionMapper)
            .observeOn(schedulers.getCache(), false, Flowable.bufferSize())
            .subscribeWith { fuxAction -> fuxActionRouter.emit(fuxAction!! as OnboardingAction.SlideAction, slide) })

        // VoiceAction items are passed to the slide's handler; switchMap drops a pending handler
        // result once a newer VoiceAction arrives.
        val slideActionsFlowable = childViewStateSubject.toFlowable(BackpressureStrategy.LATEST)
            .filter(SlideActionFilter)
            .map(SlideActionMapper)
            .switchMap { slideAction -> slide.slideActionHandler.handle(slideAction as OnboardingAction.VoiceAction).toSingleValue() }

        // Pairs each effect with the most recently shown child view.
        val zippedFlowable = FlowableWithLatestFrom(slideActionsFlowable, {
            // Effects that arrive before any child view has been emitted are dropped, because
            // withLatestFrom has no value to pair them with yet.
            effect: OnboardingEffect, view: Any ->
            effect to view
        }, childView)

        disposables.addDisposable(zippedFlowable
            .observeOn(schedulers.getCache(), false, Flowable.bufferSize())
            .subscribeWith { (effect, childView) ->
                when (effect) {
                    is OnboardingEffect.Idle -> fuxActionRouter.emit(OnboardingAction.SlideAction.SkipSlide.INSTANCE, slide)
                    is OnboardingEffect.OpenActivityAndCloseIfLastSlide -> {
                        // The skip is emitted before startActivity, so the router hears of the
                        // slide change before the new activity launches.
                        fuxActionRouter.emit(OnboardingAction.SlideAction.SkipSlide.INSTANCE, slide)
                        startActivity(effect.intent)
                    }
                    is OnboardingEffect.Canceled -> {
                        // This forwarder is only used to re-register the switch listener below.
                        val stateForwarder = StateForwarder(1, childViewStateSubject, PublishSubject::class.java, "onNext", "onNext(Ljava/lang/Object;)V", 0)
                        when (childView) {
                            is ChildView.ButtonView.SwitchButton -> {
                                // Reset the switch without notifying the old listener.
                                val switchCompat = childViews(binding.firstView as LinearLayout).last() as SwitchCompat
                                // The switch is taken as the container's last child, which matches
                                // the SwitchButton branch adding only that one view; last() throws
                                // on an empty container.
                                switchCompat.setOnCheckedChangeListener(null)
                                switchCompat.isChecked = false
                                // A fresh listener replaces the detached one, so later toggles are
                                // reported to childViewStateSubject again.
                                switchCompat.setOnCheckedChangeListener(SwitchCheckedListener(stateForwarder, childView))
                            }

                            is ChildView.ButtonView.SingleButton,
                            is ChildView.ButtonView.YesNoButtons,
                            is ChildView.InfoLabel,
                            is ChildView.NoChildView -> {}
                        }
                        // The effect's own action runs after any reset, whatever the child view
                        // type is.
                        effect.action(this)
                    }
                    else -> {}
                }
            })
    }

    override fun onStop() {
        super.onStop()
        // Every onStart subscription is disposed here, so each stop and start cycle rebuilds the
        // sections, child views and pipelines from scratch.
        disposables.clear()
    }

    /**
     * The filters split subject items by type, while the mappers return their input unchanged; the
     * casts to the concrete action types happen in the subscribers.
     */
    object FuxActionFilter : Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is OnboardingAction.SlideAction
        }
    }

    object FuxActionMapper : Handler2<Any, Any> {
        override fun apply(it: Any) = it
    }

    /**
     * Only VoiceAction items pass, which keeps the handler pipeline from ever seeing SlideAction
     * items.
     */
    object SlideActionFilter : Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is OnboardingAction.VoiceAction
        }
    }

    object SlideActionMapper : Handler2<Any, Any> {
        override fun apply(it: Any) = it
    }
}
