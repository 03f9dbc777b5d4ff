/*
 * Provider methods that pick implementations by EnrollmentMode. CREATE wires the flow for starting
 * a new enrollment, and EDIT wires the flow for an existing one. Each method receives javax.inject
 * Providers and calls get() only on the chosen one, so the other implementation is never
 * instantiated. A null mode throws NullPointerException from the enum switch.
 */
package com.selratia.base.engage.enrollment;

import app.sequences.commands.Command;
import app.sequences.commands.NoOpCommand;
import app.sequences.commands.RetrySequenceCommand;
import app.sequences.commands.SequenceCommand;
import app.sequences.commands.StartSequenceCommand;
import app.sequences.commands.StopSequenceCommand;
import javax.inject.Provider;
import kotlin.NoWhenBranchMatchedException;

public final class EnrollmentModule {

    public final EnrollmentDetailsSource provideEnrollmentDetails(
            Provider<EnrollmentRepository> sequenceProvider,
            Provider<EnrollmentDetailsProvider> enrolledSequencedProvider,
            EnrollmentMode enrollmentMode) {
        EnrollmentDetailsSource source;
        switch (enrollmentMode) {
            case CREATE:
                // In CREATE mode the repository supplies details; in EDIT mode
                // EnrollmentDetailsProvider observes the stored enrollment.
                source = sequenceProvider.get();
                break;
            case EDIT:
                source = enrolledSequencedProvider.get();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return source;
    }


    public final SequenceCommand provideMainActionHandler(Provider<StartSequenceCommand> sequenceProvider,
                                                     Provider<StopSequenceCommand> enrollmentProvider,
                                                     EnrollmentMode enrollmentMode) {
        SequenceCommand command;
        switch (enrollmentMode) {
            case CREATE:
                // The main button starts a sequence when creating and stops it when editing.
                command = sequenceProvider.get();
                break;
            case EDIT:
                command = enrollmentProvider.get();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return command;
    }

    public final Command provideResumeActionHandler(Provider<NoOpCommand> sequenceProvider,
                                               Provider<RetrySequenceCommand> enrollmentProvider,
                                               EnrollmentMode enrollmentMode) {
        Command command;
        switch (enrollmentMode) {
            case CREATE:
                // Resuming does nothing when creating and retries the sequence when editing.
                command = sequenceProvider.get();
                break;
            case EDIT:
                command = enrollmentProvider.get();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return command;
    }
}
