/*
 * Works out which overlay to show for one phone number and schedules it, or stops the service when
 * there is nothing to show. The number is looked up through the service's MatchedEntityLookup. A
 * match becomes a MatchedEntityOverlay with a deals summary line and an icon chosen by entity
 * type. When a VoIP call is present, the warning flag is set, or EmptyOverlay is used if there was
 * no match. A resulting model is shown through an OverlayAction run as a Completable on the cache
 * scheduler. With no match and no VoIP call, the service stops itself. Every service field read
 * here must already have been set by onCreate.
 */
package com.selratia.base.voice.call_overlay;

import android.content.res.Resources;

import actions.OverlayAction;
import app.welrorel.MatchedEntityLookup;
import app.welrorel.VoiceCallsHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.util.CurrencyFormats;

import kotlin.jvm.functions.Function0;

import java.text.NumberFormat;

import kotlin.NoWhenBranchMatchedException;

import io.reactivex.Completable;

import kotlin.Unit;

import io.reactivex.internal.operators.completable.CompletableFromAction;

public final class OverlayUpdate extends Lambda implements Function0 {

    public final GsmCallOverlayService capturedService;
    public final String capturedNumber;

    public OverlayUpdate(GsmCallOverlayService capturedService, String capturedNumber) {
        super(0);
        this.capturedService = capturedService;
        this.capturedNumber = capturedNumber;
    }

    @Override
    public final Object invoke() {
        GsmCallOverlayService service = this.capturedService;
        String number = this.capturedNumber;
        GsmCallOverlayService.OverlayModel overlayModel = null;
        Unit shown = null;

        final MatchedEntityLookup dataFetcher = service.gsmCallOverlayDataFetcher;
        if (dataFetcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gsmCallOverlayDataFetcher");
            throw null;
        }
        // A null result is treated as no match, which leaves overlayModel null unless a VoIP call
        // is present.
        final MatchedEntityLookup.MatchedEntityInfo matchedEntityInfo = dataFetcher.findMatchedEntity(number);

        GsmCallOverlayService.OverlayModel.MatchedEntityOverlay matchedEntityOverlay = null;

        if (service.adapter != null) {
            OverlayAdapter adapter = service.adapter;
            if (matchedEntityInfo != null) {
                final String string;
                MatchedEntityLookup.RelatedDealsInfo relatedDealsInfo = matchedEntityInfo.relatedDealsInfo;
                // The deals info becomes the additional line. Unavailable deals give null. No
                // deals gives a fixed string. A single deal gives its name and formatted amount,
                // plus the stage name when inactive. Multiple deals give a count, or for active
                // deals a count and a total. Any other subtype throws
                // NoWhenBranchMatchedException.
                if (Intrinsics.areEqual(relatedDealsInfo, MatchedEntityLookup.RelatedDealsInfo.DealsUnavailable.INSTANCE)) {
                    string = null;
                } else if (Intrinsics.areEqual(relatedDealsInfo, MatchedEntityLookup.RelatedDealsInfo.NoDeals.INSTANCE)) {
                    string = adapter.resources.getString(R.string.contact_info_overlay_no_deals);
                } else if (relatedDealsInfo instanceof MatchedEntityLookup.RelatedDealsInfo.SingleInactiveDeal) {
                     MatchedEntityLookup.RelatedDealsInfo.SingleInactiveDeal inactiveDeal = (MatchedEntityLookup.RelatedDealsInfo.SingleInactiveDeal) relatedDealsInfo;
                     // The amount is formatted with the NumberFormat for the deal's own currency
                     // ISO code, so two deals in different currencies are each shown in their own
                     // currency.
                     string = adapter.resources.getString(R.string.contact_info_overlay_one_inactive_deal, inactiveDeal.name, ((NumberFormat) CurrencyFormats.currencyFormat(inactiveDeal.currencyIso).formatter).format(inactiveDeal.scope), inactiveDeal.stageName);
                } else if (relatedDealsInfo instanceof MatchedEntityLookup.RelatedDealsInfo.MultipleInactiveDeals) {
                    string = adapter.resources.getString(R.string.contact_info_overlay_many_inactive_deals, Integer.valueOf(((MatchedEntityLookup.RelatedDealsInfo.MultipleInactiveDeals) relatedDealsInfo).count));
                } else if (relatedDealsInfo instanceof MatchedEntityLookup.RelatedDealsInfo.SingleActiveDeal) {
                    MatchedEntityLookup.RelatedDealsInfo.SingleActiveDeal activeDeal = (MatchedEntityLookup.RelatedDealsInfo.SingleActiveDeal) relatedDealsInfo;
                    string = adapter.resources.getString(R.string.contact_info_overlay_one_active_deal, activeDeal.name, ((NumberFormat) CurrencyFormats.currencyFormat(activeDeal.currencyIso).formatter).format(activeDeal.scope));
                } else {
                    if (!(relatedDealsInfo instanceof MatchedEntityLookup.RelatedDealsInfo.MultipleActiveDeals)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // The summary's deal count and total value are passed to the string resource
                    // as they are, with no currency formatting here.
                    string = adapter.resources.getString(R.string.contact_info_overlay_many_active_deals, ((MatchedEntityLookup.RelatedDealsInfo.MultipleActiveDeals) relatedDealsInfo).summary.dealsCount, ((MatchedEntityLookup.RelatedDealsInfo.MultipleActiveDeals) relatedDealsInfo).summary.totalValue);
                }

                final EntityType entityType = matchedEntityInfo.entityType;
                final int drawable;
                // The switch map turns the entity type ordinal into a case number. Case 1 uses the
                // leads icon and case 2 the contacts icon. Any other type throws
                // IllegalArgumentException naming the type.
                switch (OverlayAdapter.WhenMappings.$SwitchMap$com$selratia$base$api$model$EntityType[entityType.ordinal()]) {
                    case 1:
                        drawable = R.drawable.ic_material_leads_inverse;
                        break;
                    case 2:
                        drawable = R.drawable.ic_material_contacts_inverse;
                        break;
                    default:
                        throw new IllegalArgumentException(new StringBuilder().append(entityType).append(" is not supported").toString());
                }

                // The warning flag starts false and is changed only by the VoIP check below.
                matchedEntityOverlay = new GsmCallOverlayService.OverlayModel.MatchedEntityOverlay(matchedEntityInfo.header, matchedEntityInfo.subHeader, drawable, false, string);

                overlayModel = matchedEntityOverlay;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        final VoiceCallsHolder voipWarningHandler = service.voipWarningHandler;
        if (voipWarningHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voipWarningHandler");
            throw null;
        }
        // With a VoIP call present, a match is copied with voipWarningPresent set to true. No
        // match gives EmptyOverlay, so an overlay is still shown.
        if (voipWarningHandler.voiceCalls.voiceCallOptional.isPresent()) {
            if (matchedEntityOverlay != null) {
                String primaryInfo = matchedEntityOverlay.primaryInfo;
                String secondaryInfo = matchedEntityOverlay.secondaryInfo;
                String additionalInfo = matchedEntityOverlay.additionalInfo;

                Intrinsics.checkNotNullParameter(primaryInfo, "primaryInfo");

                final int iconRes = matchedEntityOverlay.iconRes;
                overlayModel = new GsmCallOverlayService.OverlayModel.MatchedEntityOverlay(primaryInfo, secondaryInfo, iconRes, true, additionalInfo);
            } else {
                overlayModel = GsmCallOverlayService.OverlayModel.EmptyOverlay.INSTANCE;
            }
        }

        if (overlayModel != null) {
            OverlayAction showOverlay = new OverlayAction(0, service, overlayModel);
            // CompletableFromAction runs OverlayAction only when subscribed, and subscribeOn makes
            // that happen on the cache scheduler rather than the calling thread.
            Completable completable = new CompletableFromAction(showOverlay);

            final DataSourceProvider rx2Schedulers = service.schedulers;
            if (rx2Schedulers == null) {
                Intrinsics.throwUninitializedPropertyAccessException("schedulers");
                throw null;
            }
            RxUtils.subscribeCompletable(completable.subscribeOn(rx2Schedulers.getCache()));

            shown = Unit.INSTANCE;
        }

        // shown stays null only when overlayModel is null, that is, no match and no VoIP call. In
        // that case the service stops itself instead of staying in the foreground.
        if (shown == null) {
            service.stopSelf();
        }
        return Unit.INSTANCE;
    }
}
