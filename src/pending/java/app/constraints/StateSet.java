/*
 * Parses a StateSet XML element into states keyed by id, each holding size-bounded variants, and
 * picks a constraint id from them. The constructor reads the default-state attribute, then walks
 * the parser. Each State tag starts a new State, each Variant tag attaches to the latest State,
 * and the closing StateSet tag stops parsing. findMatchingConstraintId looks up a state and
 * returns the first variant whose bounds fit, or else the state's default constraint id.
 */
package app.constraints;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the states of a StateSet element together with their size-dependent layout variants.
 */
public final class StateSet
{
    /**
     * A value of -1 means no default state was given. It stays -1 when attribute 0 is absent.
     */
    public int defaultState = -1;
    public final SparseArray<State> states = new SparseArray<>();
    private final SparseArray<Object> mConstraintSetMap = new SparseArray<>();

    public StateSet(final Context context, final XmlResourceParser parser)
    {
        {
            // Only attribute index 0 is read here, and its resource id becomes defaultState.
            final TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), FieldValue.stateSetAttributes);
            final int count = a.getIndexCount();
            for(int i = 0; i < count; i++)
            {
                final int attr = a.getIndex(i);
                if(attr == 0)
                {
                    defaultState = a.getResourceId(attr, defaultState);
                }
            }
            a.recycle();
        }

        try
        {
            State state = null;
            int eventType = parser.getEventType();
            // Parsing starts at the parser's current event, so the caller must position the parser
            // on the StateSet start tag or earlier.
            while(eventType != XmlPullParser.END_DOCUMENT)
            {
                switch(eventType)
                {
                case XmlPullParser.START_DOCUMENT:
                    parser.getName();
                    break;
                case XmlPullParser.START_TAG:
                    switch(parser.getName())
                    {
                    case "State":
                        state = new State(context, parser);
                        // States are keyed by id. A later State with the same id replaces the
                        // earlier one.
                        this.states.put(state.id, state);
                        break;
                    case "Variant":
                    {
                        final Variant variant = new Variant(context, parser);
                        // A Variant that comes before any State is still read but is then dropped.
                        if(state != null)
                        {
                            state.variants.add(variant);
                        }
                        break;
                    }
                    }
                    break;
                case XmlPullParser.END_TAG:
                {
                    final String tag = parser.getName();
                    if("StateSet".equals(tag))
                    {
                        // Returns with the parser on the StateSet end tag, leaving the rest of the
                        // document to the caller.
                        return;
                    }
                    break;
                }
                }
                eventType = parser.next();
            }
        }
        catch(final XmlPullParserException e)
        {
            // Parse errors are printed and swallowed, so the object keeps the states read before
            // the failure.
            e.printStackTrace();
        }
        catch(final IOException e)
        {
            e.printStackTrace();
        }
    }

    public final int findMatchingConstraintId(final int startId)
    {
        // Width and height are fixed at -1, so a variant with minWidth 600 fails because -1 < 600.
        // A variant bounded only by maxWidth 400 matches because -1 is not above 400.
        final int endId = -1;
        final float width = -1;
        final float height = -1;
        int variant = -1;
        StateSet.State match;
        if(-1 == startId)
        {
            // With startId -1, the state with the lowest key is used.
            match = (startId == -1) ? this.states.valueAt(0) : this.states.get(-1);
            if(match == null)
            {
                return endId;
            }
            final ArrayList<Variant> list = match.variants;
            for(int i = 0; i < list.size(); i++)
            {
                final Variant var = list.get(i);
                if(var.matches(width, height))
                {
                    variant = i;
                    break;
                }
            }
            // In this branch, when no variant fits, the method returns -1 and not the state's
            // default constraint id.
            if(-1 == variant)
            {
                return endId;
            }
        }
        else
        {
            // For any other id, a missing state gives -1. A found state with no fitting variant
            // falls through to its defaultConstraintId.
            match = this.states.get(startId);
            if(match == null)
            {
                return endId;
            }
            final ArrayList<Variant> list = match.variants;
            for(int i = 0; i < list.size(); i++)
            {
                final Variant var = list.get(i);
                if(var.matches(width, height))
                {
                    variant = i;
                    break;
                }
            }
        }

        if(variant == -1)
        {
            return match.defaultConstraintId;
        }
        // Returns the constraint id of the first fitting variant, in document order.
        return match.variants.get(variant).constraintId;
    }

    /**
     * One State element: its id, its default constraint id and its variants, kept in parse order.
     */
    public static final class State
    {
        public int id;
        public final ArrayList<Variant> variants = new ArrayList<>();
        public int defaultConstraintId = -1;

        public State(final Context context, final XmlResourceParser parser)
        {
            final TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), FieldValue.stateAttributes);
            final int count = a.getIndexCount();
            for(int i = 0; i < count; i++)
            {
                final int attr = a.getIndex(i);
                if(attr == 0)
                {
                    // Attribute 0 gives the state id, and attribute 1 gives the default constraint
                    // resource id. The id stays 0 when attribute 0 is absent.
                    id = a.getResourceId(attr, id);
                }
                else if(attr == 1)
                {
                    defaultConstraintId = a.getResourceId(attr, defaultConstraintId);
                    final String type = context.getResources().getResourceTypeName(defaultConstraintId);
                    String value = context.getResources().getResourceName(defaultConstraintId);
                    if("layout".equals(type))
                    {
                    }
                }
            }
            a.recycle();
        }
    }

    public static final class Variant
    {
        /**
         * NaN marks a missing bound. matches skips any NaN bound, so a Variant with no bounds fits
         * every size.
         */
        public float minWidth = Float.NaN;
        public float minHeight = Float.NaN;
        public float maxWidth = Float.NaN;
        public float maxHeight = Float.NaN;
        public int constraintId = -1;

        public Variant(final Context context, final XmlResourceParser parser)
        {
            // Attribute 0 is the constraint id. Attributes 1 to 4 are maxHeight, minHeight,
            // maxWidth and minWidth, read as pixel dimensions, with NaN kept when a bound is
            // unset.
            final TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), FieldValue.variantAttributes);
            final int count = a.getIndexCount();
            for(int i = 0; i < count; i++)
            {
                final int attr = a.getIndex(i);
                if(attr == 0)
                {
                    this.constraintId = a.getResourceId(attr, this.constraintId);
                    final String type = context.getResources().getResourceTypeName(this.constraintId);
                    String value = context.getResources().getResourceName(this.constraintId);
                    if("layout".equals(type))
                    {
                    }

                }
                else if(attr == 1)
                {
                    this.maxHeight = a.getDimension(attr, this.maxHeight);
                }
                else if(attr == 2)
                {
                    this.minHeight = a.getDimension(attr, this.minHeight);
                }
                else if(attr == 3)
                {
                    this.maxWidth = a.getDimension(attr, this.maxWidth);
                }
                else if(attr == 4)
                {
                    this.minWidth = a.getDimension(attr, this.minWidth);
                }
            }
            a.recycle();
        }

        /**
         * The bounds are inclusive. For example, with minWidth 300 and maxWidth 600, widths 300
         * and 600 both match, while 299 and 601 do not.
         */
        public final boolean matches(final float widthLayoutSize, final float heightLayoutSize)
        {
            if(!Float.isNaN(this.minWidth) && widthLayoutSize < this.minWidth)
            {
                return false;
            }
            if(!Float.isNaN(this.minHeight) && heightLayoutSize < this.minHeight)
            {
                return false;
            }
            if(!Float.isNaN(this.maxWidth) && widthLayoutSize > this.maxWidth)
            {
                return false;
            }
            if(!Float.isNaN(this.maxHeight) && heightLayoutSize > this.maxHeight)
            {
                return false;
            }
            return true;
        }

    }

}
