package de.ixravan.util.android;

import java.util.Comparator;

/**
 * Orders buffered events by creation time; 0 means the same event (same time and equal content), so the
 * ring buffer pops only the element that was sent.
 */
public class StandardComparator implements Comparator<Object> {

    @Override
    public int compare(Object a, Object b) {
        if (a == b) return 0;
        if (!(a instanceof BufferObject) || !(b instanceof BufferObject)) return a == null ? -1 : (a.equals(b) ? 0 : 1);
        BufferObject x = (BufferObject) a;
        BufferObject y = (BufferObject) b;
        if (x.getCreateTime() != y.getCreateTime()) return x.getCreateTime() < y.getCreateTime() ? -1 : 1;
        Object ox = x.getObject();
        Object oy = y.getObject();
        return (ox == null ? oy == null : ox.equals(oy)) ? 0 : 1;
    }
}
