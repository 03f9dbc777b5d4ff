/*
 * Turns the visit screen's model state into the view state the screen draws. map handles three
 * cases. Loading maps straight to the Loading view state. An insert state builds a related-entity
 * card (headline, multi-line detail text and a lead or contact icon), an optional location status
 * from the injected formatter, the outcome selector and the note. An edit state instead builds an
 * existing-visit header from the owner name, the entity name and the formatted visit time. Both
 * loaded cases share outcomeToUi and noteToUi, which also accept null, and any other state type
 * throws NoWhenBranchMatchedException.
 */
package milatro;

import android.content.res.Resources;
import android.graphics.Color;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.mentions.UserData;
import com.selratia.base.ui.visits.VisitNote;
import com.selratia.base.ui.visits.geo.MilaTroMvp;
import com.selratia.base.util.CursorReader;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.timeformat.FormatterFactory;

import mentions.MentionData;


import ui.callbacks.MilaTroData;

import java.util.ArrayList;
import java.util.Iterator;

public final class MilaTroViewStateMapper implements ViewStateMapper {
    /**
     * Used only by the edit branch of map, to fill the header string and to format the visit time.
     */
    public final Resources resources;
    /**
     * Used only by the insert branch of map, and only when the state carries a location
     * verification.
     */
    public final LocationStatusFormatter locationVerificationMapper;

    public MilaTroViewStateMapper(Resources resources, LocationStatusFormatter locationVerificationMapper) {
        this.resources = resources;
        this.locationVerificationMapper = locationVerificationMapper;
    }

    /**
     * A null outcome gives no colour and an empty name but still passes validationError on, so the
     * selector can show the error with nothing chosen.
     */
    public static MilaTroData.MilaTroOutcomeSelectorData outcomeToUi(MilaTroMvp.Model.TalvaVioData outcome, boolean validationError) {
        if (outcome == null) {
            return new MilaTroData.MilaTroOutcomeSelectorData(null, "", validationError);
        }
        // Color.parseColor throws IllegalArgumentException if the outcome's colour string is not a
        // colour Android can parse, such as "#RRGGBB".
        return new MilaTroData.MilaTroOutcomeSelectorData(Color.parseColor(outcome.getColor()), outcome.getName(), validationError);
    }

    /**
     * A null note gives empty content and no mentions. Otherwise each mentioned user becomes one
     * MentionData (email, name, current-user flag), in the order the note lists them.
     */
    public static MilaTroData.NoteData noteToUi(VisitNote visitNote) {
        if (visitNote == null) {
            return new MilaTroData.NoteData("", CollectionsKt.emptyList());
        }
        String content = visitNote.getContent();
        Iterable<UserData> mentionedUsers = visitNote.getMentionedUsers();
        // collectionSizeOrDefault presizes the list to the collection's size, or to 10 when the
        // iterable is not a Collection.
        ArrayList<MentionData> mentionList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mentionedUsers, 10));
        Iterator<UserData> it = mentionedUsers.iterator();
        while (it.hasNext()) {
            UserData next = it.next();
            mentionList.add(new MentionData(next.getEmail(), next.getName(), next.isCurrentUser()));
        }
        return new MilaTroData.NoteData(content, mentionList);
    }

    /**
     * The model state must be non-null; the check below throws otherwise.
     */
    @Override
    public final MilaTroData.ViewState map(MilaTroMvp.Model.ModelState modelState) {
        String linePart;
        String headerText;
        String partText;
        String secondaryLine;
        int iconRes;
        Intrinsics.checkNotNullParameter(modelState, "modelState");
        // Loading is a singleton, so it is matched by equality rather than by type.
        if (modelState.equals(MilaTroMvp.Model.ModelState.Loading.INSTANCE)) {
            return MilaTroData.ViewState.Loading.INSTANCE;
        }
        if (modelState instanceof MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded) {
            MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded insertMilaTroDataLoaded = (MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded) modelState;
            MilaTroMvp.Model.ModelState.RelatedEntityInfo relatedEntityInfo = insertMilaTroDataLoaded.getRelatedEntityInfo();
            // The headline is the lead's header or the contact's name; any other RelatedEntityInfo
            // subtype throws.
            if (relatedEntityInfo instanceof MilaTroMvp.Model.ModelState.RelatedEntityInfo.LeadInfo) {
                headerText = ((MilaTroMvp.Model.ModelState.RelatedEntityInfo.LeadInfo) relatedEntityInfo).getHeader();
            } else {
                if (!(relatedEntityInfo instanceof MilaTroMvp.Model.ModelState.RelatedEntityInfo.ContactInfo)) {
                    throw new NoWhenBranchMatchedException();
                }
                headerText = ((MilaTroMvp.Model.ModelState.RelatedEntityInfo.ContactInfo) relatedEntityInfo).getName();
            }
            String entityHeadline = headerText;
            MilaTroMvp.Model.ModelState.RelatedEntityInfo relatedEntityInfo2 = insertMilaTroDataLoaded.getRelatedEntityInfo();
            // The second line for a lead is its subheader passed through CursorReader.emptyToNull;
            // a null subheader stays null.
            if (relatedEntityInfo2 instanceof MilaTroMvp.Model.ModelState.RelatedEntityInfo.LeadInfo) {
                String subheader = ((MilaTroMvp.Model.ModelState.RelatedEntityInfo.LeadInfo) relatedEntityInfo2).getSubheader();
                secondaryLine = subheader != null ? CursorReader.emptyToNull(subheader) : null;
            } else {
                if (!(relatedEntityInfo2 instanceof MilaTroMvp.Model.ModelState.RelatedEntityInfo.ContactInfo)) {
                    throw new NoWhenBranchMatchedException();
                }
                MilaTroMvp.Model.ModelState.RelatedEntityInfo.ContactInfo contactInfo = (MilaTroMvp.Model.ModelState.RelatedEntityInfo.ContactInfo) relatedEntityInfo2;
                // The second line for a contact comes from its title and company name: nulls
                // become "", blank parts are dropped and the rest are joined with ", ". For
                // example, title "Buyer" and company "Blue Shop" give "Buyer, Blue Shop", and a
                // null company gives "Buyer".
                Iterable iterable = (Iterable) CollectionsKt.listOf(new String[]{contactInfo.getTitle(), contactInfo.getCompanyName()});
                ArrayList titleParts = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    // secondaryLine serves only as scratch space inside this loop; its final value
                    // is set after the loop.
                    titleParts.add((next == null || (secondaryLine = next.toString()) == null) ? "" : secondaryLine);
                }
                ArrayList nonBlankTitleParts = new ArrayList();
                for (Object titlePart : titleParts) {
                    if (!StringsKt.isBlank((String) titlePart)) {
                        nonBlankTitleParts.add(titlePart);
                    }
                }
                // A limit of -1 means no truncation, so the "..." marker never appears.
                secondaryLine = CursorReader.emptyToNull(CollectionsKt.joinToString(nonBlankTitleParts, ", ", "", "", -1, "...", null));
            }
            // With no address, both street and city are null and drop out, so no address line is
            // added.
            MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.RelatedEntityAddress relatedEntityAddress = insertMilaTroDataLoaded.getRelatedEntityAddress();
            String addressStreet = relatedEntityAddress != null ? relatedEntityAddress.getStreet() : null;
            Iterable iterable2 = (Iterable) CollectionsKt.listOf(new String[]{addressStreet, relatedEntityAddress != null ? relatedEntityAddress.getCity() : null});
            ArrayList addressParts = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            Iterator addressIterator = iterable2.iterator();
            while (addressIterator.hasNext()) {
                Object next2 = addressIterator.next();
                addressParts.add((next2 == null || (partText = next2.toString()) == null) ? "" : partText);
            }
            ArrayList nonBlankAddressParts = new ArrayList();
            for (Object addressPart : addressParts) {
                if (!StringsKt.isBlank((String) addressPart)) {
                    nonBlankAddressParts.add(addressPart);
                }
            }
            // The detail text puts the second line and the address line on separate lines,
            // skipping either one if it is null or blank. For example, "Buyer, Blue Shop" plus
            // street "1 Main St" with a blank city gives "Buyer, Blue Shop\n1 Main St". If both
            // are gone, the empty join goes through emptyToNull.
            Iterable iterable3 = (Iterable) CollectionsKt.listOf(new String[]{secondaryLine, CursorReader.emptyToNull(CollectionsKt.joinToString(nonBlankAddressParts, ", ", "", "", -1, "...", null))});
            ArrayList lines = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable3, 10));
            Iterator lineIterator = iterable3.iterator();
            while (lineIterator.hasNext()) {
                Object next3 = lineIterator.next();
                lines.add((next3 == null || (linePart = next3.toString()) == null) ? "" : linePart);
            }
            ArrayList nonBlankLines = new ArrayList();
            for (Object entityLine : lines) {
                if (!StringsKt.isBlank((String) entityLine)) {
                    nonBlankLines.add(entityLine);
                }
            }
            String emptyToNull = CursorReader.emptyToNull(CollectionsKt.joinToString(nonBlankLines, "\n", "", "", -1, "...", null));
            MilaTroMvp.Model.ModelState.RelatedEntityInfo relatedEntityInfo3 = insertMilaTroDataLoaded.getRelatedEntityInfo();
            // The icon follows the entity kind: the leads drawable for a lead, the contacts
            // drawable for a contact.
            if (relatedEntityInfo3 instanceof MilaTroMvp.Model.ModelState.RelatedEntityInfo.LeadInfo) {
                iconRes = R.drawable.ic_material_leads_inverse;
            } else {
                if (!(relatedEntityInfo3 instanceof MilaTroMvp.Model.ModelState.RelatedEntityInfo.ContactInfo)) {
                    throw new NoWhenBranchMatchedException();
                }
                iconRes = R.drawable.ic_material_contacts_inverse;
            }
            MilaTroData.MilaTroRelatedEntityData milaTroRelatedEntityData = new MilaTroData.MilaTroRelatedEntityData(entityHeadline, emptyToNull, iconRes);
            MilaTroData.LocationStatus locationVerification = null;
            // Location status is built only when a verification exists. It is formatted together
            // with the related entity's type; otherwise it stays null.
            if (insertMilaTroDataLoaded.getLocationVerification() != null) {
                LocationStatusFormatter locationStatusFormatter = this.locationVerificationMapper;
                MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState locationVerification2 = insertMilaTroDataLoaded.getLocationVerification();
                EntityType entityType = insertMilaTroDataLoaded.getRelatedEntityInfo().getEntityType();
                locationVerification = locationStatusFormatter.format(locationVerification2, entityType);
            }
            // Insert states have no existing-visit header, so the first argument is null; the
            // outcome carries the state's validation flag.
            return new MilaTroData.ViewState.Loaded(null, milaTroRelatedEntityData, locationVerification, outcomeToUi(insertMilaTroDataLoaded.getOutcome(), insertMilaTroDataLoaded.getValidationError()), noteToUi(insertMilaTroDataLoaded.getNote()));
        }
        // The edit branch shows who logged the visit and when, instead of the related-entity card
        // and the location status.
        if (modelState instanceof MilaTroMvp.Model.ModelState.EditMilaTroDataLoaded) {
            MilaTroMvp.Model.ModelState.EditMilaTroDataLoaded editMilaTroDataLoaded = (MilaTroMvp.Model.ModelState.EditMilaTroDataLoaded) modelState;
            String ownerName = editMilaTroDataLoaded.getOwnerName();
            MilaTroMvp.Model.ModelState.RelatedEntityInfo relatedEntityInfo4 = editMilaTroDataLoaded.getRelatedEntityInfo();
            org.joda.time.DateTime visitDateTime = editMilaTroDataLoaded.getVisitDateTime();
            // The entity name follows the same lead-header or contact-name rule as the insert
            // headline; partText is reused to hold it.
            if (relatedEntityInfo4 instanceof MilaTroMvp.Model.ModelState.RelatedEntityInfo.LeadInfo) {
                partText = ((MilaTroMvp.Model.ModelState.RelatedEntityInfo.LeadInfo) relatedEntityInfo4).getHeader();
            } else {
                if (!(relatedEntityInfo4 instanceof MilaTroMvp.Model.ModelState.RelatedEntityInfo.ContactInfo)) {
                    throw new NoWhenBranchMatchedException();
                }
                partText = ((MilaTroMvp.Model.ModelState.RelatedEntityInfo.ContactInfo) relatedEntityInfo4).getName();
            }
            Resources resources = this.resources;
            Object[] args = {ownerName, partText};
            // The owner name and the entity name fill the existing_visit_header string's
            // arguments, in that order.
            String title = resources.getString(R.string.existing_visit_header, args);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            // visitDateTime must be non-null, because toInstant is called on it; the instant is
            // formatted with the dateTimeAlt formatter.
            String formatted = FormatterFactory.dateTimeAlt().format(visitDateTime.toInstant(), this.resources);
            Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
            // The edit state never shows an outcome validation error, so false is passed.
            return new MilaTroData.ViewState.Loaded(new MilaTroData.ExistingVisit(title, formatted), null, null, outcomeToUi(editMilaTroDataLoaded.getOutcome(), false), noteToUi(editMilaTroDataLoaded.getNote()));
        }
        // Any model state that is not Loading, insert or edit ends up here.
        throw new NoWhenBranchMatchedException();
    }
}
