/*
 * Holds one search term for trigger SQL. scoreExpression joins the transformed columns with SQL
 * concatenation and a space between them, and name joins the raw column names with underscores, so
 * first_name and last_name give first_name_last_name.
 */
package app.seeker;

import com.google.common.base.Joiner;

import filter.ui.MultiFunction;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;

import java.util.ArrayList;

public final class SeekerTerms {

    public final String scoreExpression;
    public final String name;
    public final int score;

    public SeekerTerms(String[] columns, int score) {
        ArrayList list = Lists.newArrayList(columns);
        FluentIterable transformed = FluentIterable.from(list).transform(new MultiFunction(11));

        this.scoreExpression = Joiner.on(" || ' ' || ").join(transformed);
        this.name = Joiner.on("_").join(list);
        this.score = score;
    }
}
