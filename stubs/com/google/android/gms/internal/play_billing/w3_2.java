// Stand-in for the Play Billing library's immutable list: a fixed copy of the given elements.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public class w3_2 extends AbstractList<Object> {
    private final Object[] items;

    public w3_2(Collection<?> source) {
        this.items = source.toArray();
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
