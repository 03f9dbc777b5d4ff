/*
 * Builds the Slide for a given identifier, choosing the texts, image, skip button, child view
 * provider and action handler for each one. Plain informational slides use the four-argument Slide
 * constructor, and the voice and call-log slides plug in their injected providers and handlers.
 * INVITED_MORE gets a single get-started button, and both maps identifiers build a consent-driven
 * slide. The five collaborators come in at construction and are shared by every slide this factory
 * builds.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.selratia.base.R;
import com.selratia.base.ui.onboarding.SlideIdentifier;
import com.selratia.base.ui.things.lead.conversion.PipelineSectionMapper;
import com.selratia.base.ui.voice.CallActionsFunction;
import com.selratia.base.util.SessionPreferences;

import app.ui.bindings.CallbackDispatcher;
import kotlin.NoWhenBranchMatchedException;
import app.perf.log.Preconditions;

public final class SlideFactory {
    /**
     * Child view provider for the INVITED_VOICE slide.
     */
    public final VoiceStateProvider voiceSettings;
    /**
     * Action handler for the INVITED_VOICE slide.
     */
    public final VoicePermissionActionHandler voiceActions;
    /**
     * Child view provider for the INVITED_CALL_LOGS slide.
     */
    public final CallLoggingStateLoader childViewProvider;
    /**
     * Action handler for the INVITED_CALL_LOGS slide.
     */
    public final CallLoggingEffectHandler slideActionHandler;
    /**
     * Maps context used by both maps identifiers for the admin check, the consent stream, the
     * section mapper and the privacy-policy handler.
     */
    public final MapsSlideContext callLogsSettings;

    public SlideFactory(VoiceStateProvider voiceStateProvider, VoicePermissionActionHandler voicePermissionActionHandler, CallLoggingStateLoader callLoggingStateLoader, CallLoggingEffectHandler callLoggingEffectHandler, MapsSlideContext mapsSlideContext) {
        this.voiceSettings = voiceStateProvider;
        this.voiceActions = voicePermissionActionHandler;
        this.childViewProvider = callLoggingStateLoader;
        this.slideActionHandler = callLoggingEffectHandler;
        this.callLogsSettings = mapsSlideContext;
    }

    public final Slide createSlide(SlideIdentifier identifier) {
        Slide slide;
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        switch (identifier) {
            case INVITED_WELCOME:
                // The title here is a Preconditions instance used as a TitleProvider, not a
                // StringResource as on the other slides.
                Preconditions welcomeTitleProvider = new Preconditions();
                StringResource welcomeText = new StringResource(R.string.welcome_s1_text);
                slide = new Slide(identifier, welcomeTitleProvider, welcomeText, R.drawable.ic_simpler_way_to_sell);
                break;
            case INVITED_VOICE:
                StringResource voiceTitle = new StringResource(R.string.fux_voice_title);
                StringResource voiceDescription = new StringResource(R.string.fux_voice_service_description_v2);
                io.reactivex.Flowable voiceSections = io.reactivex.Flowable.just(CollectionsKt.listOf(new SlideSection(voiceTitle, voiceDescription)));
                VoiceStateProvider voiceStateProvider = this.voiceSettings;
                VoicePermissionActionHandler voicePermissionActionHandler = this.voiceActions;
                // Skip stays shown; the injected voice state supplies the child view and the voice
                // permission handler receives its actions.
                slide = new Slide(identifier, voiceSections, R.drawable.ic_voice_onboarding, true, voiceStateProvider, voicePermissionActionHandler);
                break;
            case INVITED_GEOLOCATION:
                StringResource geolocationTitle = new StringResource(R.string.welcome_s2_title);
                StringResource geolocationText = new StringResource(R.string.welcome_s2_text);
                slide = new Slide(identifier, geolocationTitle, geolocationText, R.drawable.ic_geolocation);
                break;
            case INVITED_EMAIL:
                StringResource emailTitle = new StringResource(R.string.welcome_s3_title);
                StringResource emailText = new StringResource(R.string.welcome_s3_text);
                slide = new Slide(identifier, emailTitle, emailText, R.drawable.ic_integrated_email);
                break;
            case INVITED_CALL_LOGS:
                StringResource callLogsTitle = new StringResource(R.string.welcome_s4_title);
                StringResource callLogsText = new StringResource(R.string.welcome_s4_text);
                io.reactivex.Flowable callLogsSections = io.reactivex.Flowable.just(CollectionsKt.listOf(new SlideSection(callLogsTitle, callLogsText)));
                CallLoggingStateLoader callLoggingStateLoader = this.childViewProvider;
                CallLoggingEffectHandler callLoggingEffectHandler = this.slideActionHandler;
                // Same shape as the voice slide, with the call-logging loader and effect handler
                // plugged in.
                slide = new Slide(identifier, callLogsSections, R.drawable.ic_call_logs, true, callLoggingStateLoader, callLoggingEffectHandler);
                break;
            case INVITED_MORE:
                StringResource moreTitle = new StringResource(R.string.welcome_s5_title);
                StringResource moreText = new StringResource(R.string.welcome_s5_text);
                StringResource getStartedText = new StringResource(R.string.fux_get_started);
                OnboardingAction.SlideAction.DoneSlide doneSlide = OnboardingAction.SlideAction.DoneSlide.INSTANCE;
                ChildView.ButtonView.SingleButton singleButton = new ChildView.ButtonView.SingleButton(getStartedText, doneSlide);
                // Skip is hidden here. The child view is a fixed single button whose DoneSlide
                // action SlideMapper turns into a Finished event.
                slide = new Slide(identifier, moreTitle, moreText, R.drawable.ic_much_more, false, new MultiCallback(singleButton));
                break;
            case INVITED_GOOGLE_MAPS:
            case REMIND_GOOGLE_MAPS:
                MapsSlideContext mapsSlideContext = this.callLogsSettings;
                SessionPreferences sessionPreferences = mapsSlideContext.accountPreferences;
                // getClass() is only a null check. The role read here fixes the section function
                // for this slide, while the child view re-reads it whenever
                // MultiCallback.getChildView runs.
                sessionPreferences.getClass();
                boolean isAdmin = SessionPreferences.isCurrentUserAdmin();
                // Binds either adminSections or userSections on mapsSlideContext as the function
                // the section mapper calls, depending on the role.
                CallActionsFunction callActionsFunction = isAdmin
                        ? new CallActionsFunction(1, mapsSlideContext, MapsSlideContext.class, "adminSections", "adminSections(Lcom/selratia/base/maps/consent/MapsConsentState;)I", 0, 4)
                        : new CallActionsFunction(1, mapsSlideContext, MapsSlideContext.class, "userSections", "userSections(Lcom/selratia/base/maps/consent/MapsConsentState;)I", 0, 5);
                io.reactivex.Flowable flowable = mapsSlideContext.preferences.observeConsent();
                PipelineSectionMapper sectionMapper = new PipelineSectionMapper(mapsSlideContext, isAdmin, callActionsFunction);
                // Each consent emission goes through PipelineSectionMapper with the role and
                // chosen function, and SlideMapper mode 0 then needs its result as a pair of
                // resource ids.
                io.reactivex.Flowable mappedFlowable = flowable.map(new CallbackDispatcher(11, sectionMapper));
                SlideMapper slideMapper = SlideMapper.instance;
                // Mode 0 turns each (title id, text id) pair into a one-section list, so the slide
                // text follows the consent state.
                io.reactivex.Flowable sections = mappedFlowable.map(new CallbackDispatcher(12, slideMapper));
                // Kind 0 child views: admins see consent buttons, other users nothing.
                MultiCallback multiCallback = new MultiCallback(0, mapsSlideContext);
                PrivacyPolicyActionHandler privacyPolicyActionHandler = new PrivacyPolicyActionHandler(mapsSlideContext);
                // Skip is passed false, but defaults bit 8 turns it on; bit 32 is clear, so the
                // privacy-policy handler is kept.
                slide = new Slide(identifier, sections, R.drawable.ic_geolocation, false, multiCallback, privacyPolicyActionHandler, 8);
                break;
            default:
                // Any identifier without a case throws, so a new SlideIdentifier constant needs a
                // case here.
                throw new NoWhenBranchMatchedException();
        }
        return slide;
    }
}
