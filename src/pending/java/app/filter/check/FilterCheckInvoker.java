package app.filter.check;

public final class FilterCheckInvoker extends fv.l_2 implements ev.l_2 {
    public static final FilterCheckInvoker INSTANCE = new FilterCheckInvoker(1);

    public FilterCheckInvoker(int i7) {
        super(i7);
    }

    @Override
    public final Object invoke(Object o) {
        FilterCheck filterCheck = (FilterCheck) o;
        fv.k_2.f(filterCheck, "it");
        return filterCheck.check();
    }
}
