package app.shared;

import java.util.List;

import org.joda.time.DateTimeZone;

/**
 * One class serves two shared instances; the kind chosen in the constructor picks the behaviour of
 * invoke.
 */
public final class ListFirstOrTimezoneParser extends fv.l_2 implements ev.l_2 {
    public static final ListFirstOrTimezoneParser timezoneParser = new ListFirstOrTimezoneParser(1, 1);
    public static final ListFirstOrTimezoneParser firstElement = new ListFirstOrTimezoneParser(1, 0);

    // 0 reads a value out of a list, any other kind parses a time zone id
    public final int kind;

    public ListFirstOrTimezoneParser(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                fv.k_2.c(list);
                // Reading a value from the list is left to the helper, including what it returns
                // for an empty list.
                return (String) su.q_2.V(list);
            default:
                String str = (String) obj;
                // A missing id gives a null zone instead of passing null on to the parser.
                if (str != null) {
                    return DateTimeZone.forID(str);
                }
                return null;
        }
    }
}
