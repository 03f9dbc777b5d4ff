/*
 * Builds display labels for a pipeline-stage filter whose selection is a set of stage ids.
 * valuesFor starts a loader through PipelineStagesQuery, which reads the selected stages that are
 * not deleted. It hands the rows to SelectionLabels together with PipelineStageIdMatcher,
 * PipelineStageNameExtractor and a function that returns the removed-stage string, and drops
 * consecutive equal label lists. PipelineStageInfo is the row type the ORM binds each stage into.
 */
package com.selratia.base.filtering2.values_providers;

import android.content.Context;
import android.net.Uri;

import app.filter3.FilterValues;
import app.filter5.SelectionLabels;
import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.LoaderObservable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import loaders.QueryLoader;
import org.chalup.microorm.MicroOrm;
import org.chalup.microorm.annotations.Column;
import mapping.CursorMapper;
import query.QueryBuilder;
import text.StringBuilderHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PipelineStagesValuesProvider implements ValuesProvider {

    public final Context context;
    public final LoaderObservable loader;

    public PipelineStagesValuesProvider(Context context, LoaderObservable loader) {
        this.context = context;
        this.loader = loader;
    }

    @Override
    public rx.Observable<List<CharSequence>> valuesFor(FilterValues selectedValues) {
        Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
        // Only any/all selections of stage ids are supported; any other kind throws
        // ClassCastException here. The query receives the uncast selection and casts it again
        // itself.
        FilterValues.AnyAllValues<Long> anyAll = (FilterValues.AnyAllValues<Long>) selectedValues;
        // The loader id is the hash of this class's Kotlin class object, so every instance of this
        // provider uses the same loader id.
        int loaderId = Reflection.getOrCreateKotlinClass(PipelineStagesValuesProvider.class).hashCode();

        PipelineStagesQuery query = new PipelineStagesQuery(selectedValues);
        rx.Observable stages = loader.observeLoader(loaderId, true, query);

        // The lifted distinct-until-changed operator drops a label list equal to the previous one,
        // so a loader that re-delivers the same stages does not cause a new emission.
        return SelectionLabels.buildSelectionLabels(
                context, stages, anyAll,
                PipelineStageIdMatcher.INSTANCE, PipelineStageNameExtractor.INSTANCE,
                new Function1() {
                    @Override
                    public Object invoke(Object input) {
                        // The input is ignored, so every value that reaches this function gets the
                        // same string.
                        String string = context.getString(R.string.filter_removed_stage);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        return string;
                    }
                }
        ).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
    }

    /**
     * A function from a Context to a loader over the pipeline stages URI. It selects the id and
     * name columns of rows with deleted_flag 0 whose id is among the selected values.
     */
    public static final class PipelineStagesQuery extends Lambda implements Function1 {
        public final FilterValues selectedValues;

        public PipelineStagesQuery(FilterValues values) {
            super(1);
            selectedValues = values;
        }

        @Override
        public Object invoke(Object value) {
            Context context = (Context) value;
            Intrinsics.checkNotNullParameter(context, "context");
            Uri uri = ProviderContract.PipelineStages.CONTENT_URI;
            ArrayList localConditions = new ArrayList();
            QueryBuilder query = new QueryBuilder(uri);
            // The columns are listed by hand here, not taken from the ORM as in ContactsQuery, so
            // they must be kept in step with PipelineStageInfo's Column names.
            query.projection("id", "name");
            // Rows sort by the active column descending, then by position ascending; among rows
            // with the same active value, position 1 comes before position 2.
            query.orderBy = "active DESC, position ASC";
            query.where("deleted_flag=?", new Integer[]{0});
            query.whereIn("id", (Collection) ((FilterValues.AnyAllValues<Long>) selectedValues).values);
            MicroOrm orm = ModelRegistry.adapters;
            // CursorMapper uses the shared ORM adapters to bind each row into a PipelineStageInfo.
            CursorMapper binding = new CursorMapper(orm, PipelineStageInfo.class);
            return new QueryLoader<>(query.build(), com.google.common.collect.ImmutableList.copyOf(localConditions),
                    new com.selratia.base.util.RowListFunction(binding)).createLoader(context);
        }
    }

    /**
     * A two-argument function that matches a loaded stage row to a selected value by comparing
     * ids.
     */
    public static final class PipelineStageIdMatcher extends Lambda implements Function2 {
        public static final PipelineStageIdMatcher INSTANCE = new PipelineStageIdMatcher(2);

        public PipelineStageIdMatcher(int arity) {
            super(arity);
        }

        @Override
        public Object invoke(Object pipelineStagesInfo, Object value) {
            long stageId = ((PipelineStageInfo) pipelineStagesInfo).getStageId();

            // Only a Long value can match: a null value or an Integer 5 both return false, even
            // against stage id 5.
            return (value instanceof Long) && stageId == ((Long) value).longValue();
        }
    }

    /**
     * A one-argument function that takes a stage row's name to use as its label text.
     */
    public static final class PipelineStageNameExtractor extends Lambda implements Function1 {
        public static final PipelineStageNameExtractor INSTANCE = new PipelineStageNameExtractor(1);

        public PipelineStageNameExtractor(int arity) {
            super(arity);
        }

        @Override
        public Object invoke(Object pipelineStageInfo) {
            return ((PipelineStageInfo) pipelineStageInfo).getStageName();
        }
    }

    /**
     * Row shape bound by the ORM; the Column names must match the projected columns "id" and
     * "name".
     */
    public static final class PipelineStageInfo {

        @Column("id")
        private final long stageId;

        @Column("name")
        private final String stageName;

        /**
         * Objects built through this constructor always have a non-null name, which hashCode
         * relies on when it calls stageName.hashCode() without a check.
         */
        public PipelineStageInfo(long stageId, String stageName) {
            Intrinsics.checkNotNullParameter(stageName, "name");
            this.stageId = stageId;
            this.stageName = stageName;
        }

        public final long getStageId() {
            return stageId;
        }

        public final String getStageName() {
            return stageName;
        }

        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PipelineStageInfo)) {
                return false;
            }
            PipelineStageInfo pipelineStageInfo = (PipelineStageInfo) o;
            // Equality requires both the id and the name to match, and the hash below is built
            // from the same two fields.
            if (stageId != pipelineStageInfo.stageId) {
                return false;
            }
            if (!Intrinsics.areEqual(stageName, pipelineStageInfo.stageName)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            int result = Long.hashCode(stageId);
            result = 31 * result + stageName.hashCode();
            return result;
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("PipelineStagesInfo(id=");
            sb.append(stageId);
            sb.append(", name=");
            return StringBuilderHelper.joinString(sb, stageName, ')');
        }
    }
}
