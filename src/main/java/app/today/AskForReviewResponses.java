/*
 * Immutable value holding the three answers to the review prompt, serialized by Gson under the
 * names satisfied, rated and feedback. A null field means that question has not been answered.
 * equals compares each answer with ==, and hashCode combines them with the usual multiplier of 31.
 */
package app.today;

public final class AskForReviewResponses {

    @com.google.gson.annotations.SerializedName("satisfied")
    private final AskForReviewAnswer satisfied;

    @com.google.gson.annotations.SerializedName("rated")
    private final AskForReviewAnswer rated;

    @com.google.gson.annotations.SerializedName("feedback")
    private final AskForReviewAnswer feedback;

    /**
     * Arguments are in satisfied, rated, feedback order; GallaZoSource fills only the slots
     * implied by the screen being answered.
     */
    public AskForReviewResponses(AskForReviewAnswer askForReviewAnswer, AskForReviewAnswer askForReviewAnswer2, AskForReviewAnswer askForReviewAnswer3) {
        this.satisfied = askForReviewAnswer;
        this.rated = askForReviewAnswer2;
        this.feedback = askForReviewAnswer3;
    }

    public final AskForReviewAnswer getFeedback() {
        return this.feedback;
    }

    public final AskForReviewAnswer getRated() {
        return this.rated;
    }

    public final AskForReviewAnswer getSatisfied() {
        return this.satisfied;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AskForReviewResponses)) {
            return false;
        }
        AskForReviewResponses askForReviewResponses = (AskForReviewResponses) obj;
        // Reference comparison: two responses are equal only when each slot holds the same answer
        // instance or both are null.
        if (this.satisfied != askForReviewResponses.satisfied || this.rated != askForReviewResponses.rated || this.feedback != askForReviewResponses.feedback) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int ratedHash;
        AskForReviewAnswer askForReviewAnswer = this.satisfied;
        int feedbackHash = 0;
        // A null answer hashes as 0; with all three null the result is ((0*31)+0)*31+0 = 0,
        // matching the shared empty instance.
        int iHashCode = (askForReviewAnswer == null ? 0 : askForReviewAnswer.hashCode()) * 31;
        AskForReviewAnswer askForReviewAnswer2 = this.rated;
        if (askForReviewAnswer2 == null) {
            ratedHash = 0;
        } else {
            ratedHash = askForReviewAnswer2.hashCode();
        }
        int partialHash = (iHashCode + ratedHash) * 31;
        AskForReviewAnswer askForReviewAnswer3 = this.feedback;
        if (askForReviewAnswer3 != null) {
            feedbackHash = askForReviewAnswer3.hashCode();
        }
        return partialHash + feedbackHash;
    }

    public final String toString() {
        return "AskForReviewResponses(satisfied=" + this.satisfied + ", rated=" + this.rated + ", feedback=" + this.feedback + ")";
    }
}
