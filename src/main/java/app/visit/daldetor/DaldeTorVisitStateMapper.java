/*
 * Turns a visit screen's model state into the view state the screen renders. Loading and deleted
 * states map to fixed view states. A loaded state becomes a formatted date header, up to five
 * optional rows (owner, related entity, location check, outcome and note), and edit and delete
 * flags taken from its permissions. The Context supplies strings and colours, and the
 * CompanyRelations formatter renders note markdown. dimAfterBullet is the shared helper that greys
 * the detail after a bullet in the unverified-location messages.
 */
package app.visit.daldetor;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import app.helpers.ArrayUtils;
import kotlin.jvm.internal.Intrinsics;
import notification.CompanyRelations;
import kotlin.text.StringsKt;
import app.timeformat.FormatterFactory;

import com.selratia.base.R;
import com.selratia.base.ui.mentions.UserData;
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp;
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp.Model.ModelState;
import com.selratia.base.util.CursorHelpers;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import mentions.MentionData;

import visit.daldetor.VisitGeoView;
import visit.daldetor.VisitGeoView.VisitGeoDataItem;
import visit.daldetor.VisitGeoView.VisitGeoState;

public final class DaldeTorVisitStateMapper implements ViewStateMapper {

    /**
     * Supplies every string resource and colour, plus the resources handed to the date formatter.
     */
    public final Context context;
    public final CompanyRelations formatter;

    public DaldeTorVisitStateMapper(Context context, CompanyRelations noteFormatter) {
        this.context = context;
        this.formatter = noteFormatter;
    }

    @Override
    public VisitGeoView.VisitGeoState mapState(DaldeTorVisitMvp.Model.ModelState modelState) {
        VisitGeoView.VisitGeoState result;
        Intrinsics.checkNotNullParameter(modelState, "modelState");
        // Loading and VisitDeleted are matched by equals against their single instances; any state
        // that is neither and is not MilaTroDataLoaded throws NoWhenBranchMatchedException.
        if (modelState.equals(ModelState.Loading.INSTANCE)) {
            result = VisitGeoState.VisitGeoLoadingState.INSTANCE;
        } else if (modelState.equals(ModelState.VisitDeleted.INSTANCE)) {
            // A new close state is built on each call, unlike the shared loading instance.
            result = new VisitGeoView.VisitGeoState.VisitGeoCloseState();
        } else if (modelState instanceof ModelState.MilaTroDataLoaded) {
            ModelState.MilaTroDataLoaded loadedState = (ModelState.MilaTroDataLoaded) modelState;
            // The header text is the visitedAt instant formatted by the dateTimeAlt formatter with
            // the context's resources.
            String visitHeaderText = FormatterFactory.dateTimeAlt().format(loadedState.getVisitedAt().toInstant(), context.getResources());
            Intrinsics.checkNotNull(visitHeaderText);
            VisitGeoView.VisitHeader header = new VisitGeoView.VisitHeader(visitHeaderText);
            VisitGeoDataItem.VisitGeoAvatarItem userItem = null;
            // The owner row appears only when the state has a user, showing the name and avatar
            // URL under the visit_owner label.
            if (loadedState.getUser() != null) {
                userItem = new VisitGeoDataItem.VisitGeoAvatarItem(loadedState.getUser().getName(), loadedState.getUser().getAvatarUrl(), context.getString(R.string.visit_owner));
            }

            VisitGeoDataItem.VisitGeoStandardItem entityItem = null;
            if (loadedState.getRelatedEntityInfo() != null) {
                if (loadedState.getRelatedEntityInfo() instanceof ModelState.MilaTroDataLoaded.RelatedEntityInfo.ContactInfo) {
                    ModelState.MilaTroDataLoaded.RelatedEntityInfo.ContactInfo contactInfo = (ModelState.MilaTroDataLoaded.RelatedEntityInfo.ContactInfo) loadedState.getRelatedEntityInfo();
                    // Organisations get the building icon and no subheader; people get the
                    // contacts icon and a subheader built from their title and company.
                    int entityImage = contactInfo.isOrganisation() ? R.drawable.ic_material_building_inverse : R.drawable.ic_material_contacts_inverse;
                    String entityName = contactInfo.getName();
                    String entitySubheader;
                    if (contactInfo.isOrganisation()) {
                        entitySubheader = null;
                    } else if (!contactInfo.isOrganisation()) {
                        // Title and company name joined with ", ", blank parts left out
                        ArrayList subheaderParts = ArrayUtils.listOfNotNull(new String[]{contactInfo.getTitle(), contactInfo.getCompanyName()});
                        // Each part becomes text, with null turned into "", and the blank check
                        // below removes empty ones. For example, a title of "  " and a company of
                        // "Sales Co" leave only "Sales Co". Two blank parts join to "", which goes
                        // through emptyToNull.
                        ArrayList partTexts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subheaderParts, 10));
                        for (Object part : subheaderParts) {
                            String partText;
                            if (part == null || (partText = part.toString()) == null) {
                                partText = "";
                            }
                            partTexts.add(partText);
                        }
                        ArrayList nonBlankParts = new ArrayList<>();
                        for (Object partText : partTexts) {
                            if (!StringsKt.isBlank((String) partText)) {
                                nonBlankParts.add(partText);
                            }
                        }
                        // A limit of -1 means no truncation, so the "..." marker is never added.
                        entitySubheader = CursorHelpers.emptyToNull(CollectionsKt.joinToString(nonBlankParts, ", ", "", "", -1, "...", null));
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    // The entity row passes true and home navigation, which the presenter maps to
                    // GoToRelatedEntity; a state has at most one related entity, so the id
                    // "entity" appears once.
                    entityItem = new VisitGeoView.VisitGeoDataItem.VisitGeoStandardItem("entity", entityImage, entityName, entitySubheader, true, VisitGeoView.VisitGeoNavigation.VisitGeoHomeNavigation.INSTANCE);
                } else if (loadedState.getRelatedEntityInfo() instanceof ModelState.MilaTroDataLoaded.RelatedEntityInfo.LeadInfo) {
                    ModelState.MilaTroDataLoaded.RelatedEntityInfo.LeadInfo leadInfo = (ModelState.MilaTroDataLoaded.RelatedEntityInfo.LeadInfo) loadedState.getRelatedEntityInfo();
                    // Lead rows use the lead's own header and subheader as given, with no joining.
                    entityItem = new VisitGeoView.VisitGeoDataItem.VisitGeoStandardItem("entity", R.drawable.ic_material_leads_inverse, leadInfo.getHeader(), leadInfo.getSubheader(), true, VisitGeoView.VisitGeoNavigation.VisitGeoHomeNavigation.INSTANCE);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }

            VisitGeoDataItem locationItem = null;
            if (loadedState.getLocationVerification() != null) {
                ModelState.MilaTroDataLoaded.LocationVerificationStatus locationVerificationStatus = loadedState.getLocationVerification();

                String locationLabel = context.getString(R.string.visit_location);
                Intrinsics.checkNotNullExpressionValue(locationLabel, "getString(...)");
                int resourceAddressLocation;
                // Each verification status yields exactly one location row; any status not listed
                // reaches default and throws.
                switch (locationVerificationStatus.getRepLocationVerificationStatus()) {
                    case VERIFIED:
                        String locationVerifiedText;
                        if (locationVerificationStatus.getResourceAddress() == null) {
                            locationVerifiedText = context.getString(R.string.visit_verified);
                        } else {
                            // With an address, the address is formatted into the
                            // visit_verified_with_address string.
                            locationVerifiedText = context.getString(R.string.visit_verified_with_address, locationVerificationStatus.getResourceAddress());
                        }
                        Intrinsics.checkNotNull(locationVerifiedText);
                        // Only the text before the first bullet gets the accent colour. If the
                        // text were "Verified • 5 High St", the bullet sits at index 9, so
                        // characters 0–8 ("Verified ") are coloured. With no bullet, the whole
                        // text is coloured.
                        int standardResourceAddrLength = StringsKt.indexOf(locationVerifiedText, "•", 0, false);
                        Integer nullableResourceAddressLength = standardResourceAddrLength == -1 ? null : standardResourceAddrLength;
                        resourceAddressLocation = nullableResourceAddressLength != null ? nullableResourceAddressLength.intValue() : locationVerifiedText.length();
                        int locationVerifiedColor = context.getResources().getColor(R.color.accent_color);
                        SpannableString verifiedLocationSpannable = new SpannableString(locationVerifiedText);
                        verifiedLocationSpannable.setSpan(new ForegroundColorSpan(locationVerifiedColor), 0, resourceAddressLocation, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // A verified status gives a coloured row, while the unverified cases below
                        // give standard rows with the map marker icon.
                        locationItem = new VisitGeoDataItem.VisitGeoColoredItem(verifiedLocationSpannable, locationLabel);
                        break;
                    case RESOURCE_LOCATION_TOO_FAR:
                        String tooFarLocationText = null;
                        // The too-far message depends on the related entity: one for a lead, one
                        // for a contact, and a generic one when there is none; any other non-null
                        // type throws.
                        if (loadedState.getRelatedEntityInfo() instanceof ModelState.MilaTroDataLoaded.RelatedEntityInfo.LeadInfo) {
                            tooFarLocationText = context.getString(R.string.visit_unverified_resource_location_too_far_lead);
                        } else if (loadedState.getRelatedEntityInfo() instanceof ModelState.MilaTroDataLoaded.RelatedEntityInfo.ContactInfo) {
                            tooFarLocationText = context.getString(R.string.visit_unverified_resource_location_too_far_contact);
                        } else {
                            if (loadedState.getRelatedEntityInfo() != null) {
                                throw new NoWhenBranchMatchedException();
                            }
                            tooFarLocationText = context.getString(R.string.visit_unverified_resource_location_too_far);
                        }

                        Intrinsics.checkNotNull(tooFarLocationText);
                        // Unverified rows carry the message dimmed after its bullet, the location
                        // label as second text, false and no navigation, so they lead nowhere.
                        locationItem = new VisitGeoDataItem.VisitGeoStandardItem("location_verification", R.drawable.ic_material_map_marker_inverse, dimAfterBullet(tooFarLocationText), locationLabel, false, null);
                        break;
                    case LOCATION_UNKNOWN:
                        String locationUnknownText = context.getString(R.string.visit_unverified_location_unknown);
                        Intrinsics.checkNotNullExpressionValue(locationUnknownText, "getString(...)");
                        locationItem = new VisitGeoDataItem.VisitGeoStandardItem("location_verification", R.drawable.ic_material_map_marker_inverse, dimAfterBullet(locationUnknownText), locationLabel, false, null);
                        break;
                    case LOCATION_SERVICES_DISABLED:
                        String locationDisabledText = context.getString(R.string.visit_unverified_location_services_disabled);
                        Intrinsics.checkNotNullExpressionValue(locationDisabledText, "getString(...)");
                        locationItem = new VisitGeoDataItem.VisitGeoStandardItem("location_verification", R.drawable.ic_material_map_marker_inverse, dimAfterBullet(locationDisabledText), locationLabel, false, null);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }

            VisitGeoDataItem.VisitGeoStandardItem outcomeItem = null;
            // The outcome row shows the outcome's name under the visit_outcome label and has no
            // navigation.
            if (loadedState.getOutcome() != null) {
                ModelState.MilaTroDataLoaded.TalvaVioData outcome = loadedState.getOutcome();
                outcomeItem = new VisitGeoDataItem.VisitGeoStandardItem("outcome", R.drawable.ic_material_pulse_inverse, outcome.getName(), context.getString(R.string.visit_outcome), false, null);
            }

            VisitGeoDataItem.VisitGeoNoteItem noteItem = null;
            if (loadedState.getNoteContent() != null) {
                // The note body is the formatter's markdown rendering. Each mentioned user becomes
                // a MentionData holding email, name and whether it is the current user, kept in
                // the same order.
                Spanned spanned = formatter.renderMarkdown(loadedState.getNoteContent().getContent());
                Iterable<UserData> mentionedUsers = loadedState.getNoteContent().getMentionedUsers();
                ArrayList mentionDataList = new ArrayList(CollectionsKt.collectionSizeOrDefault(mentionedUsers, 10));
                for (UserData userData : mentionedUsers) {
                    mentionDataList.add(new MentionData(userData.getEmail(), userData.getName(), userData.isCurrentUser()));
                }
                noteItem = new VisitGeoDataItem.VisitGeoNoteItem(mentionDataList, spanned, context.getString(R.string.visit_notes));
            }

            // Rows always keep the order owner, entity, location, outcome, note; each row not
            // built above is null at this point and is passed to listOfNotNull.
            ArrayList<VisitGeoDataItem> items = ArrayUtils.listOfNotNull(new VisitGeoDataItem[]{userItem, entityItem, locationItem, outcomeItem, noteItem});
            // Edit follows the update permission and delete follows the delete permission, each
            // passed straight to the loaded view state.
            boolean isEditEnabled = loadedState.getPermissions().getCanUpdate();
            boolean isDeleteEnabled = loadedState.getPermissions().getCanDelete();
            result = new VisitGeoView.VisitGeoState.VisitGeoLoadedState(header, items, isEditEnabled, isDeleteEnabled);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    /**
     * Greys everything after the first bullet with black_54, skipping the bullet and the one
     * character after it. If the text were "Unknown • Turn on location", the bullet is at 8, so
     * the span runs from 10 to the end and covers "Turn on location". With no bullet the start is
     * 0, so the whole text is dimmed.
     */
    public SpannableString dimAfterBullet(String text) {
        int nullableIdx0 = StringsKt.indexOf(text, "•", 0, false);
        Integer startIdx = nullableIdx0 == -1 ? null : nullableIdx0;
        int resourceAddressLocation = startIdx != null ? startIdx.intValue() + 2 : 0;
        int textColor = context.getResources().getColor(R.color.black_54);

        SpannableString dimmedSpannable = new SpannableString(text);
        dimmedSpannable.setSpan(new ForegroundColorSpan(textColor), resourceAddressLocation, dimmedSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return dimmedSpannable;
    }
}
