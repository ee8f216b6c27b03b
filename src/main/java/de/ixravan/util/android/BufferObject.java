package de.ixravan.util.android;

import java.io.Serializable;

/**
 * One buffered event for the persistent ring buffer: the event object and its creation time in seconds.
 */
public class BufferObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Object object;
    private final long createTime;

    public BufferObject(Object object, long createTime) {
        this.object = object;
        this.createTime = createTime;
    }

    public Object getObject() {
        return object;
    }

    public long getCreateTime() {
        return createTime;
    }
}
