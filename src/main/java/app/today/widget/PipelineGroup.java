/*
 * Models which pipelines a view covers: either the AllPipelines singleton or a SinglePipeline
 * wrapping one PipelineInfo. label returns the localized all-pipelines text or the pipeline's
 * name.
 */
package app.today.widget;

import android.content.Context;
import com.selratia.base.R;
import com.selratia.base.pipelines.PipelineInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public abstract class PipelineGroup {

    public static final class AllPipelines extends PipelineGroup {
        /**
         * AllPipelines does not override equals, so it compares by identity and label recognises
         * only this instance.
         */
        public static final AllPipelines INSTANCE = new AllPipelines();

        public final String toString() {
            return "AllPipelines";
        }
    }

    public static final class SinglePipeline extends PipelineGroup {
        public final PipelineInfo pipelineInfo;

        public SinglePipeline(PipelineInfo pipelineInfo) {
            super();
            Intrinsics.checkNotNullParameter(pipelineInfo, "pipelineInfo");
            this.pipelineInfo = pipelineInfo;
        }

        /**
         * Equal when the wrapped PipelineInfo objects are equal, so two wrappers of the same
         * pipeline work as the same map key or list element.
         */
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SinglePipeline)) {
                return false;
            }
            return Intrinsics.areEqual(this.pipelineInfo, ((SinglePipeline) other).pipelineInfo);
        }

        public final int hashCode() {
            return this.pipelineInfo.hashCode();
        }

        public final String toString() {
            return "SinglePipeline(pipelineInfo=" + this.pipelineInfo + ")";
        }
    }

    public final String label(Context context) {
        // For a SinglePipeline this calls the overridden equals, which is false for AllPipelines,
        // so control falls through to the cast below.
        if (equals(AllPipelines.INSTANCE)) {
            String string = context.getString(R.string.all_pipelines);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
        if (!(this instanceof SinglePipeline)) {
            // Reached only by a subclass other than the two shown here.
            throw new NoWhenBranchMatchedException();
        }
        return ((SinglePipeline) this).pipelineInfo.name;
    }
}
