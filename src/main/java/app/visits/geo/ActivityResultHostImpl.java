/*
 * Bridges a FragmentActivity to the host contract. Results pushed into onActivityResult are
 * wrapped and published on one shared processor, and each observeResults call returns a filtered
 * view of that stream. Handler resolution and picker display are passed straight to the activity.
 */
package app.visits.geo;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.ui.mentions.picker.MentionsPickerFragment;
import kotlin.jvm.internal.Intrinsics;
import app.visits.geo.MapperFactory;
import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;
import app.location.ResolutionHandler;
import app.hybrid2.IndexSelector;

public final class ActivityResultHostImpl implements ActivityResultHost {
        public final FragmentActivity activity;
        /**
         * A PublishProcessor keeps no history, so a subscriber sees only results published after
         * it subscribes.
         */
        public final PublishProcessor<ActivityResult> results;

        public ActivityResultHostImpl(final FragmentActivity activity) {
            this.activity = activity;
            this.results = PublishProcessor.create();
        }

        @Override
        public final Flowable<ActivityResult> observeResults(final int requestCode) {
            // The filter predicate is built around the requested code, and every caller filters
            // the same shared stream.
            final IndexSelector selector = new IndexSelector(requestCode, 1);
            final MapperFactory mapper = new MapperFactory(22, selector);
            return results.filter(mapper);
        }

        @Override
        public final void resolve(ResolutionHandler resolvable) {
            Intrinsics.checkNotNullParameter(resolvable, "resolvable");
            resolvable.resolve(activity);
        }

        @Override
        public final void showPicker(MentionsPickerFragment picker) {
            picker.setStyle(1, 0);
            picker.show(activity.getSupportFragmentManager(), null);
        }

        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {
            ActivityResult result = new ActivityResult(requestCode, resultCode, data);
            results.onNext(result);
        }
}
