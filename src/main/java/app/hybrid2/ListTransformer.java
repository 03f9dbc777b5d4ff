/*
 * Contract that maps a list of items to an ArrayList.
 */
package app.hybrid2;

import java.util.ArrayList;
import java.util.List;

public interface ListTransformer<T> {
    ArrayList transform(List items);
}
