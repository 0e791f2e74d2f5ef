package com.quavavo.textfindreplace.custom;

import java.util.AbstractList;
import java.util.List;

/**
 * Read-only view that gives the items of the original list in reverse order.
 */
public final class ReverseList<T> extends AbstractList<T> {

    private final List<T> originals;

    /**
     * The list is not copied, so later changes to originals show through this view.
     */
    public ReverseList(List<T> originals) {
        this.originals = originals;
    }

    @Override
    public T get(int index) {
        // Index 0 maps to the last item. With size 3, index 2 maps to 0. An index out of range
        // fails inside originals.get.
        return this.originals.get(this.originals.size() - 1 - index);
    }

    @Override
    public int size() {
        return this.originals.size();
    }
}
