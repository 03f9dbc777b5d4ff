/*
 * Shows an indeterminate progress dialog while a LinkedInUrlLoader resolves the URL passed in the
 * fragment arguments, then opens the resolved address in a viewing activity and closes itself.
 * onCreate fetches the loader provider before onActivityCreated starts the loader, so
 * onCreateLoader can build one. Cancelling the dialog destroys the same loader id, so no result is
 * delivered afterwards.
 */
package linkedin;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.contacts.dialog.RequestCodeDialogFragment;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;

import dagger.internal.Provider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public class LinkedInResolveDialog extends RequestCodeDialogFragment
        implements LoaderManager.LoaderCallbacks<String> {

    public Provider<LinkedInUrlLoader> loaderProvider;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage(getString(R.string.linkedin_url_resolve_dialog_message));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments carry the URL under LinkedInUrlLoader.KEY_URL. initLoader reuses an
        // existing loader with this id, so recreating the dialog does not start a second lookup.
        getLoaderManager().initLoader(353, getArguments(), this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        getLoaderManager().destroyLoader(353);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before onActivityCreated, because onCreateLoader calls get() on this
        // provider to build each loader.
        loaderProvider = BaseApplication.activityComponent(getActivity()).contextProvider;
    }

    @Override
    public Loader<String> onCreateLoader(int id, Bundle args) {
        final LinkedInUrlLoader loader = loaderProvider.get();
        // The URL must be set before the loader starts, since loadInBackground uses it as both the
        // preference key and the request target.
        loader.url = args.getString(LinkedInUrlLoader.KEY_URL);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<String> loader, String data) {
        // data is the resolved address, or the original URL when resolving failed with an I/O
        // error.
        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data)));

        dismiss();
    }

    @Override
    public void onLoaderReset(Loader<String> loader) {
    }
}
