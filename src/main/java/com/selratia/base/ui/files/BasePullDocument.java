/*
 * Lets the user pick a document from any app, or take a photo, and passes the result to
 * ImportDocumentActivity. On first creation onCreate opens a chooser for openable documents. When
 * a pictures directory exists, the chooser also offers a camera capture that writes to a
 * FileProvider uri held in outputUri. outputUri is saved and restored across recreation.
 * onActivityResult uses request code 0 for the chooser and 1 for the import screen: a chooser
 * result goes through startImport, and an import result or a cancel of either step finishes this
 * activity. onStart and onStop record page entry and exit.
 */
package com.selratia.base.ui.files;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.analytics.EventBuilder;
import app.analytics.GatheringReporter;
import app.analytics.events.AnalyticsEvent;
import app.analytics.events.ErrorReport;

import com.selratia.base.R;
import com.selratia.base.files.Attachable;
import com.selratia.base.files.DocumentsDirectory;
import com.selratia.base.files.FileDirectory;
import com.selratia.base.gathering.GatheringContext.InteractionType;
import com.selratia.base.util.IntentDumper;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.ImmutableMap;

import optional.Absent;
import optional.Optional;
import optional.PresentOptional;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class BasePullDocument extends BaseFilesActivity {

    /**
     * Must be assigned before onCreate returns, because onStart, onStop, onActivityResult and
     * startImport all call it without a null check.
     */
    public GatheringReporter eventTracker;
    public DocumentsDirectory dirProvider;
    // Uri the camera app writes a captured photo to
    public Uri outputUri;


    /**
     * Results with RESULT_OK and request 0 start the import, and with request 1 end the flow;
     * results with other codes go to the superclass.
     */
    @Override
    public final void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                eventTracker.buildActivityUiReport(this, AnalyticsEvent.Name.DocumentPullStarted);
                try {
                    // A document app returns its uri in data. When the camera was chosen, data may
                    // be null or carry neither data nor action, and the photo is then at
                    // outputUri.
                    if (data != null && (data.getData() != null || data.getAction() != null)) {
                        startImport(data.getData());
                    } else {
                        startImport(outputUri);
                    }
                } catch (final Exception exception) {
                    // A count of 1 selects the singular plural form and also fills the format
                    // argument.
                    int importedCount = 1;
                    eventTracker.buildIssueReport(new ErrorReport(ErrorReport.Type.DOCUMENT_PULL_FAILED, ImmutableMap.of("data", IntentDumper.dumpIntent(data)), exception));
                    Resources res = getResources();
                    String failureText = res.getQuantityString(R.plurals.import_document_failure_v2, importedCount, importedCount);
                    Toast.makeText(getApplicationContext(), failureText, Toast.LENGTH_SHORT).show();
                    setResult(RESULT_CANCELED);
                    finish();
                }

            } else if (requestCode == 1) {
                eventTracker.buildActivityUiReport(this, AnalyticsEvent.Name.DocumentPullSuccessful);
                // The result carries the data uri this activity was started with, not the uri of
                // the imported document.
                setResult(RESULT_OK, new Intent().setData(getIntent().getData()));
                finish();
            }
        } else if (requestCode == 0 || requestCode == 1) {
            eventTracker.buildActivityUiReport(this, AnalyticsEvent.Name.DocumentPullCanceled);
            setResult(RESULT_CANCELED);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // A null bundle means first creation; on recreation the chooser was already launched, so
        // only outputUri is restored.
        if (bundle == null) {
            final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            String selectText = getString(R.string.document_pull_select_source_app);
            Intent chooserIntent = Intent.createChooser(intent, selectText);

            FileDirectory directory = dirProvider;
            // getExternalFilesDir returns null when shared storage is not available, and then the
            // chooser offers no camera entry.
            File externalFilesDir = directory.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            Optional mediaOutputUri;
            if (externalFilesDir == null) {
                mediaOutputUri = Absent.INSTANCE;
            } else {
                // The timestamp has one-second resolution, so two captures started within the same
                // second get the same file name.
                String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                File file = new File(externalFilesDir, "IMG_" + timestamp + ".jpg");
                Context context = directory.context;
                // getUriForFile throws IllegalArgumentException if no FileProvider with this
                // authority covers the file's directory.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                mediaOutputUri = new PresentOptional<>(uri);
            }
            if (mediaOutputUri.isPresent()) {
                outputUri = (Uri) mediaOutputUri.get();
                // EXTRA_INITIAL_INTENTS lists the camera capture alongside the apps that handle
                // the document intent.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                        new Intent[] {new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outputUri)});
            }

            startActivityForResult(chooserIntent, 0);
        } else {
            // Restoring this lets a camera result that arrives after recreation still find the
            // photo.
            outputUri = bundle.getParcelable("key_output_media_file");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putParcelable("key_output_media_file", outputUri);
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBuilder eventBuilder = eventTracker.createActivityBuilder(this, InteractionType.UI);
        eventBuilder.applyEvent(AnalyticsEvent.Page.PAGE_ENTRY);
        eventBuilder.sendEvent();
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBuilder eventBuilder = eventTracker.createActivityBuilder(this, InteractionType.UI);
        eventBuilder.applyEvent(AnalyticsEvent.Page.PAGE_EXIT);
        eventBuilder.sendEvent();
    }

    /**
     * Sends {@code sharedUri} to {@link ImportDocumentActivity} to import a document.
     *
     * @param sharedUri uri to a document to import.
     */
    public final void startImport(final Uri sharedUri) {
        // A null uri throws here, and onActivityResult turns that into the failure toast.
        Objects.requireNonNull(sharedUri);
        // The attachable is built from this activity's data uri with its last path segment
        // dropped, together with that uri's MIME type from the content resolver.
        final Uri docListUri = UriQueryUtils.dropLastPathSegment(getIntent().getData());
        final Attachable attachable = new Attachable(docListUri, getContentResolver().getType(docListUri));
        eventTracker.buildActivityUiReport(this, AnalyticsEvent.Name.DocumentsEnteredAddDocument);
        final Intent intent = new Intent(Intent.ACTION_SEND).putExtra("extra_attachable", attachable)
                .putExtra(Intent.EXTRA_STREAM, sharedUri)
                .setClass(this, ImportDocumentActivity.class);
        // Request code 1 sends the import screen's result to the second branch of
        // onActivityResult.
        startActivityForResult(intent, 1);
    }

}
