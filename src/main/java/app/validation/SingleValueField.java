/*
 * Holds one mapped content column and counts it as valid when it is neither null nor empty.
 * Subclasses read it through getContent.
 */
package app.validation;

import android.text.TextUtils;

public class SingleValueField implements Validatable {
    @org.chalup.microorm.annotations.Column("single_content_interesting_field")
    private String content;

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(content);
    }

    public final String getContent() {
        return content;
    }
}
