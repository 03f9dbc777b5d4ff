/*
 * Runs the geo visit screen. onCreate builds a MilaTroComponent from the activity component,
 * stores the model, view, confirmation listener, permission snackbar presenter and activity-result
 * host, inflates the view into content_frame and restores saved model state. Later lifecycle calls
 * go to the view (menu, back, save/restore, unbind) or the model (reload on start, destroy on
 * stop). The two dialogs opened by onSelect and onClear report back through onConfirmed using
 * their fragment tags, which choose between onHide and onShow on the confirmation listener. Every
 * field must be set in onCreate before any other callback; the getters throw if it is not.
 */
package com.selratia.base.ui.visits.geo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import ui.callbacks.DismissListener;
import ui.callbacks.MilaTroData;
import ui.callbacks.RetryListener;
import ui.callbacks.SelectionListener;
import ui.callbacks.VisibilityListener;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.MilaTroComponent;
import com.selratia.base.R;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.ConfirmationDialogFragment;
import com.selratia.base.ui.visits.geo.model.MilaTroModelArgsProvider;

import app.contacts.dialog.ActivityResultHandler;

import kotlin.jvm.internal.Intrinsics;

import injection.ActivityComponent;

import app.permissions2.InteractionsHolder;
import permissions.PermissionType;
import app.permissions2.RuntimePermissionsSnackbarPresenter;

import app.sync4.CrossProcessSyncStorage;

import visit.daldetor.VisitGeoFabListener;

import app.visits.geo.ActivityResultHost;

/**
 * Screen for recording a geo visit; it acts as the callback target for exit, confirmation, retry
 * and feedback events bound in MilaTroModule.
 */
public final class MilaTroActivity extends BaseActivity implements VisitGeoFabListener,
        SelectionListener, ConfirmationDialogFragment.ConfirmationHost, RetryListener, DismissListener, ActivityResultHandler {

    public static final int NONE = 0;
    /**
     * These public fields stay null until onCreate assigns them; getModel and getView throw
     * UninitializedPropertyAccessException instead of returning null.
     */
    public MilaTroMvp.Model model;
    public MilaTroData view;
    /**
     * This is the model that MilaTroModule.providesConfirmationListener casts to
     * VisibilityListener; it gets onHide for the discard dialog and onShow for the location
     * dialog.
     */
    public VisibilityListener confirmationListener;
    public RuntimePermissionsSnackbarPresenter systemSettingsSnackbar;
    public ActivityResultHost activityWrapper;

    /**
     * This method always finishes the activity; the flag only decides whether a long no-access
     * toast is shown first.
     */
    @Override
    public final void setFabVisible(boolean noAccess) {
        if (noAccess) {
            Toast.makeText(this, R.string.no_access_to_object_toast, Toast.LENGTH_LONG).show();
        }
        finish();
    }

    /**
     * The tag matches the fragment tag used in onSelect or onClear. Areequal accepts null, so a
     * null or unknown tag matches neither branch and is ignored.
     */
    @Override
    public final void onConfirmed(String con) {
        if (Intrinsics.areEqual(con, "discard_confirmation")) {
            VisibilityListener visibilityListener = confirmationListener;
            if (visibilityListener != null) {
                visibilityListener.onHide();
                // This return skips the location check, so a discard confirmation triggers only
                // onHide.
                return;
            } else {
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("milaTroConfirmationListener");
                throw null;
            }
        }
        if (Intrinsics.areEqual(con, "location_confirmation")) {
            VisibilityListener visibilityListener = confirmationListener;
            if (visibilityListener != null) {
                visibilityListener.onShow();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("milaTroConfirmationListener");
                throw null;
            }
        }
    }

    /**
     * MilaTroModule binds the activity as the RetryListener. The snackbar is anchored on
     * content_frame and asks for the MAPS permission type.
     */
    @Override
    public final void onRetry() {
        RuntimePermissionsSnackbarPresenter runtimePermissionsSnackbarPresenter = systemSettingsSnackbar;
        if (runtimePermissionsSnackbarPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("systemSettingsSnackbar");
            throw null;
        }
        View viewById = findViewById(R.id.content_frame);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        runtimePermissionsSnackbarPresenter.showSnackbar(viewById, R.string.runtime_permissions_snackbar_message_verify_location_v2, PermissionType.MAPS);
    }

    /**
     * MilaTroModule binds the activity as the DismissListener, so a logged visit ends in this
     * short success toast.
     */
    @Override
    public final void onDismiss() {
        Toast.makeText(this, R.string.visit_snackbar_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSelect() {
        // The spec fills only the prompt and the discard and cancel button texts and leaves the
        // other slots null. The tag "discard_confirmation" is the key that onConfirmed checks.
        ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForActivity(
                this,
                new ConfirmationDialogFragment.DialogSpec(null, null, Integer.valueOf(R.string.visit_discard_prompt), null, Integer.valueOf(R.string.visit_discard), Integer.valueOf(R.string.cancel))
        ).show(getSupportFragmentManager(), "discard_confirmation");
    }

    @Override
    public final void onClear() {
        // The tag "location_confirmation" sends a confirmed save to the listener's onShow.
        ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForActivity(
                this,
                new ConfirmationDialogFragment.DialogSpec(null, null, Integer.valueOf(R.string.visit_location_undetermined_prompt), null, Integer.valueOf(R.string.visit_save), Integer.valueOf(R.string.cancel))
        ).show(getSupportFragmentManager(), "location_confirmation");
    }

    /**
     * Cancelling either dialog leaves the screen unchanged.
     */
    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // super runs first. Every result is then passed to activityWrapper, whatever the request
        // code.
        super.onActivityResult(requestCode, resultCode, intent);
        ActivityResultHost activityResultHost = activityWrapper;
        if (activityResultHost != null) {
            activityResultHost.onActivityResult(requestCode, resultCode, intent);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activityWrapper");
            throw null;
        }
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so the default back action, which finishes the activity, runs only
        // if the view does it itself.
        getView().onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Builds this screen's dependency graph from the activity component.
        ActivityComponent appComponent = BaseApplication.activityComponent(this);
        MilaTroModule milaTroModule = new MilaTroModule(this);
        // Both casts assume activityComponent returns an ActivityComponentImpl; any other
        // implementation throws ClassCastException here.
        MilaTroComponent milaTroComponent = new MilaTroComponent(((ActivityComponentImpl) appComponent).appComponent, ((ActivityComponentImpl) appComponent).self, milaTroModule);
        model = milaTroComponent.modelProvider.get();
        view = milaTroComponent.viewProvider.get();
        // The listener is the object returned by a second modelProvider.get() call. It is the same
        // object as model only if that provider hands out one shared instance.
        VisibilityListener visibilityListener = milaTroModule.providesConfirmationListener(milaTroComponent.modelProvider.get());
        // A null value from the provider throws NullPointerException here instead of failing later
        // in onConfirmed.
        dagger.internal.Preconditions.checkNotNullFromProvides(visibilityListener);
        confirmationListener = visibilityListener;
        ActivityComponentImpl activityComponentImpl = ((ActivityComponentImpl) appComponent).self;
        Activity activity = activityComponentImpl.activityModule.provideActivity();
        dagger.internal.Preconditions.checkNotNullFromProvides(activity);
        InteractionsHolder createNetworkStats = ApplicationComponentImpl.createNetworkStats(((ActivityComponentImpl) appComponent).appComponent);
        // The snackbar presenter is built by hand from the provided activity and the network-stats
        // holder, not taken from the component.
        systemSettingsSnackbar = new RuntimePermissionsSnackbarPresenter(new CrossProcessSyncStorage(activity, createNetworkStats));
        activityWrapper = milaTroComponent.activityWrapperProvider.get();
        MilaTroData view2 = getView();
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        view2.createView(layoutInflater, (ViewGroup) findViewById(R.id.content_frame));
        // On first launch the bundle is null and both states are null. After recreation, the two
        // parcelables written by onSaveInstanceState under the same keys are passed back.
        getModel().updateState(bundle != null ? (MilaTroMvp.Model.ModelState) bundle.getParcelable("model_state") : null, bundle != null ? (MilaTroMvp.Model.ModelState) bundle.getParcelable("first_loaded_model_state") : null);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The up indicator becomes a close icon. A tap on it reaches onOptionsItemSelected,
            // where the view handles it first.
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_material_close_inverse);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_layout_empty;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MilaTroData view2 = getView();
        MenuInflater menuInflater = getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "getMenuInflater(...)");
        // The view adds its items before super runs, and the method returns whatever super
        // returns.
        view2.createOptionsMenu(menu, menuInflater);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unbinding happens after super.onDestroy, so the view is still bound during the
        // superclass teardown.
        getView().unbind();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The view gets the first chance to handle the item; super runs only when the view returns
        // false.
        return getView().onMenuItemSelected(menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "savedInstanceState");
        super.onRestoreInstanceState(bundle);
        // Only the view's state is restored here; the model state was already restored in onCreate
        // from the same bundle.
        getView().restoreState(bundle);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // These keys must stay the same as the ones onCreate reads; the second key stores
        // getLastState.
        bundle.putParcelable("model_state", getModel().getState());
        bundle.putParcelable("first_loaded_model_state", getModel().getLastState());
        getView().saveState(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Together with destroy in onStop, this tears the model down each time the screen leaves
        // the foreground and reloads it when the screen returns.
        getModel().reload();
    }

    @Override
    public final void onStop() {
        super.onStop();
        getModel().destroy();
    }

    public final MilaTroMvp.Model getModel() {
        MilaTroMvp.Model milaTroMvp$Model = model;
        if (milaTroMvp$Model != null) {
            return milaTroMvp$Model;
        }
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
    }

    public final MilaTroData getView() {
        MilaTroData milaTroData = view;
        if (milaTroData != null) {
            return milaTroData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    public static final class IntentFactory {
        /**
         * Builds an explicit intent for this activity. Only the context is null-checked; the
         * argument is stored as given.
         */
        public static Intent newIntent(Context context, MilaTroModelArgsProvider.MilaTroModelArg milaTroModelArg) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, MilaTroActivity.class);
            // The argument is stored under this extra key, presumably read back by
            // IntentMilaTroModelArgsProvider.
            intent.putExtra("geo_visit_model_arg_extra", milaTroModelArg);
            return intent;
        }
    }
}
