/*
 * Reacts to two RxJava streams of the enrollments screen, chosen by classId. Screen states drive
 * the spinner, empty view, add button and list adapter on EnrollmentsActivity, while navigation
 * events open the enrollment editor or the sequence picker. The screen-state path reads the
 * activity's emptyHelper and adapter, which must be assigned before the first state arrives, or
 * the lateinit check throws. Each accept call is independent, and the consumer keeps no state
 * between events.
 */
package app.ui.bindings;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.engage.enrolled.EnrollmentNavigation;
import com.selratia.base.engage.enrolled.EnrollmentNavigation.Close;
import com.selratia.base.engage.enrolled.EnrollmentNavigation.ShowDetails;
import com.selratia.base.engage.enrolled.EnrollmentsActivity;
import com.selratia.base.engage.enrolled.EnrollmentState.Loaded;
import com.selratia.base.engage.enrolled.EnrollmentState.Loading;
import com.selratia.base.engage.enrolled.EnrollmentState.NoSequences;
import com.selratia.base.engage.enrollment.EnrollmentActivity;
import com.selratia.base.engage.enrollment.EnrollmentMode;
import com.selratia.base.engage.sequencepicker.SequencePickerActivity;
import com.selratia.base.ui.EmptyViewController;

import java.util.List;

import kotlin.collections.EmptyList;
import io.reactivex.functions.Consumer;

public final class EnrollmentsConsumer implements Consumer {
    // 0 renders screen states, any other value handles navigation events
    public final int classId;
    public final EnrollmentsActivity activity;

    public EnrollmentsConsumer(EnrollmentsActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        EnrollmentsActivity enrollmentsActivity = this.activity;
        switch (this.classId) {
            case 0:
                com.selratia.base.engage.enrolled.EnrollmentState screenState = (com.selratia.base.engage.enrolled.EnrollmentState) obj;
                int stateRequestCode = EnrollmentsActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(enrollmentsActivity, "this$0");
                // A null state is rejected here, before any type check.
                Intrinsics.checkNotNull(screenState);
                // Loading turns the spinner on and hides both the empty view and the add button,
                // leaving the adapter's previous items in place.
                if (screenState.equals(Loading.INSTANCE)) {
                    EmptyViewController emptyViewController = enrollmentsActivity.emptyHelper;
                    if (emptyViewController != null) {
                        emptyViewController.setLoading(true);
                        enrollmentsActivity.setEmptyVisible(false);
                        enrollmentsActivity.setFabVisible(false);
                    } else {
                        // emptyHelper is a lateinit property of the activity; this call throws
                        // UninitializedPropertyAccessException, so the throw null after it is
                        // never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
                        throw null;
                    }
                } else {
                    if (screenState instanceof Loaded) {
                        EmptyViewController emptyViewController2 = enrollmentsActivity.emptyHelper;
                        if (emptyViewController2 != null) {
                            emptyViewController2.setLoading(false);
                            enrollmentsActivity.setEmptyVisible(false);
                            Loaded loaded = (Loaded) screenState;
                            // The add button follows the loaded state's allowEnroll flag, whether
                            // or not the list is empty.
                            enrollmentsActivity.setFabVisible(loaded.allowEnroll);
                            EnrollmentsAdapter enrollmentsAdapter = enrollmentsActivity.adapter;
                            if (enrollmentsAdapter != null) {
                                List<EnrollmentState> items = loaded.data;
                                Intrinsics.checkNotNullParameter(items, "items");
                                // The adapter takes the new list and is told the whole data set
                                // changed, so every row is rebound.
                                enrollmentsAdapter.setItems(items);
                                enrollmentsAdapter.notifyDataSetChanged();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
                            throw null;
                        }
                    }
                    if (screenState instanceof NoSequences) {
                        EmptyViewController emptyViewController3 = enrollmentsActivity.emptyHelper;
                        if (emptyViewController3 != null) {
                            emptyViewController3.setLoading(false);
                            // Unlike Loaded, this shows the empty view and clears the list with an
                            // empty list, while the add button still follows allowEnroll.
                            enrollmentsActivity.setEmptyVisible(true);
                            enrollmentsActivity.setFabVisible(((NoSequences) screenState).allowEnroll);
                            EnrollmentsAdapter enrollmentsAdapter2 = enrollmentsActivity.adapter;
                            if (enrollmentsAdapter2 != null) {
                                enrollmentsAdapter2.setItems(EmptyList.INSTANCE);
                                enrollmentsAdapter2.notifyDataSetChanged();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
                            throw null;
                        }
                    }
                }
                // Any other screen state type reaches here and changes nothing.
                return;
            default:
                EnrollmentNavigation enrollmentNavigation = (EnrollmentNavigation) obj;
                int navigationRequestCode = EnrollmentsActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(enrollmentsActivity, "this$0");
                Intrinsics.checkNotNull(enrollmentNavigation);
                if (enrollmentNavigation instanceof ShowDetails) {
                    ShowDetails showDetails = (ShowDetails) enrollmentNavigation;
                    Uri uri = showDetails.uri;
                    Intrinsics.checkNotNullParameter(uri, "uri");
                    // Opens the single-enrollment screen in EDIT mode, passing the enrollment id
                    // and the entity uri as extras; the uri is checked non-null first.
                    Intent putExtra = new Intent(enrollmentsActivity, EnrollmentActivity.class).putExtra("enrollment_id", showDetails.enrollmentId).putExtra("mode", EnrollmentMode.EDIT).putExtra("entity_uri", uri);
                    Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                    enrollmentsActivity.startActivity(putExtra);
                    return;
                }
                if (enrollmentNavigation instanceof Close) {
                    Intent intent = enrollmentsActivity.getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                    // The lead uri comes from the intent that launched this activity; if that
                    // extra is missing, checkNotNull throws before the picker opens.
                    Uri leadUri = (Uri) intent.getParcelableExtra("lead_uri");
                    Intrinsics.checkNotNull(leadUri);
                    Intent putExtra2 = new Intent(enrollmentsActivity, SequencePickerActivity.class).putExtra("lead_uri", leadUri);
                    Intrinsics.checkNotNullExpressionValue(putExtra2, "putExtra(...)");
                    // Close does not finish this activity; it starts the sequence picker for a
                    // result with request code 0.
                    enrollmentsActivity.startActivityForResult(putExtra2, 0);
                    return;
                }
                // Navigation events of any other type are ignored.
                return;
        }
    }
}
