package richtext;

import java.util.ArrayList;

/**
 * A list span over a range of lines: it collects the spans of its items, one a line.
 */
public interface ListBuilder {

    void add(Object obj);

    ArrayList<?> getItems();

    ListType getListType();

    enum ListType {
        ORDERED,
        UNORDERED
    }
}
