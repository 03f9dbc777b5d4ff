/*
 * Lets the user confirm bringing one or more files into a destination attachable, or rename an
 * existing document when opened with ACTION_EDIT. onCreate rebuilds the launching Intent from the
 * arguments and restores saved state. onActivityCreated then picks a file source from the Intent,
 * and the loaders report back through showFileInfos or showLoadError. The confirm menu item
 * validates the name and destination, then either starts RenameDocumentService or runs a
 * DocumentsCopyFilesTask on BackgroundTaskManager, whose outcome arrives in onCopySucceeded or
 * onCopyFailed. A pending importRequest survives recreation and is executed again in onResume,
 * while onPause detaches this fragment as a listener.
 */
package com.selratia.base.ui.files;

import optional.Optional;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.selratia.base.R;
import com.selratia.base.files.Attachable;
import com.selratia.base.files.FileInfo;
import com.selratia.base.files.Filename;
import com.selratia.base.files.MultipleFileImportRequest;
import com.selratia.base.files.RenameDocumentService;
import com.selratia.base.loaders.ResettingLoader;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.details.fragments.DelegatingCallback;
import com.selratia.base.util.ThrowingCallable;
import com.selratia.base.util.BackgroundTaskManager;
import com.selratia.base.util.CursorReader;
import com.selratia.base.util.IntentDumper;
import com.selratia.base.util.RowTypes;
import com.selratia.base.util.SimpleTextWatcher;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Collections2;
import com.selratia.base.util.RowListFunction;
import com.google.common.collect.ImmutableSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.analytics.GatheringReporter;
import account.QueryParams;
import app.contacts.dialog.SingleChoiceDialogFragment;
import app.document.AttachableType;
import app.document.DocumentType;
import app.analytics.events.AnalyticsEvent;
import events.DocumentAction;
import events.DataSetSpec;
import app.analytics.events.ErrorReport;
import loaders.QueryLoader;
import app.ui.menu.MenuBinder;
import app.ui.main.ProgressDialogFragment;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import cursors.SortOrder;
import analytics.Analytics;
import java.util.Collection;

public class ImportDocumentFragment extends BaseFilesScreen implements ImportDocumentView, BackgroundTaskManager.Listener {

    /**
     * Must be assigned before onCreate, which reports to it when the arguments carry no
     * attachable.
     */
    public GatheringReporter analytics;

    /**
     * Used only by onCopySucceeded to track the added-document event.
     */
    public Analytics documentEvents;

    /**
     * Destination of the import; it comes from saved state, the arguments or the picker result.
     * Null blocks confirmation and shows the destination error.
     */
    public Attachable attachable;
    /**
     * Null until files are loaded or restored. For a single file, the name watcher replaces this
     * list with a renamed copy while the user types.
     */
    public ArrayList<FileInfo> fileInfos;
    /**
     * The first single file shown, kept unchanged so that later renames can be detected by
     * comparing filenames.
     */
    public FileInfo originalFileInfo;
    /**
     * Non-null once an add has been confirmed. It makes onResume run the copy again and
     * onViewCreated restore the progress dialog.
     */
    public MultipleFileImportRequest importRequest;
    /**
     * Rebuilt from the arguments in onCreate; its action and extras decide the file source and the
     * confirm path.
     */
    public Intent intent;
    /**
     * Raised while showFileInfos writes nameEdit, so that the watcher does not treat program-set
     * text as a user rename.
     */
    public boolean ignoreNameChanges = false;
    /**
     * Kept so that onDestroyView can detach the same watcher instance.
     */
    public SimpleTextWatcher nameWatcher = null;

    /**
     * The view fields below are bound in onViewCreated and cleared in onDestroyView, so they are
     * only valid between those two calls.
     */
    public View destinationErrorView;
    public TextView nameErrorText;
    public TextView destinationText;
    public View nameSection;
    public EditText nameEdit;
    public ImageView typeIcon;
    public TextView typeDescription;
    public TextView metadataText;

    public final MenuBinder optionsMenu;
    /**
     * Loads the display name of a non-repository destination; a missing name closes the screen.
     */
    public final ResettingLoader<Optional<String>> loaderCallbacks;

    /**
     * The two confirm paths: add the files, or rename the edited document.
     */
    public interface ImportAction {

        void perform();
    }

    public final class AddDocumentAction implements ImportAction {

        /**
         * Flags a rename in analytics only when a single file is being added and an original is
         * known, then starts the copy behind a non-cancellable progress dialog.
         */
        @Override
        public final void perform() {
            // With several files there is no name field, so no rename can happen.
            if (originalFileInfo != null && fileInfos.size() == 1) {
                final Filename originalFilename = originalFileInfo.getFilename();
                final Filename currentFilename = com.google.common.collect.Iterables.getOnlyElement(fileInfos).getFilename();
                if (!com.google.common.base.Objects.equal(originalFilename, currentFilename)) {
                    analytics.buildActivityUiReport(getActivity(), AnalyticsEvent.EventName.DocumentsAddingRenamedDocument);
                }
            }

            final String message = getString(R.string.import_document_in_progress);
            final ProgressDialogFragment dialog = new ProgressDialogFragment();
            final Bundle args = new Bundle();
            args.putSerializable("message", message);
            args.putBoolean("cancellable", false);
            dialog.setArguments(args);
            // This tag is also looked up in onViewCreated, so a recreated screen does not show a
            // second dialog.
            dialog.show(requireFragmentManager(), "DOCUMENT_IMPORT_DIALOG");
            // Stored before execution so that onSaveInstanceState and onResume can resume the same
            // request.
            importRequest = new MultipleFileImportRequest(attachable, fileInfos);
            DocumentsCopyFilesTask task = new DocumentsCopyFilesTask();
            task.request = importRequest;
            // This fragment is the listener, so the result comes back to onCopySucceeded or
            // onCopyFailed.
            BackgroundTaskManager.getInstance().execute(task, ImportDocumentFragment.this);
        }

    }

    public final class EditDocumentAction implements ImportAction {

        @Override
        public final void perform() {
            // Requires originalFileInfo to be set, and getOnlyElement throws unless fileInfos
            // holds exactly one entry, which the edit loader is expected to provide.
            final Filename originalFilename = originalFileInfo.getFilename();
            final Filename currentFilename = com.google.common.collect.Iterables.getOnlyElement(fileInfos).getFilename();
            // The rename service is started only when the name actually changed. The success toast
            // and the finish happen in both cases, since the service runs apart from this screen.
            if (!com.google.common.base.Objects.equal(originalFilename, currentFilename)) {
                final Context context = requireContext();
                final Uri uri = intent.getData();
                final String filename = currentFilename.getName();
                context.startService(new Intent(context, RenameDocumentService.class)
                        .setData(uri)
                        .putExtra("extra_new_filename", filename));

                analytics.buildActivityUiReport(requireActivity(), new DocumentAction(DocumentAction.Kind.Rename));
            }

            Toast.makeText(getAppContext(), R.string.document_edit_success, Toast.LENGTH_SHORT).show();

            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        }

    }

    public ImportDocumentFragment() {
        // Step 1: Create builder for options menu.
        final MenuBinder.Builder menuBuilder = MenuBinder.builder();

        // Step 2: Add default menu.
        menuBuilder.addMenuResId(R.menu.import_document);

        // Step 3: Add item listener.
        final MenuBinder.ToggleListener addListener = new MenuBinder.ToggleListener() {
            @Override
            public boolean handle(final MenuItem item) {
            // Returning false below leaves the click unhandled while files are still loading.
            if (fileInfos != null) {
                final String name = nameEdit.getText().toString();
                final String nameError;
                // Name rules apply only to a single file. For example, with the "/" separator, a
                // name such as "a/b.pdf" gets the path-segment error, and a blank or
                // whitespace-only name gets the required error.
                if (fileInfos != null && fileInfos.size() == 1 && (name == null || name.trim().isEmpty())) {
                    nameError = getString(R.string.import_document_name_required);
                } else if (fileInfos != null && fileInfos.size() == 1 && name.contains(File.separator)) {
                    nameError = getString(R.string.import_document_path_segment_in_name_error);
                } else {
                    nameError = null;
                }

                // Both checks are evaluated before acting, so a bad name and a missing destination
                // can be reported together.
                final boolean nameValid = nameError == null;
                final boolean destinationValid = attachable != null;

                // INVISIBLE rather than GONE keeps the error's space reserved in the layout.
                destinationErrorView.setVisibility(destinationValid ? View.INVISIBLE : View.VISIBLE);
                nameErrorText.setVisibility(nameValid ? View.INVISIBLE : View.VISIBLE);
                nameErrorText.setText(nameError);

                if (nameValid && destinationValid) {
                    final ImportAction action;
                    // Only ACTION_EDIT takes the rename path; every other action adds files.
                    if (Intent.ACTION_EDIT.equals(intent.getAction())) {
                        action = new EditDocumentAction();
                    } else {
                        action = new AddDocumentAction();
                    }

                    action.perform();

                    // true consumes the click. A failed validation falls through to false with the
                    // errors shown.
                    return true;
                }
            }

            return false;
            }
        };
        menuBuilder.listeners.put(R.id.menu_confirm, addListener);

        // Step 4: Finish building options menu.
        optionsMenu = menuBuilder.build();

        // Step 5: Create loader callbacks for the destination name.
        loaderCallbacks = new ResettingLoader<Optional<String>>(0) {

            @Override
            public final Loader<Optional<String>> createLoader(final Context context, final Bundle args) {
                // One-element arrays carry the single argument for each "=?" placeholder.
                final String[] typeArgs = new String[1];
                final Long[] idArgs = new Long[1];
                // The bundle must carry extra_attachable, which updateDestination always puts.
                final Attachable attachable = args.getParcelable("extra_attachable");
                final Uri uri = ProviderContract.Attachables.CONTENT_URI;
                final ArrayList list = new ArrayList<>();
                final SelectionBuilder selection = new SelectionBuilder();
                final ProjectionBuilder projection = new ProjectionBuilder();
                Collections.addAll(projection.columns, "attachable_name");
                idArgs[0] = attachable.id;
                // The row is selected by both id and type, so an id matching a different
                // attachable type is not returned.
                selection.append("_id=?", idArgs);
                typeArgs[0] = attachable.type.getTypeName();
                selection.append("attachable_type=?", typeArgs);
                final SortOrder sortOrder = new SortOrder("attachable_name", 0);
                // The row list is mapped through RowTypes.SECONDARY into the Optional<String> that
                // onLoadFinished receives.
                return new QueryLoader<>(new QueryParams(uri, projection.build(), selection.getSelection(),
                        selection.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(sortOrder))
                        .map(RowTypes.SECONDARY)
                        .build(context);
            }

            @Override
            public final void onLoadFinished(final Loader<Optional<String>> loader, final Optional<String> data) {
                // orNull clears the label to null when no name came back.
                final String text = data.orNull();
                destinationText.setText(text);

                // No name was found for the attachable, so the screen is closed.
                if (!data.isPresent()) {
                    requireActivity().finish();
                }
            }
        };
    }

    @Override
    public final void showFileInfos(final List<FileInfo> fileInfos) {
        // Copied so that later replacements by the name watcher never alter the caller's list.
        this.fileInfos = Lists.newArrayList(fileInfos);
        final String typeText;
        final int typeIconId;
        if (fileInfos.size() == 1) {
            final FileInfo fileInfo = Iterators.getOnlyElement(fileInfos.iterator());
            // Set only once, so redisplaying after a rename keeps the first filename as the
            // baseline for rename detection.
            if (originalFileInfo == null) {
                originalFileInfo = fileInfo;
            }

            final String mimeType = fileInfo.getContentType();
            // The MIME type picks both the icon and the description through DocumentType.
            final DocumentType documentType = DocumentType.fromMimeType(mimeType);

            typeIconId = documentType.inverseIconResId;
            typeText = getString(documentType.descriptionResId);

            try {
                // The finally block lowers the flag even if setText throws, so that user edits are
                // not ignored afterwards.
                ignoreNameChanges = true;
                if (fileInfo.getFilename() != null) {
                    nameEdit.setText(java.util.Objects.requireNonNull(fileInfo.getFilename()).getName());
                } else {
                    nameEdit.setText(null);
                }
            } finally {
                ignoreNameChanges = false;
            }
        } else {
            // Any count other than one takes this branch. For example, 3 files show the generic
            // icon and a description formatted with 3.
            typeIconId = R.drawable.ic_material_generic_document_inverse;
            typeText = getString(R.string.document_type_multiple, fileInfos.size());
        }

        // Sizes are summed over all files. For example, 1000 and 2500 bytes give 3500, which
        // formatShortFileSize renders for the metadata line.
        long totalSize = 0;

        for (final FileInfo fileInfo : fileInfos) {
            final long fileSize = fileInfo.getFileSize();
            totalSize += fileSize;
        }

        typeIcon.setImageResource(typeIconId);
        typeDescription.setText(typeText);
        metadataText.setText(getString(R.string.document_metadata_format, Formatter.formatShortFileSize(requireContext(), totalSize)));
        // The name field is shown only for exactly one file, matching the name checks in the
        // confirm listener.
        nameSection.setVisibility(fileInfos.size() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showLoadError(final Exception exception) {
        // The referrer and a dump of the Intent go into the issue report together with the
        // exception.
        final String referrer = CursorReader.getReferrerHost(requireActivity());
        analytics.buildIssueReport(new ErrorReport(ErrorReport.EventType.ERROR_WHEN_LOADING_FILE_INFOS,
                ImmutableMap.of("referrer", referrer, "intent", IntentDumper.dumpIntent(intent)), exception));

        // The failure text always uses a quantity of 1 here, because the load itself failed.
        final String text = getResources().getQuantityString(R.plurals.import_document_failure_v2, 1, 1);
        Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT).show();
        requireActivity().finish();
    }

    @Override
    public final void onCopySucceeded(final ThrowingCallable task, final Object result) {
        // The task's result is expected to be an Integer count of copied files; it drives both the
        // plural text and the tracked event.
        final Integer successCount = (Integer) result;
        final String text = getResources().getQuantityString(R.plurals.import_document_success_v2, successCount.intValue(), successCount);
        Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT).show();

        final Analytics documentEvents = this.documentEvents;
        final DocumentAddedEvent rawEvent = new DocumentAddedEvent(DataSetSpec.DownloadProgress.Upload, successCount);
        final Activity activity = getActivity();

        documentEvents.track(rawEvent, activity);

        requireActivity().setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }

    @Override
    public final void onCopyFailed(final ThrowingCallable task) {
        // The failure message counts every file in the request, not only the ones that failed.
        final int failedCount = ((DocumentsCopyFilesTask) task).request.getRequestsCount();
        final Resources resources = getResources();
        final String text = resources.getQuantityString(R.plurals.import_document_failure_v2, failedCount, failedCount);
        Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT).show();
        requireActivity().finish();
    }

    /**
     * Toasts use the application context because the activity is finished right after they are
     * shown.
     */
    public final Context getAppContext() {
        return requireContext().getApplicationContext();
    }

    /**
     * ACTION_SEND adds its single stream (which may be null; the caller filters nulls),
     * ACTION_SEND_MULTIPLE adds the whole list, and any other action yields an empty list.
     */
    public final ArrayList<Uri> getIntentFileUris() {
        final ArrayList<Uri> result = new ArrayList<>();
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            result.add((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
            result.addAll(intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        }
        return result;
    }

    /**
     * Requires a non-null attachable. A document repository has a fixed label; any other type has
     * its name queried, and restarting the loader makes a newly picked destination replace the old
     * result.
     */
    public final void updateDestination() {
        if (attachable.type.equals(AttachableType.DOCUMENT_REPOSITORY)) {
            final String text = getString(AttachableType.DOCUMENT_REPOSITORY.getNameResId());
            destinationText.setText(text);
        } else {
            final Bundle args = new Bundle();
            args.putParcelable("extra_attachable", attachable);
            loaderCallbacks.restartLoader(this, args, loaderCallbacks);
        }
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restored or argument-provided destinations need their label filled as soon as the views
        // exist.
        if (attachable != null) {
            updateDestination();
        }
        // fileInfos is null unless it was restored, so files are loaded only once per fresh start.
        if (fileInfos == null) {
            try {
                if (intent.hasExtra(Intent.EXTRA_STREAM)) {
                    // Null stream URIs are dropped; if none remain, the exception below is caught
                    // and ends the screen through showLoadError.
                    final Collection fileUris = Collections2.filter(getIntentFileUris(), com.google.common.base.Predicates.notNull());
                    if (fileUris.isEmpty()) {
                        throw new IllegalStateException("No file Uris found in Intent: " + IntentDumper.dumpIntent(intent));
                    }
                    final Context context = getAppContext();
                    final FileInfosLoaderCallbacks callbacks = new FileInfosLoaderCallbacks(context, this, fileUris);
                    // Loader id 1 is shared with the edit branch, since only one of the branches
                    // runs.
                    getLoaderManager().initLoader(1, null, callbacks);
                } else if (intent.hasExtra(Intent.EXTRA_TEXT)) {
                    // Shared text without a stream becomes a single FileInfo built from that text,
                    // with null treated as empty.
                    final String title = com.google.common.base.Strings.nullToEmpty(intent.getStringExtra(Intent.EXTRA_TEXT));
                    final ArrayList<FileInfo> fileInfos = Lists.newArrayList(new FileInfo(title));
                    showFileInfos(fileInfos);
                } else if (Intent.ACTION_EDIT.equals(intent.getAction())) {
                    final Context context = getAppContext();
                    final DocumentInfoLoaderCallbacks callbacks = new DocumentInfoLoaderCallbacks();
                    callbacks.context = context;
                    callbacks.importFragment = this;
                    final LoaderManager loaderManager = getLoaderManager();
                    final Uri uri = intent.getData();
                    final Bundle args = new Bundle();
                    args.putParcelable("extra_document_uri", uri);
                    loaderManager.initLoader(1, args, callbacks);
                } else {
                    throw new IllegalStateException("Activity's Intent is invalid: " + IntentDumper.dumpIntent(intent));
                }
            } catch (final Exception e) {
                showLoadError(e);
            }
        } else {
            showFileInfos(fileInfos);
        }
        // The menu is enabled last, after the source has been chosen or restored.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    final Uri uri = data.getData();
                    // The destination is built from the picked URI and the MIME type the resolver
                    // reports for it.
                    attachable = new Attachable(uri, requireContext().getContentResolver().getType(uri));
                    // A fresh valid destination clears any earlier destination error.
                    destinationErrorView.setVisibility(View.INVISIBLE);
                    updateDestination();
                    break;
                case 1337:
                    // -1 means the dialog returned no choice, so no picker is started.
                    final int which = data.getIntExtra("which", -1);
                    if (which != -1) {
                        final AttachableType attachable = AttachableType.values()[which];
                        Intent intent = new Intent(Intent.ACTION_PICK, attachable.getContentUri());
                        switch (attachable) {
                            case DEAL:
                            case LEAD:
                            case CONTACT:
                                // Deal, lead and contact pickers are built to require update
                                // permission on the chosen item.
                                intent = PermissionsHelper.createIntentBuilder(intent)
                                        .buildIntent(ImmutableSet.of(PermissionAction.UPDATE), null);
                                break;
                            default:
                                break;
                        }
                        startActivityForResult(intent, 0);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Intent is rebuilt before any other step, because later lifecycle calls read it.
        intent = BaseActivity.argumentsToIntent(getArguments());

        // Saved state takes priority over the arguments. Only a fresh start without a destination
        // reports entering the add-document flow.
        if (savedInstanceState != null) {
            attachable = savedInstanceState.getParcelable("state_attachable");
            fileInfos = savedInstanceState.getParcelableArrayList("state_file_infos");
            importRequest = savedInstanceState.getParcelable("state_request");
            originalFileInfo = savedInstanceState.getParcelable("state_original_file_info");
        } else if (getArguments() != null && getArguments().getParcelable("extra_attachable") != null) {
            attachable = getArguments().getParcelable("extra_attachable");
        } else {
            analytics.buildActivityUiReport(getActivity(), AnalyticsEvent.EventName.DocumentsEnteredAddDocument);
        }
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        optionsMenu.inflateMenus(menu, inflater);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_import_document, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The watcher is removed while nameEdit still refers to the view.
        nameEdit.removeTextChangedListener(nameWatcher);

        // References to views being torn down are dropped here.
        destinationText = null;
        nameSection = null;
        nameEdit = null;
        typeIcon = null;
        typeDescription = null;
        metadataText = null;
        destinationErrorView = null;
        nameErrorText = null;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Menu items bound in the constructor are tried first, then the default handling.
        return optionsMenu.dispatchItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Detaches this fragment from the task manager's listeners so that a paused screen is not
        // called back; onResume runs the pending request again with this fragment as listener.
        if (importRequest != null) {
            com.google.common.collect.Iterables.removeIf(BackgroundTaskManager.getInstance().listeners.values(), com.google.common.base.Predicates.equalTo(this));
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (importRequest != null) {
            final DocumentsCopyFilesTask task = new DocumentsCopyFilesTask();
            task.request = importRequest;

            BackgroundTaskManager.getInstance().execute(task, this);
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putParcelable("state_attachable", attachable);
        outState.putParcelableArrayList("state_file_infos", fileInfos);
        outState.putParcelable("state_request", importRequest);
        outState.putParcelable("state_original_file_info", originalFileInfo);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        destinationText = view.findViewById(R.id.document_destination);
        nameSection = view.findViewById(R.id.document_name_section);
        nameEdit = view.findViewById(R.id.document_name);
        typeIcon = view.findViewById(R.id.document_type_icon);
        typeDescription = view.findViewById(R.id.document_type_description);
        metadataText = view.findViewById(R.id.document_metadata);
        nameErrorText = view.findViewById(R.id.document_name_error);
        destinationErrorView = view.findViewById(R.id.document_destination_error);

        // Opens a single-choice dialog of lead, contact and deal, targeted at request code 1337,
        // so the choice arrives in onActivityResult.
        destinationText.setOnClickListener(v -> {
            final Fragment fragment = ImportDocumentFragment.this;
            final String title = fragment.getString(R.string.import_document_destination_type_dialog_title);
            final List<AttachableType> attachables = Arrays.asList(AttachableType.LEAD, AttachableType.CONTACT, AttachableType.DEAL);
            final DelegatingCallback callback = new DelegatingCallback(17, this);
            final SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment.newInstance(title, Collections2.transform(attachables, callback));
            dialog.setTargetFragment(fragment, 1337);
            dialog.show(fragment.requireFragmentManager(), "dialog_tag");
        });

        nameWatcher = new SimpleTextWatcher(0) {
            @Override
            public final void afterTextChanged(final Editable s) {
                // Program-set text and multi-file imports are ignored.
                if (!ignoreNameChanges && fileInfos != null && fileInfos.size() == 1) {
                    final String newName = s.toString().trim();
                    // A blank entry keeps the previous name in fileInfos; the confirm listener
                    // still rejects the empty field.
                    if (!newName.isEmpty()) {
                        final FileInfo fileInfo = com.google.common.collect.Iterables.getOnlyElement(fileInfos);
                        fileInfos = Lists.newArrayList(fileInfo.renamed(newName));
                    }
                    // Any edit hides the name error until the next confirm attempt.
                    nameErrorText.setVisibility(View.INVISIBLE);
                }
            }
        };
        nameEdit.addTextChangedListener(nameWatcher);

        // After recreation, the progress dialog is shown again while an import is pending, unless
        // the fragment manager has already restored it.
        if (importRequest != null && requireFragmentManager().findFragmentByTag("DOCUMENT_IMPORT_DIALOG") == null) {
            final String message = getString(R.string.import_document_in_progress);
            final ProgressDialogFragment dialog = new ProgressDialogFragment();
            final Bundle args = new Bundle();
            args.putSerializable("message", message);
            args.putBoolean("cancellable", false);
            dialog.setArguments(args);
            dialog.show(requireFragmentManager(), "DOCUMENT_IMPORT_DIALOG");
        }

        // A destination supplied by the arguments cannot be changed by the user.
        if (getArguments() != null && getArguments().getParcelable("extra_attachable") != null) {
            destinationText.setEnabled(false);
        }
    }

}
