package com.selratia.base.ui.products;

import com.selratia.base.util.IntentFragment;

/**
 * The products catalog screen that ProductsCatalogActivity hosts. It is opened to pick from the product templates of
 * a deal; no caller sets its views or members, so it holds none of its own.
 */
public class ProductsCatalogFragment extends IntentFragment {
}
