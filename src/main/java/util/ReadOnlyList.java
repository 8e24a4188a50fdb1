/*
 * A read-only view over another list. Reads pass through, so changes made to the wrapped list show
 * here. AbstractList makes add, set and remove throw UnsupportedOperationException.
 */
package util;

import java.util.AbstractList;
import java.util.List;

public final class ReadOnlyList<T> extends AbstractList<T> {

    public final List<T> list;

    public ReadOnlyList(List<T> list) {
        this.list = list;
    }

    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
