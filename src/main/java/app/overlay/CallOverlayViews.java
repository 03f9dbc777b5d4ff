/*
 * Inflates the call overlay layout and fills it from an overlay model. An empty model hides the
 * entity info block. A matched-entity model shows that block with primary, secondary and deals
 * text plus a type icon. Both kinds then decide whether the VoIP warning row is shown.
 */
package app.overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.voice.call_overlay.GsmCallOverlayService;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import util.Extensions;

public final class CallOverlayViews {
    public static View createOverlayView(Context context, GsmCallOverlayService.OverlayModel overlayModel) {
        // Inflated with no parent, so the root gets no parent layout params until a caller such as
        // OverlayWindowController adds it to a window.
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialer_overlay, null);
        if (overlayModel instanceof GsmCallOverlayService.OverlayModel.EmptyOverlay) {
            View infoContainer = view.findViewById(R.id.entity_info_container);
            Intrinsics.checkNotNullExpressionValue(infoContainer, "findViewById(...)");
            infoContainer.setVisibility(View.GONE);
        } else if (overlayModel instanceof GsmCallOverlayService.OverlayModel.MatchedEntityOverlay) {
            View infoContainer = view.findViewById(R.id.entity_info_container);
            Intrinsics.checkNotNullExpressionValue(infoContainer, "findViewById(...)");
            infoContainer.setVisibility(View.VISIBLE);
            GsmCallOverlayService.OverlayModel.MatchedEntityOverlay matchedEntityOverlay = (GsmCallOverlayService.OverlayModel.MatchedEntityOverlay) overlayModel;
            // The primary text is set directly, while the secondary and deals text go through
            // Extensions.setOptionalText.
            View primaryInfoView = view.findViewById(R.id.overlay_caller_primary_info);
            Intrinsics.checkNotNull(primaryInfoView);
            ((TextView) primaryInfoView).setText(matchedEntityOverlay.primaryInfo);
            View secondaryInfoView = view.findViewById(R.id.overlay_caller_secondary_info);
            Intrinsics.checkNotNullExpressionValue(secondaryInfoView, "findViewById(...)");
            Extensions.setOptionalText((TextView) secondaryInfoView, matchedEntityOverlay.secondaryInfo);
            View dealsInfoView = view.findViewById(R.id.overlay_caller_deals_info);
            Intrinsics.checkNotNullExpressionValue(dealsInfoView, "findViewById(...)");
            Extensions.setOptionalText((TextView) dealsInfoView, matchedEntityOverlay.additionalInfo);
            ((ImageView) view.findViewById(R.id.overlay_caller_type_indicator)).setImageResource(matchedEntityOverlay.iconRes);
        }
        // Starts true so an EmptyOverlay shows the warning; a matched model overrides it with its
        // own voipWarningPresent flag.
        boolean showVoipWarning = true;
        if (overlayModel instanceof GsmCallOverlayService.OverlayModel.MatchedEntityOverlay) {
            showVoipWarning = ((GsmCallOverlayService.OverlayModel.MatchedEntityOverlay) overlayModel).voipWarningPresent;
        } else if (!overlayModel.equals(GsmCallOverlayService.OverlayModel.EmptyOverlay.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
        }
        if (showVoipWarning) {
            View voipWarningView = view.findViewById(R.id.voip_call_warning);
            voipWarningView.setVisibility(View.VISIBLE);
            voipWarningView.setSelected(true);
        }
        Intrinsics.checkNotNull(view);
        return view;
    }
}
