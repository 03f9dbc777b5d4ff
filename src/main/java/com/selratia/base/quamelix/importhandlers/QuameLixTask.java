/*
 * Performs one contact import as a no-argument Kotlin function. It resolves the given contacts to
 * Android contact details, drops those without a display name, and turns each remaining one into a
 * provider insert. It applies the inserts in batches of at most five and reports progress after
 * each batch. When the batches end, it reports the count and elapsed time, cancels the ongoing
 * import notification and posts a finish notification. Any throwable, checked ones included,
 * reaches the caller unchanged.
 */
package com.selratia.base.quamelix.importhandlers;

import kotlin.collections.CollectionsKt;
import android.app.NotificationManager;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.os.SystemClock;


import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.PercentageProgress;

import androidx.core.app.NotificationCompat;

import evvato.AndroidContactDetails;
import evvato.EvvaToDependencies;
import evvato.ImportNotificationBuilder;

import app.contacts.importing.BatchQuameLixFinishedEvent;

import kotlin.jvm.functions.Function0;

import app.error.AppUtils;

import app.shared.DataHolder2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.lambdas.MultiStepLambda;

import kotlin.Unit;

import app.analytics.GatheringReporter;

import app.notifications6.SoundMode;

import kotlin.text.StringsKt;

public final class QuameLixTask extends Lambda implements Function0 {
    public final QuameLixService service;

    public final List<EvvaToData> contacts;

    public QuameLixTask(QuameLixService value, List<EvvaToData> list) {
        super(0);
        this.service = value;
        this.contacts = list;
    }

    @Override
    public Object invoke() {
        try {
            QuameLixService service = this.service;
            // timeProvider is only checked for initialization; the timing itself uses
            // SystemClock.elapsedRealtime, which keeps counting through deep sleep.
            if (service.timeProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timeProvider");
                throw null;
            }
            long startTimestamp = SystemClock.elapsedRealtime();
            EvvaToDependencies importHandler1 = service.importHandler;
            if (importHandler1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("importHandler");
                throw null;
            }
            // This callback is invoked with the updated progress after each applied batch.
            MultiStepLambda contactsProgress = new MultiStepLambda(22, service);
            List<EvvaToData> contactsToImport = this.contacts;
            ArrayList details1 = importHandler1.resolver.resolve(contactsToImport);
            ArrayList<AndroidContactDetails> details = new ArrayList<>();
            for (Object elem : details1) {
                // Details with a null display name are skipped, so they count neither toward the
                // progress total nor among the inserts.
                if (((AndroidContactDetails) elem).displayName != null) {
                    details.add((AndroidContactDetails) elem);
                }
            }
            // Progress starts at 0 of the filtered count, for example 0 of 12 when twelve resolved
            // contacts have names.
            PercentageProgress progress = new PercentageProgress(0, details.size());
            ArrayList<ContentProviderOperation> operations =
                    new ArrayList<>(CollectionsKt.collectionSizeOrDefault(details, 10));
            for (AndroidContactDetails contact : details) {
                ContentProviderOperation.Builder builder = ContentProviderOperation
                        .newInsert(ProviderContract.ContactUris.CONTENT_URI).withValue("name", contact.displayName);
                ContentProviderOperation.Builder operationBuilder;
                // Organisations keep the whole name in the name column and get no first_name or
                // last_name.
                if (contact.isOrganisation) {
                    Intrinsics.checkNotNull(builder);
                    operationBuilder = builder.withValue("is_organisation", Boolean.TRUE);
                    Intrinsics.checkNotNullExpressionValue(operationBuilder, "withValue(...)");
                } else {
                    Intrinsics.checkNotNull(builder);
                    String displayName = contact.displayName;
                    if (displayName == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    // A person's display name is split at a space into first and last name.
                    String displayNameNormalized = StringsKt.trim(displayName).toString();
                    Intrinsics.checkNotNullParameter(displayNameNormalized, "<this>");
                    // Worked example: "  Ada Lovelace " trims to "Ada Lovelace" and the first
                    // space is at index 3, so first_name is "Ada" and last_name is "Lovelace";
                    // "Mary Ann Smith" gives "Mary" and "Ann Smith".
                    int firstNameEndIndex = StringsKt.indexOf(displayNameNormalized, " ", 0, false);
                    String firstNamePart;
                    // With no space, as in "Cher", first_name is empty and the whole trimmed name
                    // becomes last_name.
                    if (firstNameEndIndex == -1) {
                        firstNamePart = "";
                    } else {
                        firstNamePart = displayNameNormalized.substring(0, firstNameEndIndex);
                        Intrinsics.checkNotNullExpressionValue(firstNamePart, "substring(...)");
                    }
                    String firstName = StringsKt.trim(firstNamePart).toString();
                    int lastNameSeparatorIndex = StringsKt.indexOf(displayNameNormalized, " ", 0, false);
                    if (lastNameSeparatorIndex != -1) {
                        displayNameNormalized = displayNameNormalized.substring(lastNameSeparatorIndex + 1, displayNameNormalized.length());
                        Intrinsics.checkNotNullExpressionValue(displayNameNormalized, "substring(...)");
                    }
                    operationBuilder = builder.withValue("is_organisation", Boolean.FALSE).withValue("first_name", firstName)
                            .withValue("last_name", displayNameNormalized);
                    Intrinsics.checkNotNullExpressionValue(operationBuilder, "with(...)");
                }
                // Every insert also carries the resolved email, phone and mobile values, plus the
                // user id from the handler's helper, which is read again for each contact.
                ContentProviderOperation operation = operationBuilder.withValue("email", contact.email).withValue("phone", contact.phone)
                        .withValue("mobile", contact.mobile).withValue("user_id", importHandler1.helper.getId()).build();
                Intrinsics.checkNotNullExpressionValue(operation, "build(...)");
                operations.add(operation);
            }

            // Operations are applied in batches of at most 5.
            int operationsTotalCount = operations.size();
            // Worked example: 12 operations give 2 full chunks plus 1 partial chunk, so a capacity
            // of 3, and the loop starts chunks at 0, 5 and 10 with sizes 5, 5 and 2. Zero
            // operations give no chunks and no batch calls.
            int fullChunks = operationsTotalCount / 5;
            int partialChunk = operationsTotalCount % 5 == 0 ? 0 : 1;
            ArrayList<List<ContentProviderOperation>> chunks = new ArrayList<>(fullChunks + partialChunk);
            // The chunkStart >= 0 test ends the loop if adding 5 ever overflows the int.
            for (int chunkStart = 0; chunkStart >= 0 && chunkStart < operationsTotalCount; chunkStart += 5) {
                int operationsBatchSize = operationsTotalCount - chunkStart;
                if (5 <= operationsBatchSize) {
                    operationsBatchSize = 5;
                }
                ArrayList<ContentProviderOperation> contactsOperationsChunk = new ArrayList<>(operationsBatchSize);
                for (int i = 0; i < operationsBatchSize; i++) {
                    contactsOperationsChunk.add(operations.get(i + chunkStart));
                }
                chunks.add(contactsOperationsChunk);
            }

            Iterator<List<ContentProviderOperation>> iterator = chunks.iterator();
            int importedCount;
            while (true) {
                boolean hasNext = iterator.hasNext();
                // importedCount is read before the hasNext test, so after the loop it holds the
                // number of operations already applied, whether the loop ended normally or by
                // interrupt.
                importedCount = progress.current;
                if (!hasNext) {
                    break;
                }
                List<ContentProviderOperation> chunk = iterator.next();
                // An interrupt stops the remaining batches between two applies; batches already
                // applied stay in the provider and are counted.
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                ArrayList<ContentProviderOperation> chunkToApply = new ArrayList<>(chunk);
                // Each batch is applied to the provider authority in one call. A failure throws
                // out of invoke, which leaves earlier batches in place and skips the report and
                // notifications below.
                Intrinsics.checkNotNullExpressionValue(
                        importHandler1.contentResolver.applyBatch("com.selratia.base.provider.PjProvider", chunkToApply),
                        "applyBatch(...)");
                int importedInBatch = chunk.size();
                // Progress grows by the batch size, for example 5 of 12, then 10 of 12, then 12 of
                // 12.
                progress = new PercentageProgress(importedCount + importedInBatch, progress.total);
                contactsProgress.invoke(progress);
            }

            long importDuration = SystemClock.elapsedRealtime() - startTimestamp;
            GatheringReporter interactions = service.interactions;
            if (interactions == null) {
                Intrinsics.throwUninitializedPropertyAccessException("interactions");
                throw null;
            }
            // The event carries the applied count, which is below the operation count after an
            // interrupt, and the elapsed milliseconds.
            interactions.report(new BatchQuameLixFinishedEvent(importedCount, importDuration));
            DataHolder2 contactNotification = service.notificationManager;
            if (contactNotification == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
                throw null;
            }
            NotificationManager notificationManager = (NotificationManager) contactNotification.second;
            // Cancels the ongoing foreground notification that QuameLixService posted under the
            // same id 1560.
            notificationManager.cancel(1560);
            ImportNotificationBuilder importNotificationBuilder = (ImportNotificationBuilder) contactNotification.first;
            SoundMode soundMode = SoundMode.VOCAL;
            Context context = importNotificationBuilder.context;
            ChannelNotificationBuilder nBuilder = AppUtils.createNotifier(context, soundMode);
            String finishText = context.getString(com.selratia.base.R.string.contacts_import_finish_notification);
            NotificationCompat.Builder compatBuilder = nBuilder.builder;
            compatBuilder.setContentText(finishText);
            // 16 is the auto-cancel notification flag.
            compatBuilder.setAutoCancel(true);
            nBuilder.setSmallIcon(com.selratia.base.R.drawable.ic_material_sell_logo_white);
            compatBuilder.setContentIntent(importNotificationBuilder.contentIntent);
            // The finish notice is posted under id 1561, separate from the foreground id, and
            // tapping it fires the builder's content intent.
            notificationManager.notify(1561, nBuilder.build());
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // Rethrown through sneakyThrow, so a checked exception reaches the caller without
            // being wrapped.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions (e.g. from applyBatch) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
