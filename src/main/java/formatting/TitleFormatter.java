package formatting;

/**
 * The title that a lead is shown and sorted under, built from its names the way the lead lists
 * build it: first and last name, else the last name alone, else the company name.
 */
public final class TitleFormatter {

    private TitleFormatter() {
    }

    public static String getTitle(String firstName, String lastName, String companyName) {
        if (firstName != null && lastName != null) {
            return firstName + ' ' + lastName;
        }
        // With neither a last name nor a company name there is no title (null), which the callers reject.
        return lastName != null ? lastName : companyName;
    }
}
