package app.working;

import filters2.SmartFilterCodec;

/**
 * Holds the codec used to read filter specs from lists.
 */
public final class WorkingDataSource implements MentionPickerDialog {
    public final SmartFilterCodec repository;

    public WorkingDataSource(SmartFilterCodec smartFilterCodec) {
        this.repository = smartFilterCodec;
    }
}
