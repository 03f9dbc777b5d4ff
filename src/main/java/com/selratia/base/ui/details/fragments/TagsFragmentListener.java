/*
 * Single-method callback that receives a TagsFragment when it reports being ready.
 */
package com.selratia.base.ui.details.fragments;

public interface TagsFragmentListener {
    void onFragmentReady(TagsFragment tagsFragment);
}
