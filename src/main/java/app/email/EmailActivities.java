/*
 * Two email helpers. scheduleSave builds a SaveEmailTask from the application component's
 * dependencies and runs it on BackgroundTaskManager. startEmailIntent launches an email activity
 * and shows a toast instead of letting a missing handler crash the app.
 */
package app.email;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import app.injection.SingletonProviders;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.AttachmentsCopyFilesTaskComponent;
import com.selratia.base.R;
import com.selratia.base.emails.SaveEmailTask;
import com.selratia.base.util.BackgroundTaskManager;
import com.selratia.base.util.CursorHelpers;

import visibility.EmailVisibility;
import visibility.ResourceVisibility;

public final class EmailActivities {
    public static final void scheduleSave(ComposedEmail email) {
        // Each call creates a new task component and a new task. All dependencies come from the
        // shared ApplicationComponentImpl reached through that component.
        AttachmentsCopyFilesTaskComponent component = BaseApplication.instance.appComponent.attachmentsCopyFilesTaskFactory(new SaveEmailTask.AttachmentsCopyFilesTaskModule());
        ApplicationComponentImpl appComponent = component.component;
        // EmailVisibility wraps a ResourceVisibility. Both read through the same ContentResolver,
        // and the inner one receives the current user id provider from the singleton module.
        SaveEmailTask task = new SaveEmailTask(
                appComponent.getContext(),
                appComponent.getContentResolver(),
                appComponent.interactionsProvider.get(),
                appComponent.createFilesUtil(),
                new CursorHelpers(),
                new EmailVisibility(
                        appComponent.getContentResolver(),
                        new ResourceVisibility(
                                appComponent.getContentResolver(),
                                SingletonProviders.providerCurrentUserIdProvider(appComponent.singletonModule))),
                appComponent.createUploaderLauncher(),
                appComponent.createFileUniquePathGenerator());
        // The email must be assigned before execute so that the task already holds it when it
        // runs.
        task.email = email;
        BackgroundTaskManager service = BackgroundTaskManager.getInstance();
        service.execute(task, null);
    }

    public static final void startEmailIntent(Context context, Intent emailIntent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(emailIntent, "emailIntent");
        try {
            context.startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.email_client_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
