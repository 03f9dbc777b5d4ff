/*
 * Adapts stored functions to the RxJava 1 Func1, Func2 and Func3 and RxJava 2 Function and Action
 * interfaces with one class. The constructor keeps an integer kind and a payload, and each
 * interface method casts the payload to the function type it expects and forwards its arguments.
 * Only the one- and two-argument call methods read kind; apply, the three-argument call and run
 * each assume one fixed payload type. The payload's result is cast to the type the kind promises,
 * so a kind and payload that do not match fail with ClassCastException at call time.
 */
package app.mapcluster;

import android.content.Context;
import android.os.Bundle;

import com.selratia.base.R;
import com.selratia.base.ui.settings.voice.ItemValueExtractor;
import com.selratia.base.ui.things.contactedit.model.IdLookupFunction;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.EditAction;
import com.selratia.base.ui.things.edit.model.FieldsDataSpec;
import com.selratia.base.ui.things.edit.model.FilteringResult;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.edit.model.LeadCustomFieldDefinition;

import java.util.Map;
import java.util.Set;

import rx.functions.Func1;
import rx.functions.Func3;
import rx.functions.Func2;
import io.reactivex.functions.Function;
import app.contacts.dialog.ConfirmDialogFragment;
import io.reactivex.functions.Action;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.lead.edit.ConvertedAddressLookup;
import app.lead.edit.DialogResultMapper;
import app.lead.edit.EditModelListMapper;
import app.lead.edit.EffectToStateMapper;
import galsara.ExternalIdSpecialCaseHandler;
import kotlin.jvm.functions.Function1;
import app.lead.edit.LeadFieldValueMapper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.lead.edit.ThingsFieldsSource;
import app.lead.edit.LeadFormModelBuilder;
import app.lead.edit.LeadSaveHandler;
import app.lead.edit.LeadSourceItemMapper;
import app.lead.edit.LeadToItemMapper;
import app.lead.edit.ListToFieldValueMapper;
import app.lead.edit.SaveActionFunction;
import app.lead.edit.SectionsBuilder;
import app.lead.edit.ToFieldValueMapper;
import rx.Observable;
import app.settings.voice.VoiceSettingsStateHandler;

public final class DelegatingCallback implements Func2, Func1, Function, Func3, Action {
    /**
     * Selects the branch in the one- and two-argument call methods. It must agree with the
     * payload's type, since nothing checks the pairing when the object is built.
     */
    public final int kind;
    /**
     * The wrapped function or handler object, held untyped and cast on each call.
     */
    public final Object payload;

    /**
     * The kinds handled here are 0–9, 11, 12, 14–19, 21 and 23–27; every other kind, including
     * unlisted numbers, falls to the default branch and must carry an EffectToStateMapper. Kind 0
     * handles a tapped list item, kind 1 moves the map camera and kind 2 is voice settings: these
     * three return nothing, and their callers subscribe them as actions.
     */
    @Override
    public Object call(Object obj) {
        switch (this.kind) {
            // The handler's own return value is discarded; null is what the Rx caller receives.
            case 0:
                ((ClusterEventHandler) this.payload).invoke(obj);
                return null;
            case 1:
                ((ClusterCentroidMover) this.payload).invoke(obj);
                return null;
            case 2:
                ((VoiceSettingsStateHandler) this.payload).invoke(obj);
                return null;
            case 4:
                Function1 locationPickerResultMapper = (Function1) this.payload;
                // Kinds with this check fail at once, naming "$tmp0", when the payload is null.
                // Kinds 0, 1, 2, 12, 17, 19, 21, 23, 24 and 27 skip the check and fail with
                // NullPointerException on the invoke instead.
                Intrinsics.checkNotNullParameter(locationPickerResultMapper, "$tmp0");
                // Kinds 4 to 8 all hold a plain Function1 and differ only in the result type they
                // cast to: an Observable for 4 and an UpdateField edit action for 5 to 8.
                return (Observable) locationPickerResultMapper.invoke(obj);
            case 5:
                Function1 countryKeyMapper = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(countryKeyMapper, "$tmp0");
                return (EditAction.UpdateField) countryKeyMapper.invoke(obj);
            case 6:
                Function1 pickedIdMapper = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(pickedIdMapper, "$tmp0");
                return (EditAction.UpdateField) pickedIdMapper.invoke(obj);
            case 7:
                Function1 chosenItemIdMapper = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(chosenItemIdMapper, "$tmp0");
                return (EditAction.UpdateField) chosenItemIdMapper.invoke(obj);
            case 8:
                Function1 tagsResultMapper = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(tagsResultMapper, "$tmp0");
                return (EditAction.UpdateField) tagsResultMapper.invoke(obj);
            case 9:
                ThingsFieldsSource.MissingFieldsCalculator missingFieldsCalculator = (ThingsFieldsSource.MissingFieldsCalculator) this.payload;
                Intrinsics.checkNotNullParameter(missingFieldsCalculator, "$tmp0");
                return (Set) missingFieldsCalculator.invoke(obj);
            case 11:
                LeadSourceItemMapper leadSourceItemMapper = (LeadSourceItemMapper) this.payload;
                Intrinsics.checkNotNullParameter(leadSourceItemMapper, "$tmp0");
                return (CustomFieldExtras) leadSourceItemMapper.invoke(obj);
            case 12:
                return (Observable) ((LeadSaveHandler) this.payload).invoke(obj);
            case 14:
                LeadToItemMapper leadToItemMapper = (LeadToItemMapper) this.payload;
                Intrinsics.checkNotNullParameter(leadToItemMapper, "$tmp0");
                return (CustomFieldExtras) leadToItemMapper.invoke(obj);
            case 15:
                EditModelListMapper editModelListMapper = (EditModelListMapper) this.payload;
                Intrinsics.checkNotNullParameter(editModelListMapper, "$tmp0");
                return (CustomFieldExtras) editModelListMapper.invoke(obj);
            case 16:
                ListToFieldValueMapper listToFieldValueMapper = (ListToFieldValueMapper) this.payload;
                Intrinsics.checkNotNullParameter(listToFieldValueMapper, "$tmp0");
                return (CustomFieldExtras) listToFieldValueMapper.invoke(obj);
            case 17:
                return (LeadCustomFieldDefinition) ((IdLookupFunction) this.payload).invoke(obj);
            case 18:
                ToFieldValueMapper toFieldValueMapper = (ToFieldValueMapper) this.payload;
                Intrinsics.checkNotNullParameter(toFieldValueMapper, "$tmp0");
                return (CustomFieldExtras) toFieldValueMapper.invoke(obj);
            case 19:
                return (String) ((ConvertedAddressLookup) this.payload).invoke(obj);
            case 21:
                return (Map) ((LeadFieldValueMapper) this.payload).invoke(obj);
            case 23:
                // Kinds 23 and 24 also take a bare Function1, constrained only by the Pair or Set
                // cast on its result.
                return (Pair) ((Function1) this.payload).invoke(obj);
            case 24:
                return (Set) ((Function1) this.payload).invoke(obj);
            case 25:
                Function1 errorResultMapper = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(errorResultMapper, "$tmp0");
                return (FilteringResult) errorResultMapper.invoke(obj);
            case 26:
                DialogResultMapper dialogResultMapper = (DialogResultMapper) this.payload;
                Intrinsics.checkNotNullParameter(dialogResultMapper, "$tmp0");
                return (FormEvent) dialogResultMapper.invoke(obj);
            case 27:
                return (Observable) ((SaveActionFunction) this.payload).invoke(obj);
            // Kinds 3, 10, 13, 20 and 22 reach this branch, as do any negative kind and any kind
            // above 27. A single-argument call with one of them needs an EffectToStateMapper
            // payload.
            default:
                EffectToStateMapper effectToStateMapper = (EffectToStateMapper) this.payload;
                Intrinsics.checkNotNullParameter(effectToStateMapper, "$tmp0");
                return (FormEvent) effectToStateMapper.invoke(obj);
        }
    }

    @Override
    public Object call(Object obj, Object obj2) {
        // Kind 10 takes a Function2 giving a FieldsDataSpec, and kind 13 takes a
        // LeadFormModelBuilder. Any other kind is treated as a SectionsBuilder that returns a
        // Pair.
        switch (this.kind) {
            case 10:
                return (FieldsDataSpec) ((Function2) this.payload).invoke(obj, obj2);
            case 13:
                LeadFormModelBuilder leadFormModelBuilder = (LeadFormModelBuilder) this.payload;
                Intrinsics.checkNotNullParameter(leadFormModelBuilder, "$tmp0");
                return (CustomFieldExtras) leadFormModelBuilder.invoke(obj, obj2);
            default:
                // No null check here, so a null payload fails with NullPointerException rather
                // than the named-parameter error.
                return (Pair) ((SectionsBuilder) this.payload).invoke(obj, obj2);
        }
    }

    /**
     * No validation is done. The kind and payload are stored as given and first tested when a call
     * method casts the payload.
     */
    public DelegatingCallback(int i, Object payload) {
        this.kind = i;
        this.payload = payload;
    }

    @Override
    public Object apply(Object obj) {
        // Ignores kind: the payload is always taken as an ItemValueExtractor, and a null argument
        // is refused before the extractor runs.
        ItemValueExtractor itemValueExtractor = (ItemValueExtractor) this.payload;
        Intrinsics.checkNotNullParameter(itemValueExtractor, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (Boolean) itemValueExtractor.invoke(obj);
    }

    /**
     * The three-argument call ignores kind and always expects a ValuesMapBuilder payload.
     */
    @Override
    public Object call(Object obj, Object obj2, Object obj3) {
        // Only the Function3 cast and the Map cast on the result constrain the payload here.
        return (Map) ((Function3) this.payload).invoke(obj, obj2, obj3);
    }

    @Override
    public void run() {
        // Ignores kind and takes the payload as an ExternalIdSpecialCaseHandler. It uses the
        // handler's Context for the four strings and its dialog host to show the dialog.
        ExternalIdSpecialCaseHandler handler = (ExternalIdSpecialCaseHandler) this.payload;
        Context context = handler.context;
        String title = context.getString(R.string.engage_should_save_lead_with_incomplete_merge_tags_title);
        String text = context.getString(R.string.engage_should_save_lead_with_incomplete_merge_tags);
        String positive = context.getString(R.string.engage_edit_lead_save);
        String negative = context.getString(R.string.engage_edit_lead_keep_editing);
        // The four strings travel as fragment arguments. They are attached before the dialog is
        // handed to the host.
        Bundle bundle = new Bundle();
        bundle.putString("arg_title", title);
        bundle.putString("arg_text", text);
        bundle.putString("arg_positive", positive);
        bundle.putString("arg_negative", negative);
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setArguments(bundle);
        dialog.requestCode = 6;
        handler.dialogHost.showDialog(dialog);
    }
}
