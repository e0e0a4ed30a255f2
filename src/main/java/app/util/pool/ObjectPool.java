/*
 * Keeps released objects for reuse: acquire pops the last one released, or calls create() when
 * none remain, and release skips objects already held.
 */
package app.util.pool;

import java.util.ArrayList;

/**
 * A generic pool that keeps released objects for reuse.
 */
public abstract class ObjectPool {
    private final ArrayList items;

    public ObjectPool(int size) {
        items = new ArrayList(size);
    }

    protected abstract Object create();

    public void release(Object obj) {
        if (!items.contains(obj)) {
            items.add(obj);
        }
    }

    public Object acquire() {
        return items.isEmpty() ? create() : items.remove(items.size() - 1);
    }
}
