/*
 * Shows one visit on a screen whose header, content and menu are all built by an injected
 * VisitGeoView, while an injected model holds the visit's state. onCreate builds a screen
 * component from the activity component and a module wrapping this activity, takes the model and
 * view from it, has the view inflate into the toolbar_info and content_frame containers, and
 * restores model state from the saved bundle. The model loads the visit in onStart and is
 * destroyed in onStop, and its state is saved under the key model_state. The activity itself is
 * the exit, edit, link and delete listener and the host of the delete confirmation dialog.
 */
package com.selratia.base.ui.visits.daldetor;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.DaldeTorVisitComponentImpl;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.ConfirmationDialogFragment;
import com.selratia.base.ui.visits.geo.MilaTroActivity;
import com.selratia.base.ui.visits.geo.model.MilaTroModelArgsProvider;

import injection.ActivityComponent;

import kotlin.jvm.internal.Intrinsics;

import visit.daldetor.VisitGeoDismissListener;
import visit.daldetor.VisitGeoFabListener;
import visit.daldetor.VisitGeoLinkListener;
import visit.daldetor.VisitGeoUriListener;
import visit.daldetor.VisitGeoView;

public final class DaldeTorVisitActivity extends BaseActivity implements VisitGeoFabListener, VisitGeoUriListener, VisitGeoLinkListener, VisitGeoDismissListener, ConfirmationDialogFragment.ConfirmationHost {
    public static final int DEFAULT_STATE = 0;
    /**
     * Both fields are set in onCreate from the screen component and read through getView and
     * getModel, which throw if called before that.
     */
    public VisitGeoView view;
    public DaldeTorVisitMvp.Model model;

    /**
     * Builds the VIEW intent that opens this screen: the visit id is appended to the visits
     * content URI, so id 42 gives that URI with /42 at the end, which the module later hands out
     * as the screen's intent.
     */
    public static final class Launcher {
        public static Intent createIntent(long visitId) {
            return new Intent("android.intent.action.VIEW", ContentUris.withAppendedId(ProviderContract.Visits.CONTENT_URI, visitId), BaseApplication.instance, DaldeTorVisitActivity.class);
        }
    }

    /**
     * The layout must hold toolbar_info and content_frame, because onCreate looks both up and
     * casts them to ViewGroup.
     */
    @Override
    public final int getLayoutResId() {
        return R.layout.activity_view_geo_visit;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityComponent appComponent = BaseApplication.activityComponent(this);
        DaldeTorVisitModule module = new DaldeTorVisitModule(this);
        // The cast assumes the application hands out ActivityComponentImpl; any other
        // implementation fails here with a ClassCastException.
        ActivityComponentImpl activityComponent = (ActivityComponentImpl) appComponent;
        // The screen graph combines the parent's app component, the activity component and the
        // module, so the model and view it supplies get this activity's intent and listeners.
        DaldeTorVisitComponentImpl component = new DaldeTorVisitComponentImpl(activityComponent.appComponent, activityComponent.self, module);
        this.model = component.modelProvider.get();
        this.view = component.viewProvider.get();
        getView().attachActivity(this);
        getView().detachActivity(this);
        VisitGeoView view = getView();
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        // The header is inflated into toolbar_info; the null check before it fails fast if the
        // platform returns no inflater.
        view.createHeaderView(layoutInflater, (ViewGroup) findViewById(R.id.toolbar_info));
        VisitGeoView viewForContent = getView();
        LayoutInflater layoutInflater2 = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater2, "getLayoutInflater(...)");
        viewForContent.createContentView(layoutInflater2, (ViewGroup) findViewById(R.id.content_frame));
        // On a fresh start the bundle is null, so the model gets null; after recreation it gets
        // the parcel written by onSaveInstanceState under the same key.
        getModel().updateState(bundle != null ? (DaldeTorVisitMvp.Model.ModelState) bundle.getParcelable("model_state") : null);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        VisitGeoView view = getView();
        MenuInflater menuInflater = getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "getMenuInflater(...)");
        // The view adds its own items before the default handling, whose result decides whether
        // the menu is shown.
        view.inflateMenu(menu, menuInflater);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only checks that the view was injected.
        getView();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The view gets the first chance at the item; only when it returns false does the base
        // activity's handling run.
        return getView().onMenuItemSelected(menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Called before each display of the menu, so the view can update its items to the current
        // state.
        getView().prepareMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // Written after super so the model state sits beside the framework's own; onCreate reads
        // it back under the same key.
        bundle.putParcelable("model_state", getModel().getState());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so after a stop, in which the model was destroyed, coming back
        // loads the visit again.
        getModel().loadVisit();
    }

    @Override
    public final void onStop() {
        super.onStop();
        getModel().destroy();
    }

    /**
     * Returns the injected model, or throws Kotlin's uninitialized-property exception naming it;
     * that call always throws, so throw null is never reached.
     */
    public final DaldeTorVisitMvp.Model getModel() {
        DaldeTorVisitMvp.Model model = this.model;
        if (model != null) {
            return model;
        }
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
    }

    /**
     * Same guard as getModel, for the view.
     */
    public final VisitGeoView getView() {
        VisitGeoView visitGeoView = this.view;
        if (visitGeoView != null) {
            return visitGeoView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    @Override
    public final void setFabVisible(boolean showNoAccessToast) {
        if (showNoAccessToast) {
            Toast.makeText(this, R.string.no_access_to_object_toast, Toast.LENGTH_LONG).show();
        }
        finish();
    }

    @Override
    public final void onOpenUri(Uri uri) {
        // Opens MilaTroActivity with a LocalEdit argument wrapping the given uri, passed under the
        // extra key geo_visit_model_arg_extra.
        Intent intent = new Intent(this, MilaTroActivity.class);
        intent.putExtra("geo_visit_model_arg_extra", new MilaTroModelArgsProvider.MilaTroModelArg.LocalEdit(uri));
        startActivity(intent);
    }

    /**
     * A cancelled confirmation needs no action, so the visit stays as it is.
     */
    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onDismiss() {
        // Nothing is deleted yet: this shows a confirmation dialog titled
        // dialog_visit_delete_title with the delete and cancel strings as buttons, and deletion
        // happens only in onConfirmed.
        ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForActivity(this, new ConfirmationDialogFragment.DialogSpec(null, null, Integer.valueOf(R.string.dialog_visit_delete_title), null, R.string.delete, android.R.string.cancel)).show(getSupportFragmentManager(), "ConfirmationDialogFragment");
    }

    @Override
    public final void onConfirmed(String tag) {
        // Any confirmation, whatever its tag, deletes the visit.
        getModel().deleteVisit();
    }

    @Override
    public final void onLinkClick(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // An implicit VIEW intent, so the system picks the handling screen from the uri itself.
        startActivity(new Intent("android.intent.action.VIEW", uri));
    }
}
