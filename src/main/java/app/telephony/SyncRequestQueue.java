/*
 * Serialises telephony import work: callers enqueue requests, and drain runs them one at a time on
 * the calling thread, with an atomic flag letting only one drainer work at once. Each request
 * sends Started and Finished to a handler chosen by the request's tag. Depending on its type, a
 * request prunes orphaned numbers and then syncs SMS messages, scans the call log, or does both.
 * That work covers all numbers, one number, or the numbers just linked to contacts, leads or
 * existing entities through a content-provider batch. If the user has not opted in, draining
 * discards the queue instead.
 */
package app.telephony;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import android.content.ContentProviderOperation;

import app.lambdas.DispatchLambda;
import app.sync4.CrossProcessSyncStorage;

import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telephony.CallLogScanner;
import com.selratia.base.telephony.CallableInfo;
import com.selratia.base.telephony.ContactInfo;
import com.selratia.base.telephony.GsmPhoneNumberPruner;
import com.selratia.base.telephony.SmsSyncer;
import com.selratia.base.util.HasId;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import telephony.integration.HalfLevelCallback;
import telephony.integration.OffsetLevelCallback;
import telephony.integration.TelephonyBasicDependencies;
import telephony.integration.TelephonyDependencies;

public final class SyncRequestQueue {
    /**
     * Holds the collaborators for each request type, and each branch of drain reads a different
     * member.
     */
    public final ScanDependencies services;
    public final com.selratia.base.telephony.TelephonyOptInStore prefs;
    /**
     * Enqueue adds at the head and drain polls the head, so the most recently enqueued request
     * runs first.
     */
    public final LinkedList<ImportRequest> requests;
    /**
     * True while one thread owns the drain loop, and shared by every caller of drain.
     */
    public final AtomicBoolean running;

    public SyncRequestQueue(ScanDependencies services, com.selratia.base.telephony.TelephonyOptInStore prefs) {
        this.services = services;
        this.prefs = prefs;
        this.requests = new LinkedList<>();
        this.running = new AtomicBoolean();
    }

    /**
     * Skips a request equal to one still pending, so enqueueing the initial scan twice before a
     * drain leaves one entry. It never starts processing itself; drain must be called separately.
     */
    public final void enqueue(ImportRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        synchronized (this) {
            if (!this.requests.contains(request)) {
                this.requests.addFirst(request);
            }
        }
    }

    public final void drain() {
        try {
            // A caller that loses this race does nothing and returns, leaving the queued work to
            // the drain already running.
            if (this.running.compareAndSet(false, true)) {
                // Opt-in is checked once per drain call, not before each request.
                if (this.prefs.isTelephonyIntegrationOptedIn()) {
                    while (true) {
                        ImportRequest request;
                        synchronized (this) {
                            // Enqueue uses the same lock, so its contains check and this poll
                            // never see the list half-changed.
                            request = this.requests.poll();
                            if (request == null) {
                                // The flag is released under the same lock as the empty poll, so
                                // a request enqueued after it is picked up by its own drain.
                                this.running.compareAndSet(true, false);
                            }
                        }
                        if (request == null) {
                            return;
                        }
                        Function1 function1;
                        // A request with no tag gets a handler that ignores every event.
                        SubjectTag subjectTag = request.type;
                        if (subjectTag != null) {
                            function1 = new DispatchLambda(20, this.services, subjectTag);
                        } else {
                            function1 = NoOpEventHandler.noOp;
                        }
                        Function1 end = function1;
                        // Started goes out before any work; if a step below throws, Finished is
                        // not sent and the throwable leaves drain.
                        end.invoke(SyncEvent.Started.INSTANCE);
                        // Singleton requests are matched with equals, and requests that carry data
                        // are matched by type further down.
                        if (request.equals(ImportRequest.InitialScanRequest.initialScan)) {
                            PhoneNumberEventMapper mapper = new PhoneNumberEventMapper(end);
                            ScanDependencies scanDeps = this.services;
                            ImportDependencies phoneNumberExtractor = scanDeps.scanner;
                            // Pruning runs before the unfiltered SMS sync and call-log scan, and
                            // the mapper gets progress from two listeners told apart by the 0 and
                            // 1 arguments.
                            phoneNumberExtractor.scanner.removeOrphanedNumbers();
                            phoneNumberExtractor.matcher.syncSmsMessages(null, null, new ImportProgressListener(mapper, 0));
                            phoneNumberExtractor.sender.scanCallLog(null, null, new ImportProgressListener(mapper, 1));
                        } else if (request.equals(ImportRequest.CancelRequest.cancel)) {
                            // Prunes and then syncs SMS only, with no filter and no progress
                            // listener.
                            CrossProcessSyncStorage crossProcessSyncStorage = this.services.resultsNavigator;
                            ((GsmPhoneNumberPruner) crossProcessSyncStorage.database).removeOrphanedNumbers();
                            ((SmsSyncer) crossProcessSyncStorage.delegate).syncSmsMessages(null, null, null);
                        } else if (request.equals(ImportRequest.IdleRequest.idle)) {
                            // Prunes and then scans only the call log, unfiltered and without
                            // progress.
                            CrossProcessSyncStorage crossProcessSyncStorage2 = this.services.importNavigator;
                            ((GsmPhoneNumberPruner) crossProcessSyncStorage2.database).removeOrphanedNumbers();
                            ((CallLogScanner) crossProcessSyncStorage2.delegate).scanCallLog(null, null, null);
                        } else if (request instanceof ImportRequest.ScanPhoneNumberRequest) {
                            // Both the SMS sync and the call-log scan are limited to this one
                            // number, and neither reports progress.
                            String phoneNumber = ((ImportRequest.ScanPhoneNumberRequest) request).phoneNumber;
                            ImportDependencies phoneNumberExtractor2 = this.services.matcher;
                            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
                            phoneNumberExtractor2.scanner.removeOrphanedNumbers();
                            phoneNumberExtractor2.matcher.syncSmsMessages(phoneNumber, null, null);
                            phoneNumberExtractor2.sender.scanCallLog(phoneNumber, null, null);
                        } else if (request instanceof ImportRequest.ImportKnownRequest) {
                            ImportRequest.ImportKnownRequest importKnownRequest = (ImportRequest.ImportKnownRequest) request;
                            ContactEventMapper contactEventMapper = new ContactEventMapper(end);
                            TelephonyDependencies telephonyDependencies = this.services.numberLookup;
                            ProviderContract.GsmPhoneNumbersContract.EntityType entityTypes = importKnownRequest.entityTypes;
                            Intrinsics.checkNotNullParameter(entityTypes, "entityType");
                            Map<GsmPhoneNumber, ContactInfo> numbersToContacts = importKnownRequest.numbersToContacts;
                            Intrinsics.checkNotNullParameter(numbersToContacts, "numbersToContacts");
                            // Orphaned numbers are pruned before any new rows are built.
                            telephonyDependencies.phoneBookStore.removeOrphanedNumbers();
                            // Every insert for all entries goes into this one list, so back
                            // references can point at earlier positions.
                            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                            for (Map.Entry<GsmPhoneNumber, ContactInfo> entry : numbersToContacts.entrySet()) {
                                GsmPhoneNumber gsmPhoneNumber = entry.getKey();
                                ContactInfo contactInfo = entry.getValue();
                                // Index of the entity insert that the link row below refers back to.
                                int entityIndex = CollectionsKt.getLastIndex(operations) + 1;
                                // Ordinal 0 adds a contact insert, which makes two operations per
                                // entry with the link. Ordinal 1 adds a lead and its phone row,
                                // which makes three. With leads, entityIndex is 0, 3 and 6 for the
                                // first three entries.
                                int ordinal = entityTypes.ordinal();
                                HasId hasId = telephonyDependencies.preferences;
                                if (ordinal == 0) {
                                    String displayName = contactInfo.getDisplayName();
                                    Intrinsics.checkNotNullExpressionValue(displayName, "getDisplayName(...)");
                                    String contactPhone = gsmPhoneNumber.phoneNumber;
                                    Intrinsics.checkNotNullExpressionValue(contactPhone, "phoneNumber");
                                    // user_id comes from hasId.getId(), and the phone column gets
                                    // the number's raw string.
                                    ContentProviderOperation contactInsert = ContentProviderOperation.newInsert(ProviderContract.ContactUris.CONTENT_URI).withValue("name", displayName).withValue("phone", contactPhone).withValue("is_organisation", Boolean.FALSE).withValue("user_id", hasId.getId()).build();
                                    Intrinsics.checkNotNullExpressionValue(contactInsert, "build(...)");
                                    operations.add(contactInsert);
                                } else if (ordinal == 1) {
                                    String firstName = contactInfo.getFirstName();
                                    Intrinsics.checkNotNullExpressionValue(firstName, "getFirstName(...)");
                                    String lastName = contactInfo.getLastName();
                                    Intrinsics.checkNotNullExpressionValue(lastName, "getLastName(...)");
                                    // user_id and owner_id both receive the same id.
                                    ContentProviderOperation leadInsert = ContentProviderOperation.newInsert(ProviderContract.LeadUris2.CONTENT_URI).withValue("first_name", firstName).withValue("last_name", lastName).withValue("user_id", hasId.getId()).withValue("owner_id", hasId.getId()).build();
                                    Intrinsics.checkNotNullExpressionValue(leadInsert, "build(...)");
                                    operations.add(leadInsert);
                                    String leadPhone = gsmPhoneNumber.phoneNumber;
                                    Intrinsics.checkNotNullExpressionValue(leadPhone, "phoneNumber");
                                    // local_lead_id is filled from the result of the lead insert
                                    // at entityIndex when the batch is applied.
                                    ContentProviderOperation leadPhoneInsert = ContentProviderOperation.newInsert(ProviderContract.LeadPhoneUris.CONTENT_URI).withValue("phone", leadPhone).withValueBackReference("local_lead_id", entityIndex).build();
                                    Intrinsics.checkNotNullExpressionValue(leadPhoneInsert, "build(...)");
                                    operations.add(leadPhoneInsert);
                                }
                                // A null serverId fails the check below and aborts the whole
                                // request before any batch is applied.
                                Number id = gsmPhoneNumber.serverId;
                                Intrinsics.checkNotNullExpressionValue(id, "id");
                                long longValue = id.longValue();
                                // The link row ties the phone-number id to the local row created
                                // at entityIndex, with entity_type taken from the enum's value.
                                ContentProviderOperation linkInsert = ContentProviderOperation.newInsert(ProviderContract.GsmPhoneNumbersContract.CONTENT_URI).withValueBackReference("local_entity_id", entityIndex).withValue("entity_type", entityTypes.value).withValue("gsm_phone_number_id", longValue).build();
                                Intrinsics.checkNotNullExpressionValue(linkInsert, "build(...)");
                                operations.add(linkInsert);
                            }
                            // All collected operations are applied in one call. Checked exceptions
                            // from it pass through the catch in drain unchanged.
                            telephonyDependencies.contentResolver.applyBatch("com.selratia.base.provider.PjProvider", new ArrayList<>(operations));
                            Iterable<GsmPhoneNumber> keySet = numbersToContacts.keySet();
                            // toSet drops duplicates if two keys carry the same number string.
                            ArrayList<String> phoneNumberList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keySet, 10));
                            for (GsmPhoneNumber number : keySet) {
                                phoneNumberList.add(number.phoneNumber);
                            }
                            Set phoneNumbers = CollectionsKt.toSet(phoneNumberList);
                            // SMS and the call log are then read only for the imported numbers,
                            // and progress is sent to the contact mapper from sources 0 and 1.
                            telephonyDependencies.telephonyStore.syncSmsMessages(null, phoneNumbers, new HalfLevelCallback(contactEventMapper, 0));
                            telephonyDependencies.callLogStore.scanCallLog(null, phoneNumbers, new HalfLevelCallback(contactEventMapper, 1));
                        } else if (request instanceof ImportRequest.ImportMatchedRequest) {
                            ImportRequest.ImportMatchedRequest importMatchedRequest = (ImportRequest.ImportMatchedRequest) request;
                            ScanEventMapper scanEventMapper = new ScanEventMapper(end);
                            TelephonyBasicDependencies telephonyBasicDependencies = this.services.contactsSource;
                            Map<GsmPhoneNumber, CallableInfo> numberToInfo = importMatchedRequest.numbersToInfo;
                            Intrinsics.checkNotNullParameter(numberToInfo, "numberToInfo");
                            // No entity rows are created on this path; each link points at the
                            // existing local id and type from CallableInfo.
                            telephonyBasicDependencies.phoneBookStore.removeOrphanedNumbers();
                            ArrayList<ContentProviderOperation> linkOperations = new ArrayList<>(numberToInfo.size());
                            for (Map.Entry<GsmPhoneNumber, CallableInfo> entry2 : numberToInfo.entrySet()) {
                                GsmPhoneNumber gsmPhoneNumber = entry2.getKey();
                                CallableInfo callableInfo = entry2.getValue();
                                // The phone-number id here comes from getId(), and the local id is
                                // boxed to a Long for the content values.
                                linkOperations.add(ContentProviderOperation.newInsert(ProviderContract.GsmPhoneNumbersContract.CONTENT_URI).withValue("local_entity_id", Long.valueOf(callableInfo.callableLocalId)).withValue("entity_type", callableInfo.callableType).withValue("gsm_phone_number_id", Long.valueOf(gsmPhoneNumber.getId())).build());
                            }
                            // Only link inserts are applied, so no back references are needed.
                            telephonyBasicDependencies.contentResolver.applyBatch("com.selratia.base.provider.PjProvider", new ArrayList<>(linkOperations));
                            Iterable<GsmPhoneNumber> keySet2 = numberToInfo.keySet();
                            ArrayList<String> matchedNumberList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keySet2, 10));
                            for (GsmPhoneNumber number : keySet2) {
                                matchedNumberList.add(number.phoneNumber);
                            }
                            Set matchedNumbers = CollectionsKt.toSet(matchedNumberList);
                            // Progress from the filtered SMS sync and call-log scan goes to the
                            // scan mapper, tagged 0 and 1.
                            telephonyBasicDependencies.telephonyStore.syncSmsMessages(null, matchedNumbers, new OffsetLevelCallback(scanEventMapper, 0));
                            telephonyBasicDependencies.callLogStore.scanCallLog(null, matchedNumbers, new OffsetLevelCallback(scanEventMapper, 1));
                        }
                        // Finished follows every request that completes, even one that matched no
                        // branch.
                        end.invoke(SyncEvent.Finished.INSTANCE);
                    }
                }
                // Reached only when the flag was won but the check above failed. The running flag
                // is reset on this path after the queue is cleared.
                synchronized (this) {
                    // Requests queued while the user is opted out are dropped rather than kept for
                    // later.
                    this.requests.clear();
                }
                this.running.set(false);
            }
        } catch (Throwable throwable) {
            // Anything thrown here happened while this call held the flag, so release it.
            this.running.set(false);
            // sneakyThrow never returns; the outer throw only lets this branch end in a throw
            // under Java's flow rules.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from applyBatch) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
