package app.validation;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import com.google.common.base.Splitter;

public abstract class SplitValueField extends SingleValueField {

    public final ArrayList getSplitValues() {
        // With no content, returns an empty list, so callers can always index-check the list
        // instead of testing for null.
        if (getContent() == null) {
            return new ArrayList();
        }
        // Space splitter rebuilt with a matcher applied to each part
        final Splitter splitter = Splitter.on(" ");
        // A fresh list comes back on every call, so callers may remove from it without touching
        // the stored content.
        return Lists.newArrayList(splitter.trimResults().split(getContent()));
    }
}
