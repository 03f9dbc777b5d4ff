/*
 * Connects a SequencePickerActivity's screen to its view model through one Consumer whose index
 * picks the role. Index 0 forwards typed filter text as a FilterChanged action, index 1 renders
 * each SequencePickerViewState, and any other index performs a SequencePickerNavigation. Rendering
 * switches the content area, the empty view and the empty-view controller to show a loading state,
 * an empty message or the list. The branches read the activity's binding, emptyViewController and
 * adapter, and each read throws an uninitialized-property exception if the property is still null,
 * so all three must be set before values arrive.
 */
package app.engage.sequencepicker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import databinding.SequencePickerBinding;

import com.selratia.base.R;
import com.selratia.base.engage.enrollment.EnrollmentActivity;
import com.selratia.base.engage.enrollment.EnrollmentMode;
import com.selratia.base.engage.sequencepicker.SequencePickerActivity;
import com.selratia.base.engage.sequencepicker.SequencePickerNavigation;
import com.selratia.base.engage.sequencepicker.SequencePickerViewAction;
import com.selratia.base.engage.sequencepicker.SequencePickerViewModel;
import com.selratia.base.engage.sequencepicker.SequencePickerViewState;
import com.selratia.base.engage.sequencepicker.SequencesAdapter;
import com.selratia.base.ui.EmptyViewController;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class SequencePickerStateConsumer implements Consumer {
    public final int index;
    public final SequencePickerActivity activity;

    public SequencePickerStateConsumer(SequencePickerActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.index) {
            case 0:
                // The text must be non-null. Each value becomes a new FilterChanged action and is
                // not filtered here.
                String it = (String) obj;
                int i = SequencePickerActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                SequencePickerViewModel viewModel = (SequencePickerViewModel) this.activity.viewModel.getValue();
                Intrinsics.checkNotNull(it);
                viewModel.actionSubject.onNext(new SequencePickerViewAction.FilterChanged(it));
                return;
            default:
                // i2 starts at 0 (View.VISIBLE) and is reused below as the empty view's
                // visibility.
                int i2 = 0;
                // The inner switch reads index again, sending 1 to state rendering and any other
                // non-zero value to navigation.
                switch (this.index) {
                    case 1:
                        SequencePickerViewState it2 = (SequencePickerViewState) obj;
                        int i3 = SequencePickerActivity.DEFAULT_VALUE;
                        SequencePickerActivity sequencePickerActivity = this.activity;
                        Intrinsics.checkNotNullParameter(sequencePickerActivity, "this$0");
                        Intrinsics.checkNotNull(it2);
                        // Loading hides both the content and the empty message and lets the
                        // empty-view controller show its loading state in a visible container.
                        if (it2.equals(SequencePickerViewState.Loading.INSTANCE)) {
                            SequencePickerBinding sequencePickerBinding = sequencePickerActivity.binding;
                            if (sequencePickerBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            sequencePickerBinding.content.setVisibility(View.GONE);
                            SequencePickerBinding sequencePickerBinding2 = sequencePickerActivity.binding;
                            if (sequencePickerBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            sequencePickerBinding2.emptyView.setVisibility(View.GONE);
                            EmptyViewController emptyViewController = sequencePickerActivity.emptyViewController;
                            if (emptyViewController == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
                                throw null;
                            }
                            emptyViewController.setLoading(true);
                            EmptyViewController emptyViewController2 = sequencePickerActivity.emptyViewController;
                            if (emptyViewController2 != null) {
                                emptyViewController2.setContainerVisibility(View.VISIBLE);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
                                throw null;
                            }
                        } else if (it2.equals(SequencePickerViewState.Empty.INSTANCE)) {
                            // Empty hides the content and shows the empty view titled with the
                            // no-available-sequences string, while the controller stops loading
                            // and hides its container.
                            SequencePickerBinding sequencePickerBinding3 = sequencePickerActivity.binding;
                            if (sequencePickerBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            sequencePickerBinding3.content.setVisibility(View.GONE);
                            SequencePickerBinding sequencePickerBinding4 = sequencePickerActivity.binding;
                            if (sequencePickerBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String title = sequencePickerActivity.getString(R.string.engage_no_available_sequences);
                            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                            sequencePickerBinding4.emptyView.setTitle(title);
                            SequencePickerBinding sequencePickerBinding5 = sequencePickerActivity.binding;
                            if (sequencePickerBinding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            sequencePickerBinding5.emptyView.setVisibility(View.VISIBLE);
                            EmptyViewController emptyViewController3 = sequencePickerActivity.emptyViewController;
                            if (emptyViewController3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
                                throw null;
                            }
                            emptyViewController3.setLoading(false);
                            EmptyViewController emptyViewController4 = sequencePickerActivity.emptyViewController;
                            if (emptyViewController4 != null) {
                                emptyViewController4.setContainerVisibility(View.GONE);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
                                throw null;
                            }
                        } else if (it2 instanceof SequencePickerViewState.Loaded) {
                            // Loaded shows the content and hides the controller's container. The
                            // empty view gets a no-match title with the search query formatted
                            // into it.
                            SequencePickerBinding sequencePickerBinding6 = sequencePickerActivity.binding;
                            if (sequencePickerBinding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            sequencePickerBinding6.content.setVisibility(View.VISIBLE);
                            EmptyViewController emptyViewController5 = sequencePickerActivity.emptyViewController;
                            if (emptyViewController5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
                                throw null;
                            }
                            emptyViewController5.setContainerVisibility(View.GONE);
                            SequencePickerBinding sequencePickerBinding7 = sequencePickerActivity.binding;
                            if (sequencePickerBinding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            SequencePickerViewState.Loaded loaded = (SequencePickerViewState.Loaded) it2;
                            String title2 = sequencePickerActivity.getString(R.string.engage_no_sequences_matching_filter, loaded.searchQuery);
                            Intrinsics.checkNotNullExpressionValue(title2, "getString(...)");
                            sequencePickerBinding7.emptyView.setTitle(title2);
                            SequencePickerBinding sequencePickerBinding8 = sequencePickerActivity.binding;
                            if (sequencePickerBinding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View view = sequencePickerBinding8.emptyView;
                            // The no-match message shows only for an empty list: visibility stays
                            // 0 (VISIBLE) when data is empty and becomes 8 (GONE) otherwise, so a
                            // query with three matches hides it.
                            if (!loaded.data.isEmpty()) {
                                i2 = 8;
                            }
                            view.setVisibility(i2);
                            SequencesAdapter sequencesAdapter = sequencePickerActivity.adapter;
                            if (sequencesAdapter != null) {
                                // Each Loaded state replaces the adapter's whole list and triggers
                                // a full refresh.
                                sequencesAdapter.setItems(loaded.data);
                                sequencesAdapter.notifyDataSetChanged();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                        } else {
                            // Any other state type is ignored and leaves the screen as it was.
                            return;
                        }
                    default:
                        SequencePickerNavigation it3 = (SequencePickerNavigation) obj;
                        int i4 = SequencePickerActivity.DEFAULT_VALUE;
                        SequencePickerActivity sequencePickerActivity2 = this.activity;
                        Intrinsics.checkNotNullParameter(sequencePickerActivity2, "this$0");
                        Intrinsics.checkNotNull(it3);
                        // Close only scrolls the list back to the first position; this code does
                        // not finish the activity.
                        if (it3.equals(SequencePickerNavigation.Close.instance)) {
                            SequencePickerBinding sequencePickerBinding9 = sequencePickerActivity2.binding;
                            if (sequencePickerBinding9 != null) {
                                sequencePickerBinding9.recyclerView.scrollToPosition(0);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else if (it3 instanceof SequencePickerNavigation.GoToEnrollmentCreate) {
                            // Enrollment creation needs the lead_uri extra from the intent that
                            // launched this activity. If it is missing, checkNotNull throws before
                            // anything starts.
                            SequencePickerNavigation.GoToEnrollmentCreate goToEnrollment = (SequencePickerNavigation.GoToEnrollmentCreate) it3;
                            Intent intent = sequencePickerActivity2.getIntent();
                            Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                            Uri parcelableExtra = (Uri) intent.getParcelableExtra("lead_uri");
                            Intrinsics.checkNotNull(parcelableExtra);
                            // Starts EnrollmentActivity in CREATE mode with request code 0,
                            // passing the clicked sequence's local id as sequence_id and the lead
                            // URI as entity_uri.
                            Intent putExtra = new Intent(sequencePickerActivity2, EnrollmentActivity.class).putExtra("sequence_id", goToEnrollment.localSequenceId).putExtra("mode", EnrollmentMode.CREATE).putExtra("entity_uri", parcelableExtra);
                            Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                            sequencePickerActivity2.startActivityForResult(putExtra, 0);
                            return;
                        } else {
                            // Other navigation types are ignored.
                            return;
                        }
                }
        }
    }
}
