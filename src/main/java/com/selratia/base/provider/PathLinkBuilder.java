/*
 * Accumulates PathLinks from ChangeEvent pairs in call order. Every add marks a link as ending the
 * path when the caller asks for that or when the target is in the root set fixed at construction.
 * build returns an immutable copy, so later additions leave earlier results unchanged.
 */
package com.selratia.base.provider;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.List;

import app.sync.PathLink;
import model.ChangeEvent;

/**
 * Collects the sync path links; a link into one of the root entities always ends the path.
 */
public final class PathLinkBuilder {
    public final ImmutableSet<ChangeEvent> roots;
    /**
     * Mutable and unsynchronized; it keeps growing across build calls.
     */
    public final ArrayList<PathLink> links = new ArrayList<>();

    public PathLinkBuilder(ImmutableSet<ChangeEvent> roots) {
        this.roots = roots;
    }

    public static PathLinkBuilder endingAt(ChangeEvent... roots) {
        // Duplicate roots collapse into one set entry; a null root makes ImmutableSet.copyOf
        // throw.
        return new PathLinkBuilder(ImmutableSet.copyOf(roots));
    }

    public final void endingLink(ChangeEvent from, ChangeEvent to) {
        add(from, to, true);
    }

    public final void link(ChangeEvent from, ChangeEvent to) {
        add(from, to, false);
    }

    public final void endingLinks(ChangeEvent from, List<? extends ChangeEvent> targets) {
        for (ChangeEvent target : targets) {
            add(from, target, true);
        }
    }

    public final void links(ChangeEvent from, List<? extends ChangeEvent> targets) {
        for (ChangeEvent target : targets) {
            add(from, target, false);
        }
    }

    public final List<PathLink> build() {
        return ImmutableList.copyOf(links);
    }

    private void add(ChangeEvent from, ChangeEvent to, boolean endsPath) {
        // With roots {A}, link(B, A) still ends the path because A is a root, while link(A, B)
        // does not.
        links.add(new PathLink(from, to, endsPath || roots.contains(to)));
    }
}
