/*
 * Groups the collaborators a telephony scan needs into one holder with final fields. These are two
 * ImportDependencies bundles, two CrossProcessSyncStorage instances, the telephony dependency
 * objects and the SubjectRegistry. The constructor null-checks only stateStore.
 */
package app.telephony;

import app.sync4.CrossProcessSyncStorage;
import telephony.integration.TelephonyBasicDependencies;
import telephony.integration.TelephonyDependencies;

import kotlin.jvm.internal.Intrinsics;

public final class ScanDependencies {
    public final TelephonyBasicDependencies contactsSource;
    public final CrossProcessSyncStorage importNavigator;
    public final ImportDependencies matcher;
    public final TelephonyDependencies numberLookup;
    public final CrossProcessSyncStorage resultsNavigator;
    public final ImportDependencies scanner;
    public final SubjectRegistry stateStore;

    /**
     * Arguments are bound by position. The first ImportDependencies goes to scanner and the second
     * to matcher, and the first storage goes to resultsNavigator and the second to
     * importNavigator. Swapping arguments of the same type would not be caught at compile time.
     */
    public ScanDependencies(ImportDependencies importDependencies, CrossProcessSyncStorage crossProcessSyncStorage, CrossProcessSyncStorage crossProcessSyncStorage2, ImportDependencies importDependencies2, TelephonyDependencies telephonyDependencies, TelephonyBasicDependencies telephonyBasicDependencies, SubjectRegistry subjectRegistry) {
        Intrinsics.checkNotNullParameter(subjectRegistry, "stateStore");
        this.scanner = importDependencies;
        this.resultsNavigator = crossProcessSyncStorage;
        this.importNavigator = crossProcessSyncStorage2;
        this.matcher = importDependencies2;
        this.numberLookup = telephonyDependencies;
        this.contactsSource = telephonyBasicDependencies;
        this.stateStore = subjectRegistry;
    }
}
