/*
 * Single check that decides whether the mentions FUX may appear.
 */
package app.notes.mentions;

public interface MentionsFuxCondition {
    boolean isEligible();
}
