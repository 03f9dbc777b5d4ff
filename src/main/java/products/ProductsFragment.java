package products;

import androidx.fragment.app.Fragment;

import app.reactive.DataSourceProvider;

/**
 * The products. Holds only what FragmentComponentImpl.injectProductsFragment sets; nothing in the
 * code says what it shows. Its products source is left out until that class is settled.
 */
public final class ProductsFragment extends Fragment {
    public DataSourceProvider schedulers;
}
