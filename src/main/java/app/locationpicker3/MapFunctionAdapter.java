/*
 * Each instance pairs a variant number with a target object. Each interface method casts target to
 * the type it expects and delegates to it. call(Object) and apply(Object) switch on variant, and a
 * number they do not list falls to their default branch. accept, call(Object, Object) and
 * apply(Object, Object) ignore variant, and each assumes one fixed target type. callAction also
 * switches on variant but implements no interface, so it is reached only by a direct call. If the
 * variant, the method and the target type do not match, the cast throws a ClassCastException.
 */
package app.locationpicker3;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import app.dispatch2.DispatchLambda;
import app.hybrid2.CentersRequest;
import app.hybrid2.DataWithActionableItems;
import app.hybrid2.EntityActionableItems;
import app.hybrid2.SourcedData;
import app.locationpicker.CameraEvent;
import app.notes.filters.NoteFiltersReducer;
import app.notes.filters.NoteFiltersViewModel;
import app.notes.filters.TagFilterState;
import app.notes.filters.TagsViewState;
import contacts2.AccountState;
import com.selratia.base.BaseLinkDispatcherActivity;
import com.selratia.base.PublicContentProvider;
import com.selratia.base.api.model.Availability;
import com.selratia.base.api.model.BaseModel;
import com.selratia.base.api.model.EmailTemplateAttachment;
import com.selratia.base.api.model.Note;
import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.ProductPrice;
import com.selratia.base.api.model.UserAvailabilitySlot;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.common.base.Function;
import kotlin.Pair;
import rx.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import smartlist.loader.ContactsSmartListRepository;
import smartlist.loader.SmartListRequestFactory;
import daldetor.visit.DefaultStateLambda;
import visit.daldetor.VisitGeoView;

/** Adapts one of several lambdas to the Rx and Guava function interfaces; {@code variant} selects which one. */
public final class MapFunctionAdapter implements Func1, Func2, BiFunction, io.reactivex.functions.Function, Consumer, Function {
    /**
     * Chooses the branch inside call, apply and callAction. The constructor caller must pass a
     * target of the type that branch casts to.
     */
    public final int variant;
    /**
     * The object that is delegated to, or the object read from. The type it needs depends on both
     * variant and the method called.
     */
    public final Object target;

    public MapFunctionAdapter(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public Object call(Object obj) {
        // Variants 4, 7, 8 and 14 all run a MapPredicates target and box its result as a Boolean.
        // Any number not listed here reaches the default and needs a SmartListRequestFactory
        // target.
        switch (this.variant) {
            case 1:
                return (Observable) ((CameraRequestLambda) this.target).invoke(obj);
            case 3:
                return (Observable) ((LocationPickerLambda) this.target).invoke(obj);
            case 4:
                MapPredicates mapPredicates = (MapPredicates) this.target;
                // checkNotNullParameter throws if the target is null, before the predicate runs.
                Intrinsics.checkNotNullParameter(mapPredicates, "$tmp0");
                return (Boolean) mapPredicates.invoke(obj);
            case 7:
                MapPredicates mapPredicates2 = (MapPredicates) this.target;
                Intrinsics.checkNotNullParameter(mapPredicates2, "$tmp0");
                return (Boolean) mapPredicates2.invoke(obj);
            case 8:
                MapPredicates mapPredicates3 = (MapPredicates) this.target;
                Intrinsics.checkNotNullParameter(mapPredicates3, "$tmp0");
                return (Boolean) mapPredicates3.invoke(obj);
            case 9:
                return (Observable) ((RequestLocationLambda) this.target).invoke(obj);
            case 10:
                return (Observable) ((MoveRequestLambda) this.target).invoke(obj);
            case 13:
                return (Observable) ((LatLngSelectionLambda) this.target).invoke(obj);
            case 14:
                MapPredicates mapPredicates4 = (MapPredicates) this.target;
                Intrinsics.checkNotNullParameter(mapPredicates4, "$tmp0");
                return (Boolean) mapPredicates4.invoke(obj);
            case 16:
                CameraZoomLambda cameraZoomLambda = (CameraZoomLambda) this.target;
                Intrinsics.checkNotNullParameter(cameraZoomLambda, "$tmp0");
                return (CameraPosition) cameraZoomLambda.invoke(obj);
            case 17:
                // Variant 17 only null-checks its target and reads the event's viewPortInfo
                // directly. This is the same field that MapPredicates index 5 (HAS_USER_GESTURE)
                // returns, and MapStateCombiner builds this variant with that constant.
                Intrinsics.checkNotNullParameter((MapPredicates) this.target, "$tmp0");
                return ((CameraEvent) obj).viewPortInfo;
            case 21:
                // Variant 21 ignores obj and always returns the up-navigation singleton.
                Intrinsics.checkNotNullParameter((DefaultStateLambda) this.target, "$tmp0");
                return VisitGeoView.VisitGeoNavigation.VisitGeoUpNavigation.INSTANCE;
            case 23:
                // Variant 23 accepts any Kotlin Function1 target and casts its result to
                // SourcedData.
                return (SourcedData) ((kotlin.jvm.functions.Function1) this.target).invoke(obj);
            default:
                return (CentersRequest) ((SmartListRequestFactory) this.target).invoke(obj);
        }
    }

    @Override
    public void accept(Object obj) {
        Pair pair = (Pair) obj;
        NoteFiltersViewModel noteFiltersViewModel = (NoteFiltersViewModel) this.target;
        Intrinsics.checkNotNullParameter(noteFiltersViewModel, "this$0");
        TagFilterState tagFilterState = (TagFilterState) pair.getFirst();
        TagsViewState tagsViewState = (TagsViewState) pair.getSecond();
        // A null filter state throws here, and leaves the previous state in place.
        Intrinsics.checkNotNull(tagFilterState);
        noteFiltersViewModel.state = tagFilterState;
        noteFiltersViewModel.viewStates.onNext(tagsViewState);
    }

    @Override
    public Object call(Object obj, Object obj2) {
        // Same result as CameraStateCombiner: the first argument is dropped and the second is
        // returned. The target is only null-checked.
        Intrinsics.checkNotNullParameter((CameraStateCombiner) this.target, "$tmp0");
        return (CameraEvent) obj2;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        TagFilterState tagFilterState = (TagFilterState) obj;
        NoteFiltersReducer noteFiltersReducer = (NoteFiltersReducer) this.target;
        Intrinsics.checkNotNullParameter(tagFilterState, "p0");
        Intrinsics.checkNotNullParameter(obj2, "p1");
        return (TagFilterState) noteFiltersReducer.invoke(tagFilterState, obj2);
    }

    @Override
    public Object apply(Object a) {
        Object target = this.target;
        // Variants 19, 22 and 25 to 28 are explicit. Every other number treats the target as an
        // Availability and the input as a UserAvailabilitySlot.
        switch (this.variant) {
            case 19:
                DispatchLambda dispatchLambda = (DispatchLambda) target;
                Intrinsics.checkNotNullParameter(a, "p0");
                return (Pair) dispatchLambda.invoke(a);
            case 22:
                // Variant 22 builds one DataWithActionableItems from the current cursor row. It
                // reads the account state from the row and parses the actionable_items column as
                // JSON with the repository's gson.
                Cursor cursor = (Cursor) a;
                ContactsSmartListRepository repository = (ContactsSmartListRepository) target;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                AccountState.AccountStateCompanion companion = AccountState.Companion;
                Intrinsics.checkNotNull(cursor);
                AccountState accountState = companion.fromCursor(cursor);
                // If the string read is null, Gson returns null, so the result then holds null
                // actionable items.
                EntityActionableItems entityActionableItems = repository.gson.fromJson(CursorHelpers.getString(cursor, "actionable_items"), EntityActionableItems.class);
                return new DataWithActionableItems<>(accountState, entityActionableItems);
            case 25:
                // withAppendedId takes a primitive long, so a null id throws while unboxing.
                Long l = (Long) a;
                // The local row id is appended to the handler's view URI, as in UriLinkHandler.resolve.
                return ContentUris.withAppendedId(((BaseLinkDispatcherActivity.UriLinkHandler) target).viewUri, l);
            case 26:
                PublicContentProvider.CursorContentTypeMapper cursorContentTypeMapper = (PublicContentProvider.CursorContentTypeMapper) target;
                Intrinsics.checkNotNullParameter(cursorContentTypeMapper, "$tmp0");
                return (String) cursorContentTypeMapper.invoke(a);
            case 27:
                // Variant 27 builds an insert into the email template attachments table. It copies
                // the attachment's content values, then adds the template's serverId under
                // email_template_id to link the row to its parent.
                EmailTemplateAttachment emailTemplateAttachment = (EmailTemplateAttachment) a;
                BaseModel emailTemplate = (Note) target;
                ContentInsertBuilder b = ContentBuilderFactory.insert(UriQueryUtils.prepare(ProviderContract.EmailTemplateAttachments.CONTENT_URI));
                ContentValues values = ModelRegistry.adapters.toContentValues(emailTemplateAttachment);
                ContentValues builderValues = b.values;
                builderValues.putAll(values);
                ContentValuesHelper.put(builderValues, emailTemplate.serverId, "email_template_id");
                return b;
            case 28:
                // Variant 28 does the same for a product price, but links by the product's localId
                // under product_local_id instead of a server id.
                ProductPrice productPrice = (ProductPrice) a;
                ContentInsertBuilder b2 = ContentBuilderFactory.insert(UriQueryUtils.prepare(ProviderContract.ProductPrices.CONTENT_URI));
                ContentValues values2 = ModelRegistry.adapters.toContentValues(productPrice);
                ContentValues builderValues2 = b2.values;
                builderValues2.putAll(values2);
                ContentValuesHelper.put(builderValues2, ((Product) target).localId, "product_local_id");
                return b2;
            default:
                // The default branch changes the given slot in place and returns that same object,
                // with userAvailabilityId set to the availability's serverId.
                UserAvailabilitySlot userAvailabilitySlot = (UserAvailabilitySlot) a;
                userAvailabilitySlot.userAvailabilityId = ((Availability) target).serverId;
                return userAvailabilitySlot;
        }
    }

    public void callAction(Object obj) {
        // Variants 2, 5 and 6 all run a LocationPickerLambda target. Every target's return value
        // is discarded. An unlisted number expects a CameraUpdateLambda target.
        switch (this.variant) {
            case 0:
                ((MapLayerTypeLambda) this.target).invoke(obj);
                return;
            case 2:
                ((LocationPickerLambda) this.target).invoke(obj);
                return;
            case 5:
                ((LocationPickerLambda) this.target).invoke(obj);
                return;
            case 6:
                ((LocationPickerLambda) this.target).invoke(obj);
                return;
            case 11:
                ((MapEventDispatcher) this.target).invoke(obj);
                return;
            default:
                ((CameraUpdateLambda) this.target).invoke(obj);
                return;
        }
    }
}
