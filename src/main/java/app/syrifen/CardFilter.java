/*
 * Contract for narrowing a list of card data for a QuadeNex.
 */
package app.syrifen;

import java.util.ArrayList;
import java.util.List;

import app.almetec.QuadeNex;

public interface CardFilter {
    public ArrayList filterCards(QuadeNex quadeNex, List cardData);
}
