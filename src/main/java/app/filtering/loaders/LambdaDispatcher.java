/*
 * A single class that adapts many callbacks to Guava Function, RxJava 2 Function and RxJava 1
 * Func1, with an int kind choosing what to do with the wrapped target. apply serves the Guava and
 * RxJava 2 interfaces, call serves Func1, and callAction is a one-argument action. Most kinds cast
 * target to a typed function object, invoke it and cast the result. The kind must match both the
 * target's real type and the method called, or a cast throws ClassCastException.
 */
package app.filtering.loaders;

import app.agenda2.InviteeQuery;
import app.agenda2.DirectPermissionsMapper;
import app.agenda2.InviteesQuery;
import app.agenda2.InvitablesResult;
import kotlin.jvm.functions.Function1;
import app.agenda2.PermissionResultMapper;
import app.agenda2.UriSelector;
import app.loaders.FirstContactInfo;
import app.loaders.FirstEntityRecord;
import app.loaders.FirstEntitySelector;
import app.loaders.FirstLeadInfo;
import app.loaders.FirstUserSelector;
import app.loaders.IsReadDenied;
import app.loaders.IsVisitNull;
import app.loaders.PermissionsCursorMapper;
import app.loaders.RelatedEntityLoader;
import app.loaders.VisitByIdLoader;
import app.loaders.VisitFieldExtractor;
import app.loaders.VisitNoteLookup;
import app.loaders.VisitNoteMapper;
import app.loaders.TalvaVioMapper;
import app.loaders.VisitOwnerLoader;
import app.loaders.VisitUserLoader;
import app.locationpicker.CancelAction;
import app.locationpicker.PlaceSelectionForwarder;
import org.reactivestreams.Publisher;
import filters2.SmartFilterCodec;

import android.net.Uri;

import rx.Observable;

import com.selratia.base.api.model.VisitAssociation;
import com.selratia.base.api.model.Visit;
import com.selratia.base.telderen.Operation;
import com.selratia.base.ui.visits.VisitNote;
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp;
import com.selratia.base.util.Optional;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.common.base.Function;

public final class LambdaDispatcher implements Function, io.reactivex.functions.Function, rx.functions.Func1 {
    /**
     * Selects the branch in apply, call or callAction; the same number means different things in
     * each method.
     */
    public final int kind;
    /**
     * Object each branch casts and invokes; kind 28 in call does not use it.
     */
    public final Object target;

    public LambdaDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Satisfies both apply(Object) interfaces with one body.
     */
    @Override
    public Object apply(Object obj) {
        switch (kind) {
            // Serializes the Operation with SmartFilterCodec's static Gson; target only needs to
            // be a SmartFilterCodec, and getClass() fails on a null target.
            case 0:
                Operation operation = (Operation) obj;
                ((SmartFilterCodec) this.target).getClass();
                return SmartFilterCodec.gson.toJson(operation);
            // Kinds 1 to 4 and the default all invoke target as Function1 and differ only in the
            // type the result is cast to.
            case 1:
                return (InviteeQuery.UriOffline) ((Function1) this.target).invoke(obj);
            case 2:
                Function1 uriSelector = (Function1) this.target;
                return (Uri) uriSelector.invoke(obj);
            case 3:
                return (Publisher) ((Function1) this.target).invoke(obj);
            case 4:
                Function1 inviteesQuery = (Function1) this.target;
                return (InvitablesResult) inviteesQuery.invoke(obj);
            // Any kind other than 0 to 4 ends here and expects an Optional result.
            default:
                Function1 permissionResultMapper = (Function1) this.target;
                return (Optional) permissionResultMapper.invoke(obj);
        }
    }

    /**
     * Runs a side effect and returns nothing; any result from target is discarded.
     */
    public void callAction(Object obj) {
        switch (this.kind) {
            // Routes place selections from the autocomplete fragment to the emitter, and on
            // cancellation runs CancelAction(0) with the fragment.
            case 6:
                AutocompleteSupportFragment autocompleteSupportFragment = (AutocompleteSupportFragment) this.target;
                rx.Emitter eventEmitter = (rx.Emitter) obj;
                autocompleteSupportFragment.setOnPlaceSelectedListener(
                        new PlaceSelectionForwarder(eventEmitter));
                eventEmitter.setCancellation(new CancelAction(0, autocompleteSupportFragment));
                return;
            // Kinds 24, 25, 26 and every other kind except 6 just invoke target as Function1 with
            // obj.
            case 24:
                ((Function1) this.target).invoke(obj);
                return;
            case 25:
                ((Function1) this.target).invoke(obj);
                return;
            case 26:
                ((Function1) this.target).invoke(obj);
                return;
            default:
                ((Function1) this.target).invoke(obj);
                return;
        }
    }

    /**
     * RxJava 1 entry point; kinds 7 to 23 cast target to a specific mapper or loader type before
     * invoking it.
     */
    @Override
    public Object call(Object obj) {
        switch (this.kind) {
            case 7:
                VisitFieldExtractor visitFieldExtractor = (VisitFieldExtractor) this.target;
                return (String) visitFieldExtractor.invoke(obj);
            case 8:
                FirstEntityRecord firstEntityRecord = (FirstEntityRecord) this.target;
                return (VisitAssociation) firstEntityRecord.invoke(obj);
            case 9:
                TalvaVioMapper talvaVioMapper = (TalvaVioMapper) this.target;
                return (DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.TalvaVioData) talvaVioMapper.invoke(obj);
            case 10:
                FirstLeadInfo firstLeadInfo = (FirstLeadInfo) this.target;
                return (DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.RelatedEntityInfo.LeadInfo) firstLeadInfo.invoke(obj);
            case 11:
                FirstEntitySelector firstEntitySelector = (FirstEntitySelector) this.target;
                return (Visit) firstEntitySelector.invoke(obj);
            case 12:
                FirstUserSelector firstUserSelector = (FirstUserSelector) this.target;
                return (DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.User) firstUserSelector.invoke(obj);
            case 13:
                PermissionsCursorMapper permissionsCursorMapper = (PermissionsCursorMapper) this.target;
                return (DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.MilaTroPermissions) permissionsCursorMapper.invoke(obj);
            case 14:
                FirstContactInfo firstContactInfo = (FirstContactInfo) this.target;
                return (DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.RelatedEntityInfo.ContactInfo) firstContactInfo.invoke(obj);
            case 15:
                return (Observable) ((VisitNoteLookup) this.target).invoke(obj);
            case 16:
                return (Observable) ((VisitOwnerLoader) this.target).invoke(obj);
            case 17:
                return (Observable) ((VisitByIdLoader) this.target).invoke(obj);
            case 18:
                return (Observable) ((RelatedEntityLoader) this.target).invoke(obj);
            case 19:
                return (Observable) ((VisitUserLoader) this.target).invoke(obj);
            case 20:
                IsVisitNull isVisitNull = (IsVisitNull) this.target;
                return (Boolean) isVisitNull.invoke(obj);
            case 21:
                IsReadDenied isReadDenied = (IsReadDenied) this.target;
                return (Boolean) isReadDenied.invoke(obj);
            case 22:
                return (VisitNote) ((VisitNoteMapper) this.target).invoke(obj);
            case 23:
                return (Observable) ((Function1) this.target).invoke(obj);
            // Reads the related-entity info straight from the argument.
            case 28:
                return ((DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded) obj).getRelatedEntityInfo();
            // Any kind not listed invokes target as Function1 and expects a Uri.
            default:
                Function1 relatedEntityUriMapper = (Function1) this.target;
                return (Uri) relatedEntityUriMapper.invoke(obj);
        }
    }
}
