/*
 * Drives the in-call action screen: it picks a layout, wraps the mute, speaker, bluetooth, keypad
 * and call-scripts controls in CallActionButton holders, and fills a participant card and a deals
 * list. On resume it takes the current voice call from CallQueue, wires the buttons to it and
 * subscribes to the call's state stream; pause clears those subscriptions, so each resume builds
 * them again. The participant stream restarts one or two of three cursor loaders, chosen by the
 * participant URI's content type, and their callbacks write into the bound views. Audio output
 * flows both ways: call state sets the checks, and picks in AudioOutputView go back to the call.
 */
package com.selratia.base.ui.voice

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.fragment.app.FragmentActivity
import androidx.loader.content.Loader

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.selratia.base.R
import com.selratia.base.api.model.Note2
import com.selratia.base.loaders.ResettingLoader
import com.selratia.base.provider.ProviderContract
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda
import com.selratia.base.util.ModelRegistry
import com.selratia.base.util.CursorReader as FeatureFlags
import com.selratia.base.util.ScreenSizeHelper
import com.selratia.base.voice2.Callable
import com.selratia.base.widget.LinearListLayout
import com.google.common.collect.ImmutableList
import com.selratia.base.util.ResultFunction
import com.selratia.base.util.RowListFunction
import rx.subscriptions.CompositeSubscription
import app.analytics.GatheringReporter
import audio.AudioOutput
import audio.AudioOutput.LOUDSPEAKER
import audio.AudioOutput.PHONE
import audio.AudioOutput.SCO_AUDIO
import app.contacts.details.ContactInfoBarFragment
import loaders.CursorQueryLoader as ContentQueryLoader
import loaders.QueryLoader
import app.api.ComposeEmailSection as Feature
import app.cursors.IdentityCursorMapper.INSTANCE as IdentityMapper
import app.ui.main.DuringCallClickListener
import mapping.CursorMapper
import checks.Preconditions as Assertions
import account.QueryParams
import app.reactive.RxUtils
import rx.android.schedulers.AndroidSchedulers
import query.ProjectionBuilder
import query.SelectionBuilder
import app.voice.CallQueue
import app.voice.CallState

class CallActionsFragment : InjectableCallScriptFragment() {

    /**
     * Inflates the call-specific deal row and fills the parent view holder's name, subtitle and
     * indicator fields from it, so the parent adapter's binding code is reused.
     */
    class DealsAdapter(activity: FragmentActivity?) : CallerDealsFragment.DealsAdapter(activity) {
        override fun onCreateViewHolder(parent: ViewGroup) = DealViewHolder().apply {
            itemView = mInflater.inflate(R.layout.call_related_deal_item, parent, false)
            nameView = itemView?.findViewById(R.id.deal_name)
            subtitleView = itemView?.findViewById(R.id.deal_subtitle)
            indicatorView = itemView?.findViewById(R.id.type_indicator)
        }

        /**
         * Row ids come from each deal's localId rather than its position.
         */
        override fun getItemId(position: Int) = getItem(position).localId
    }

    class DealViewHolder : CallerDealsFragment.DealViewHolder()

    /**
     * The three injected collaborators are lateinit, so they must be set before onCreateView reads
     * deviceInfo and before onResume reads calls.
     */
    lateinit var interactions: GatheringReporter

    lateinit var calls: CallQueue

    lateinit var deviceInfo: ScreenSizeHelper

    /**
     * The five button holders are built in onViewCreated; a layout may lack some of these views,
     * which CallActionButton tolerates.
     */
    lateinit var speakerButton: CallActionButton

    lateinit var muteButton: CallActionButton

    lateinit var bluetoothButton: CallActionButton

    lateinit var keypadButton: CallActionButton

    lateinit var callScriptsButton: CallActionButton

    @BindView(com.selratia.base.R.id.deals_list)
    lateinit var dealsList: LinearListLayout

    @BindView(com.selratia.base.R.id.deals_section)
    lateinit var dealsSection: View

    @BindView(com.selratia.base.R.id.call_participant_card)
    lateinit var callParticipantCard: View

    @BindView(com.selratia.base.R.id.number_info)
    lateinit var numberInfo: TextView

    @BindView(com.selratia.base.R.id.participant_type_indicator)
    lateinit var participantTypeIndicator: ImageView

    @BindView(com.selratia.base.R.id.primary_info)
    lateinit var primaryInfo: TextView

    @BindView(com.selratia.base.R.id.secondary_info)
    lateinit var secondaryInfo: TextView

    @BindView(R.id.audio_outputs_view)
    lateinit var audioOutputView: AudioOutputView

    /**
     * Starts as the empty unbinder so onDestroyView can call unbind even if binding never
     * happened.
     */
    private var unbinder: Unbinder = Unbinder.EMPTY

    /**
     * Holds every state-stream subscription made in onResume; onPause clears it without ending the
     * composite, so it can be filled again.
     */
    private val subscriptions = CompositeSubscription()

    lateinit var adapter: DealsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Example: a small screen with CALL_SCRIPTS in the preset set gets fragment_call_actions;
        // a large screen, or the flag unset, gets the other layout.
        val layout = if (!deviceInfo.isLargeScreen && FeatureFlags.isInPresetSet(Feature.CALL_SCRIPTS)) {
            R.layout.fragment_call_actions
        } else {
            R.layout.fragment_call_actions_large_or_no_call_scripts
        }
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come before the loaders and subscriptions run, since all of them write into
        // the @BindView fields.
        unbinder = ButterKnife.bind(this, view)
        muteButton = CallActionButton(view, R.id.call_action_mute_container, R.id.call_action_mute)
        speakerButton = CallActionButton(view, R.id.call_action_speaker_container, R.id.call_action_speaker)
        bluetoothButton = CallActionButton(view, R.id.call_action_bluetooth_container, R.id.call_action_bluetooth)
        keypadButton = CallActionButton(view, R.id.ic_call_screen_keypad_container, R.id.call_action_keypad)
        callScriptsButton = CallActionButton(view, R.id.ic_call_screen_scripts_container, R.id.call_action_scripts)

        // The adapter is created per view, so the deals loader's setItems goes to the list
        // currently on screen.
        adapter = DealsAdapter(activity)
        dealsList.setAdapter(adapter)
        dealsList.setOnItemClickListener(CallActionsItemClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
    }

    override fun onPause() {
        super.onPause()
        // Clearing here is paired with onResume, which subscribes again; without it each resume
        // would add a second set of observers.
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        val voiceCallOptional = calls.voiceCallOptional
        // With no active call, nothing is wired: the buttons keep whatever listeners they already
        // have and no views are updated.
        if (!voiceCallOptional.isPresent) {
            return
        }
        val voiceCall = voiceCallOptional.get()

        // Click actions are replaced on every resume so each handler holds the voice call that is
        // current at that moment.
        muteButton.setClickAction(MuteToggleHandler(this, voiceCall))
        speakerButton.setClickAction(SpeakerToggleHandler(this, voiceCall))
        bluetoothButton.setClickAction(BluetoothToggleHandler(this, voiceCall))
        // Both actions are cast to the plain (View) -> Unit type that setClickAction takes.
        keypadButton.setClickAction(ContactEditLambda(9, this) as (View) -> Unit)
        callScriptsButton.setClickAction(OpenCallScriptsAction(this) as (View) -> Unit)
        val stateSubject = voiceCall.stateSubject
        // distinct() drops any callable already seen on this subscription, not just repeats in a
        // row, and share() lets the single subscriber here share one upstream subscription.
        RxUtils.addSubscription(subscriptions,
                stateSubject
                        .map(CallableExtractor)
                        .distinct()
                        .share()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { callable ->
                            callable?.participantUri.let { participantUri ->
                                if (participantUri != null) {
                                    // This ACTION_VIEW intent on the participant URI is what the
                                    // card opens; the page intents below are copies of it with an
                                    // extra attached.
                                    val parentActivityIntent = Intent(Intent.ACTION_VIEW, participantUri)
                                    val arguments = Bundle()
                                    arguments.putParcelable("PARTICIPANT_URI", participantUri)
                                    // The provider's MIME type for the URI chooses the branch:
                                    // leads load the lead header, contacts load both the contact
                                    // row and its active deals.
                                    val contentType = requireActivity().contentResolver.getType(participantUri)
                                    // Intent opened from the deals list; the card opens the participant itself
                                    val pageIntent = when (contentType) {
                                        "vnd.android.cursor.item/vnd.pipejump.leads" -> {
                                            leadLoader.restartLoader(this, arguments, leadLoader)
                                            Intent(parentActivityIntent).putExtra("EXTRA_PAGE_INTENT", ProviderContract.uriFor(participantUri, Note2::class.java))
                                        }
                                        "vnd.android.cursor.item/vnd.pipejump.contacts" -> {
                                            contactLoader.restartLoader(this, arguments, contactLoader)
                                            dealsLoader.restartLoader(this, arguments, dealsLoader)
                                            Intent(parentActivityIntent).putExtra("EXTRA_PAGE_INTENT", ProviderContract.ContactUris.contactUri(participantUri))
                                        }
                                        else -> {
                                            // Any other content type, including a null type,
                                            // closes the hosting activity and skips the view
                                            // updates below.
                                            requireActivity().finish()
                                            return@subscribe
                                        }
                                    }

                                    // The number line is filled straight from the callable, while
                                    // the name and subtitle arrive later from the loaders.
                                    numberInfo.text = callable?.phoneNumber

                                    // Both listeners are replaced each time a new callable
                                    // arrives, so they always point at the latest participant.
                                    dealsList.setOnClickListener(DuringCallClickListener(this, pageIntent))
                                    callParticipantCard.setOnClickListener(DuringCallClickListener(this, parentActivityIntent))
                                    callParticipantCard.isClickable = true
                                } else {
                                    // A null participant URI means no loader runs: the card shows
                                    // the unknown-number icon and text, falls back to the string
                                    // resource when the number is also null, and hides deals.
                                    participantTypeIndicator.setImageResource(com.selratia.base.R.drawable.ic_material_unknown_call_inverse)
                                    primaryInfo.setText(com.selratia.base.R.string.unknown_number)
                                    secondaryInfo.text = callable?.phoneNumber ?: requireContext().getString(com.selratia.base.R.string.unknown_number)
                                    dealsSection.visibility = View.GONE

                                    callParticipantCard.isClickable = false
                                }
                            }
                        }
        )

        // Once the call is ending, all action buttons get disabled
        RxUtils.addSubscription(subscriptions,
                stateSubject
                        .map(CallStateExtractor)
                        .filter(IsDisconnectingMapper)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Each button is checked with hasViews first, because the chosen
                            // layout may not contain it and getButton would then return null.
                            val buttons = listOf(muteButton, speakerButton, bluetoothButton, keypadButton, callScriptsButton)

                            for (button in buttons) {
                                if (button.hasViews()) {
                                    button.getButton()!!.isEnabled = false
                                }
                            }
                        }
        )
        // distinctUntilChanged skips repeated equal sets, so the visibility reset below only runs
        // when the available outputs change.
        RxUtils.addSubscription(subscriptions,
                stateSubject
                        .map(AudioOutputsExtractor)
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Everything is hidden first, and the when block then shows only what
                            // the set allows; for example {PHONE, SCO_AUDIO} shows only the
                            // bluetooth button, and all three outputs show the combined selector
                            // instead of either button.
                            speakerButton.setVisible(false)
                            bluetoothButton.setVisible(false)
                            audioOutputView.visibility = View.GONE
                            // Sets are compared by equality, so order does not matter; any other
                            // set, including null or one without PHONE, throws
                            // IllegalStateException on the main thread.
                            when (it) {
                                setOf(PHONE) -> {
                                }
                                setOf(PHONE, LOUDSPEAKER) -> speakerButton.setVisible(true)
                                setOf(PHONE, SCO_AUDIO) -> bluetoothButton.setVisible(true)
                                setOf(PHONE, LOUDSPEAKER, SCO_AUDIO) -> {
                                    audioOutputView.visibility = View.VISIBLE
                                }
                                else -> error("Unsupported AudioOutputs set$it")
                            }
                        }
        )
        RxUtils.addSubscription(subscriptions,
                stateSubject.observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Runs on every state emission with no de-duplication, keeping the
                            // toggles and the selector in step with the call's current output.
                            speakerButton.setChecked(it.audioOutput == LOUDSPEAKER)
                            bluetoothButton.setChecked(it.audioOutput == SCO_AUDIO)
                            audioOutputView.setCurrentAudioOutput(it.audioOutput)
                            // The selector receives the available outputs as a list copy of the
                            // state's set.
                            audioOutputView.setAvailableOutput(it.availableOutputs.toList())
                        }
        )

        // Selector picks go back to the call, which then emits a new state that the subscription
        // above reflects in the toggles.
        RxUtils.addSubscription(subscriptions, audioOutputView.audioOutputSelection.subscribe { audioOutput ->
            voiceCall.changeAudioOutput(audioOutput)
        })
    }

    /**
     * Wraps a container and a button found by id under rootView; all calls except setChecked and
     * getButton do nothing when either view is missing.
     */
    class CallActionButton(rootView: View, containerId: Int, buttonId: Int) {

        val container: LinearLayout? = rootView.findViewById(containerId)
        private val button: View? = rootView.findViewById(buttonId)
        /**
         * True only when both views were found; computed once at construction, so later layout
         * changes are not seen.
         */
        private val hasViews = button != null && container != null
        /**
         * A missing button is not a ToggleButton, so isToggle is false for it.
         */
        val isToggle = button is ToggleButton

        /**
         * Tapping the container flips a toggle button until setClickAction replaces that listener,
         * since a view keeps only one click listener.
         */
        init {
            if (hasViews && isToggle) {
                container!!.setOnClickListener {
                    (button as ToggleButton).toggle()
                }
            }
        }

        fun setClickAction(l: (View) -> (Unit)) {
            if (hasViews) {
                // The action is wrapped in VoiceOutcomeClickListener together with this holder, so
                // the container does not call it directly.
                container!!.setOnClickListener(VoiceOutcomeClickListener(this, l))
            }
        }

        fun setVisible(visible: Boolean) {
            if (hasViews) {
                container!!.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }

        fun getButton(): View? {
            return button
        }

        fun setChecked(checked: Boolean) {
            // Precondition: the button must be a ToggleButton; otherwise checkState fails before
            // the cast is reached.
            Assertions.checkState(isToggle, "Can't set Checked state on non toggle button")
            (button as ToggleButton).isChecked = checked
        }

        fun hasViews(): Boolean {
            return hasViews
        }
    }

    /**
     * Reads one contact row for the participant and fills the card; each of the three loaders is
     * constructed with its own number (0, 1, 2).
     */
    private val contactLoader = object : ResettingLoader<Cursor>(0) {
        override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
            if (data.moveToFirst()) {
                // An is_organisation value of 1 selects the building icon; any other value selects
                // the contact icon.
                val isOrgCursor = data.getInt(data.getColumnIndex("is_organisation")) == 1
                participantTypeIndicator.setImageResource(if (isOrgCursor) R.drawable.ic_material_building_inverse else R.drawable.ic_material_contacts_inverse)
                primaryInfo.text = data.getString(data.getColumnIndex("name"))
                secondaryInfo.text = ContactInfoBarFragment.buildSubtitle(activity, data)
                // The subtitle line is hidden when buildSubtitle produced empty text, so the card
                // does not keep a blank row.
                secondaryInfo.visibility = if (TextUtils.isEmpty(secondaryInfo.text)) View.GONE else View.VISIBLE
            }
        }

        override fun createLoader(context: Context, args: Bundle): Loader<Cursor> {
            val participantUri = args.getParcelable<Uri>("PARTICIPANT_URI")
            val uri = ProviderContract.ContactUris.CONTENT_URI
            val selection = SelectionBuilder()
            val projection = ProjectionBuilder()
            // Two conditions are added to the selection: deleted_flag must be 0 and _id must equal
            // the id taken from the participant URI.
            selection.where("deleted_flag=?", 0)
            selection.where("_id=?", ProviderContract.ContactUris.contactId(participantUri))
            val queryParams = QueryParams(uri, projection.build(), selection.selection(), selection.selectionArgs(), null, 9)
            return ContentQueryLoader(this@CallActionsFragment.context, queryParams, ImmutableList.copyOf(ArrayList()), ResultFunction(IdentityMapper))
        }
    }

    /**
     * Loads the lead's header and subheader from the participant URI itself, with no selection.
     */
    private val leadLoader = object : ResettingLoader<Cursor>(1) {
        override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
            // The lead icon is set even when the cursor has no rows; the text and the deals
            // section are only touched when a first row exists.
            participantTypeIndicator.setImageResource(R.drawable.ic_material_leads_inverse)
            if (data.moveToFirst()) {
                primaryInfo.text = data.getString(data.getColumnIndex("header"))
                secondaryInfo.text = data.getString(data.getColumnIndex("subheader"))
                secondaryInfo.visibility = if (TextUtils.isEmpty(secondaryInfo.text)) View.GONE else View.VISIBLE

                dealsSection.visibility = View.GONE
            }
        }

        override fun createLoader(context: Context, args: Bundle): Loader<Cursor> {
            // The participant URI is required here; it is extended with the query parameter
            // subheader=1 before querying.
            val uri = args.getParcelable<Uri>("PARTICIPANT_URI")!!.buildUpon()
                    .appendQueryParameter("subheader", 1.toString())
                    .build()
            val selection = SelectionBuilder()
            val projection = ProjectionBuilder()
            val projectionDetails = QueryParams(uri, projection.build(), selection.selection(), selection.selectionArgs(), null, 9)
            return ContentQueryLoader(context, projectionDetails,
                    ImmutableList.copyOf(ArrayList()),
                    ResultFunction(IdentityMapper)
            )
        }
    }

    /**
     * Loads the participant contact's active deals as DealEntity objects and shows or hides the
     * deals section by the result.
     */
    private val dealsLoader = object : ResettingLoader<List<DealEntity>>(2) {
        override fun createLoader(context: Context, args: Bundle): Loader<List<DealEntity>> {
            // Builds the contact URI for the participant and appends the path segment active to
            // it.
            val contactUriWithQueryCondition = Uri.withAppendedPath(ProviderContract.ContactUris.contactUri(args.getParcelable<Uri>("PARTICIPANT_URI")), "active")
            val selection = SelectionBuilder()
            val projection = ProjectionBuilder()

            val details = QueryParams(contactUriWithQueryCondition, projection.build(), selection.selection(), selection.selectionArgs(), null, 9)

            val microOrm = ModelRegistry.adapters
            // Each cursor row is mapped to a DealEntity using the adapters from ModelRegistry, and
            // RowListFunction collects them into a list.
            val mapper = CursorMapper(microOrm, DealEntity::class.java)
            return QueryLoader(
                    details,
                    ImmutableList.copyOf(ArrayList()),
                    RowListFunction(mapper)
            )
                    .toLoader(context)
        }

        override fun onLoadFinished(loader: Loader<List<DealEntity>>, data: List<DealEntity>?) {
            // Both a null result and an empty list hide the section; the adapter keeps its
            // previous items in that case.
            if (data.isNullOrEmpty()) {
                dealsSection.visibility = View.GONE
            } else {
                dealsSection.visibility = View.VISIBLE
                adapter.setItems(data)
            }
        }
    }

    /**
     * Plain function objects used in map calls on the state stream; each reads one field from
     * CallState.
     */
    private object CallableExtractor : (CallState) -> Callable? {
        override fun invoke(state: CallState): Callable? = state.callable
    }

    private object AudioOutputsExtractor : (CallState) -> Set<AudioOutput>? {
        override fun invoke(state: CallState): Set<AudioOutput>? = state.availableOutputs
    }

    private object CallStateExtractor : (CallState) -> CallState.State? {
        override fun invoke(state: CallState): CallState.State? = state.state
    }

    /**
     * True for DISCONNECTING and DISCONNECTED only; a null state yields false, so no buttons are
     * disabled for it.
     */
    private object IsDisconnectingMapper : (CallState.State?) -> Boolean {
        override fun invoke(state: CallState.State?): Boolean {
            return state == CallState.State.DISCONNECTING || state == CallState.State.DISCONNECTED
        }
    }
}
