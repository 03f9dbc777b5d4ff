package app.dispatch2;

/**
 * Predicate true for requests that carry a postpone id.
 */
public final class PostponeIdFilter extends fv.l_2 implements ev.l_2 {
    public static final PostponeIdFilter FILTER = new PostponeIdFilter(1);

    public PostponeIdFilter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object input) {
        EmailSetupRequest request = (EmailSetupRequest) input;
        fv.k_2.f(request, "request");
        return Boolean.valueOf(request.getPostponeId() != null);
    }
}
