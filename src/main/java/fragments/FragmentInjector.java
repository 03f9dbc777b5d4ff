package fragments;

public final class FragmentInjector {
}
