/*
 * Provides values for the lead edit screen: a lazily computed flag from a provider count query, a
 * title chosen by the edit action, and select options for the field filter. The content resolver
 * is used only by the count query, and leadState only by title.
 */
package app.lead.edit;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.ItemId;
import com.selratia.base.ui.things.edit.model.SelectOption;
import cursors.SafeCursor;
import cursors.SortOrder;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import galsara.GalsaRaAction;
import galsara.GalsaRaParams;

import java.util.Collections;

public final class LeadViewModel {
    public final ContentResolver contentResolver;
    public final GalsaRaParams leadState;
    /**
     * Holds a Boolean that is computed on first access and cached for later reads.
     */
    public final Lazy hasLeads;

    public LeadViewModel(ContentResolver contentResolver, GalsaRaParams leadState) {
        this.contentResolver = contentResolver;
        this.leadState = leadState;
        this.hasLeads = LazyKt.lazy(new Function0() {
            @Override // kotlin.jvm.functions.Function0
            public final Object invoke() {
                // Counts rows of the validation-rules configuration URI that belong to the Lead
                // entity type.
                Uri uri = ProviderContract.ValidationRulesConfigurationUris.CONTENT_URI;
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                // The count is aliased to _count so the cursor can read it by that column name.
                String[] strArr = {"COUNT(*) AS _count"};
                Collections.addAll(projectionBuilder.columns, strArr);
                selectionBuilder.addCondition("entity_type = ?", new String[]{"Lead"});
                ContentResolver resolver = LeadViewModel.this.contentResolver;
                SafeCursor safeCursor;
                try {
                    // keeps the RemoteException catch valid for the compiler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Cursor rawCursor = new QueryExecutor(1, resolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
                    safeCursor = new SafeCursor(rawCursor);
                } catch (RemoteException e) {
                    // The remote failure is rethrown unchecked, so callers of the lazy value see a
                    // RuntimeException.
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                // Reads the single _count value, passing 0 as the default.
                Object count = safeCursor.singleOrDefault(new SortOrder("_count", 2), 0L);
                Intrinsics.checkNotNullExpressionValue(count, "toOnlyElement(...)");
                // For example, a count of 2 gives true and a count of 0 gives false.
                return ((Number) count).longValue() > 0L;
            }
        });
    }

    /**
     * Create actions use the create title; edit and reassign actions share the edit title.
     */
    public final FieldLabel.StringResourceLabel title() {
        int titleRes;
        GalsaRaAction galsaRaAction = this.leadState.action;
        if (galsaRaAction instanceof GalsaRaAction.CreateAction) {
            titleRes = R.string.title_lead_create;
        } else {
            if (!(galsaRaAction instanceof GalsaRaAction.EditAction ? true : galsaRaAction instanceof GalsaRaAction.ReassignAction)) {
                // Any other action type is rejected rather than given a default title.
                throw new NoWhenBranchMatchedException();
            }
            titleRes = R.string.title_lead_edit;
        }
        return new FieldLabel.StringResourceLabel(titleRes);
    }

    /**
     * Builds a filter option whose numeric id is the component's ordinal, the same value
     * LeadFieldValueMapper stores as the FieldsMode default for ALL_FIELDS.
     */
    public static SelectOption.Option filterLabel(ActivityComponent activityComponent) {
        long ordinal = activityComponent.ordinal();
        ItemId.NumericItemId numericItemId = new ItemId.NumericItemId(ordinal);
        int labelRes;
        switch (activityComponent) {
            case ALL_FIELDS:
                labelRes = R.string.edit_filter_all_fields;
                break;
            case REQUIRED_FIELDS:
                labelRes = R.string.edit_filter_required_fields;
                break;
            default:
                // Only the two shown components have labels; any other value throws.
                throw new NoWhenBranchMatchedException();
        }
        return new SelectOption.Option(numericItemId, new FieldLabel.StringResourceLabel(labelRes), null);
    }
}
