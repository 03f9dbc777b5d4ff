/*
 * Holds screen-level data for the deal form: the action mode, an optional forced toolbar title,
 * the screen title resource and the labelled option for each DealFieldsFilter. hasDeals runs a
 * count query through the content resolver once, on first access, and caches the answer. The
 * option ids from titleForFilter are filter ordinals, the same numbers DealFieldsRepository stores
 * as the Pipeline field value.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.velrafen.DealFieldsFilter;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.ItemId;
import com.selratia.base.ui.things.edit.model.SelectOption;
import com.selratia.base.ui.things.edit.model.ToolbarItemField;

import java.util.Collections;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import cursors.SafeCursor;
import cursors.SortOrder;
import velrafen.VelraFenAction;
import velrafen.VelraFenParams;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

public final class VelraFenModel {
    /**
     * Taken from the params' action; screenTitle picks its resource from it.
     */
    public final VelraFenAction mode;
    public final DealStageResolver brivaRo;
    /**
     * Null unless the params force a toolbar title, in which case that text becomes the label.
     */
    public final ToolbarItemField.TitleToolbarItemField title;
    public final DealResolverHolder resolverHolder;
    /**
     * LazyKt.lazy runs the query at most once, on the first value access, and later reads return
     * the cached Boolean; by default it synchronizes, so concurrent first reads share one query.
     */
    public final Lazy<Boolean> hasDeals = LazyKt.lazy(new Function0<Boolean>() {
        @Override
        public final Boolean invoke() {
            DealResolverHolder dealResolverHolder = VelraFenModel.this.resolverHolder;
            Uri uri = ProviderContract.ValidationRulesUris.CONTENT_URI; // the deals' validation rules: the required-fields filters show only with them
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            // Counts the matching rows in the provider rather than loading them.
            Collections.addAll(projectionBuilder.columns, "COUNT(*) AS _count");
            // Only rows whose entity_type is Deal are counted, with the value passed as a bound
            // argument.
            selectionBuilder.where("entity_type = ?", new String[]{"Deal"});
            ContentResolver resolver = dealResolverHolder.resolver;
            SafeCursor safeCursor;
            try {
                // lets the checked RemoteException be caught here
                if (false) {
                    throw (RemoteException) null;
                }
                // QueryExecutor runs the query on the resolver, and a RemoteException from it is
                // rethrown unchecked.
                Cursor query = new QueryExecutor(1, resolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
                safeCursor = new SafeCursor(query);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            // Reads the single _count value, falling back to 0 when none is returned, which makes
            // the result false.
            Object count = safeCursor.singleOrDefault(new SortOrder("_count", 2), 0L);
            Intrinsics.checkNotNullExpressionValue(count, "toOnlyElement(...)");
            // A count of 3 gives true, and a count of 0 gives false.
            return ((Number) count).longValue() > 0L;
        }
    });

    /**
     * Only velraFenParams is null-checked; brivaRo and resolverHolder are stored as given.
     */
    public VelraFenModel(DealStageResolver brivaRo, DealResolverHolder resolverHolder, VelraFenParams velraFenParams) {
        Intrinsics.checkNotNullParameter(velraFenParams, "velraFenParams");
        this.brivaRo = brivaRo;
        this.resolverHolder = resolverHolder;
        String str = velraFenParams.forcedToolbarTitle;
        this.title = str != null ? new ToolbarItemField.TitleToolbarItemField(new FieldLabel.StringLabel(str)) : null;
        this.mode = velraFenParams.action;
    }

    /**
     * Create shows the add-deal title, Edit and Reassign share the edit title, and any other
     * action throws NoWhenBranchMatchedException.
     */
    public final FieldLabel.StringResourceLabel screenTitle() {
        int titleRes;
        VelraFenAction velraFenAction = this.mode;
        if (velraFenAction instanceof VelraFenAction.Create) {
            titleRes = R.string.add_deal;
        } else {
            if (!(velraFenAction instanceof VelraFenAction.Edit ? true : velraFenAction instanceof VelraFenAction.Reassign)) {
                throw new NoWhenBranchMatchedException();
            }
            titleRes = R.string.deal_edit;
        }
        return new FieldLabel.StringResourceLabel(titleRes);
    }

    /**
     * Builds a selectable option for a filter, with the filter's ordinal as its id and its string
     * resource as the label. A null filter fails at the switch with a NullPointerException.
     */
    public static SelectOption.Option titleForFilter(DealFieldsFilter dealFieldsFilter) {
        long id = dealFieldsFilter.ordinal();
        ItemId.NumericItemId itemId = new ItemId.NumericItemId(id);
        int titleRes;
        switch (dealFieldsFilter) {
            case ALL_FIELDS:
                titleRes = R.string.edit_filter_all_fields;
                break;
            case REQUIRED_FIELDS:
                titleRes = R.string.edit_filter_required_fields;
                break;
            case REQUIRED_FIELDS_FOR_NEXT_STAGE:
                titleRes = R.string.edit_filter_required_fields_for_next_stage;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return new SelectOption.Option(itemId, new FieldLabel.StringResourceLabel(titleRes), null);
    }
}
