/*
 * Keeps a bounded first-in, first-out list of objects in memory and mirrors it to a serialized
 * file in a given directory, so the contents survive restarts. The constructor creates or loads
 * the file. push appends at the tail after evicting from the head until there is room, and pop
 * removes the head. Every change that alters the list is followed by writeBuffer, which rewrites
 * the whole file. An optional comparator lets push replace a matching tail element and lets
 * pop(data) remove the head only when it matches. All list access here locks on the list itself.
 */
package de.ixravan.util.android;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

public class PersistentRingBuffer {

    private static final String TAG = "PersistentRingBuffer";

    private static final boolean DEBUG = false;

    /**
     * Named ".buffer.ser" inside the directory given to the constructor; writeBuffer overwrites it
     * in full on each save.
     */
    private File bufferFile;

    /**
     * Public, so code that reaches the list directly bypasses the file mirroring; the methods here
     * lock on this list before touching it.
     */
    public List<Object> buffer;

    /**
     * Capacity that push keeps the list within. A value of zero or less still leaves one element
     * after each push, because the eviction loop empties the list and the append follows.
     */
    private int size;

    /**
     * When null, push never replaces the tail and pop(data) falls back to equals on the head.
     */
    private Comparator comparator = null;

    public PersistentRingBuffer(int size, File bufferdir) throws IOException {
        this(size, bufferdir, null);
    }

    public PersistentRingBuffer(int size, File bufferdir, Comparator comparator) throws IOException {
        this.size = size;
        this.buffer = new LinkedList<Object>();
        this.comparator = comparator;

        // The result of mkdirs is not checked; if the directory cannot be made, createNewFile
        // below throws IOException out of the constructor.
        bufferdir.mkdirs();
        this.bufferFile = new File(bufferdir.getAbsolutePath() + File.separator + ".buffer.ser");
        // A new file first gets an empty object stream with its header written, so readBuffer
        // below reads a well-formed stream and not a zero-length file.
        if (!bufferFile.exists()) {
            bufferFile.createNewFile();
            writeBuffer();
        }
        readBuffer();
    }

    private void appendTail(Object data) {
        synchronized (this.buffer) {
            this.buffer.add(data);
        }
    }

    private Object dropFirst() {
        return dropFirst(null);
    }

    /**
     * Returns the removed head, or null when the list is empty or when data is given and the head
     * does not match it. A match means the comparator returns 0 if one is set, otherwise the
     * head's equals returns true.
     */
    private Object dropFirst(Object data) {
        synchronized (this.buffer) {
            if (this.buffer.size() > 0) {
                if (data != null) {
                    // partial pop - only if data is on first position
                    if (comparator != null ? comparator.compare(this.buffer.get(0), data) == 0
                            : this.buffer.get(0).equals(data)) {
                        return this.buffer.remove(0);
                    }
                } else {
                    return this.buffer.remove(0);
                }
            }
        }
        return null;
    }

    /**
     * Needs a non-empty list, or remove(-1) throws. push calls it only after isLast has seen a
     * tail element.
     */
    private Object dropLast() {
        synchronized (this.buffer) {
            return this.buffer.remove(this.buffer.size() - 1);
        }
    }

    /**
     * True only when a comparator is set and it ranks the current tail equal to data; without a
     * comparator, equal items at the tail are kept.
     */
    private boolean isLast(Object data) {
        // no comparator - skip check
        if (this.comparator == null)
            return false;

        synchronized (this.buffer) {
            if (this.buffer.size() > 0 && comparator.compare(this.buffer.get(this.buffer.size() - 1), data) == 0)
                return true;
        }
        return false;
    }

    /**
     * Returns the head without removing it; throws NoSuchElementException on an empty list.
     */
    public synchronized Object peek() {
        if (this.buffer.size() > 0) {
            return this.buffer.get(0);
        } else {
            throw new NoSuchElementException();
        }
    }
    
    public synchronized Object pop() {
        return pop(null);
    }

    /**
     * Drop first element only if you pass it.
     */
    public synchronized Object pop(Object data) {
        // Throws on an empty list. Otherwise returns the removed head, or null when data was given
        // and did not match, in which case the file is left untouched.
        Object obj = null;
        synchronized (this.buffer) {
            if (this.buffer.size() > 0) {
                obj = dropFirst(data);
                if (obj != null)
                    writeBuffer();
            } else {
                throw new NoSuchElementException();
            }
        }
        return obj;
    }

    /**
     * Example with size 3 and list [a,b,c]. If the comparator ranks c equal to d, push(d) drops c,
     * giving [a,b]; the loop does not run since 2 < 3, and the append gives [a,b,d]. Without a
     * match, the loop drops a and the append gives [b,c,d].
     */
    public synchronized boolean push(Object data) {
        if (data == null) {
            throw new NullPointerException("parameter may not be null");
        }

        synchronized (this.buffer) {
            // if comparator is set, check first if last element already contains data; then drop last element instead of
            // first
            if (isLast(data)) {
                dropLast();
            }

            // The head is dropped while the list holds size or more elements, so the append
            // brings it to at most size.
            while (this.buffer.size() > 0 && this.buffer.size() >= this.size) {
                dropFirst();
            }

            appendTail(data);
            writeBuffer();
        }
        return true;
    }

    /**
     * Replaces the list with the objects read from the file, in order; the end of the stream is
     * signalled by EOFException. Any other failure, such as a class that cannot be resolved, is
     * printed and leaves whatever was read before it.
     */
    protected void readBuffer() {
        ObjectInputStream input = null;
        FileInputStream fileIn = null;
        if (this.bufferFile.exists()) {
            synchronized (this.buffer) {
                this.buffer.clear();
                try {
                    fileIn = new FileInputStream(this.bufferFile);
                    input = new ObjectInputStream(fileIn);
                    Object buffer;
                    while ((buffer = input.readObject()) != null) {
                        this.buffer.add(buffer);
                    }
                } catch (EOFException ex) {
                    // everything was read => proceed
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        // Closing the object stream also closes the file stream under it, so only
                        // one close is needed.
                        if (input != null) {
                            input.close();
                        } else if (fileIn != null) {
                            fileIn.close();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Reads the count without locking the list.
     */
    public int size() {
        return this.buffer.size();
    }

    /**
     * Rewrites the file from scratch with one writeObject per element, in list order, which is the
     * order readBuffer restores. I/O errors are printed and not rethrown, so the file can lag
     * behind the list.
     */
    protected void writeBuffer() {
        synchronized (this.buffer) {
            FileOutputStream fileOut = null;
            ObjectOutputStream out = null;
            try {
                fileOut = new FileOutputStream(this.bufferFile);
                out = new ObjectOutputStream(fileOut);
                for (Object obj : this.buffer) {
                    out.writeObject(obj);
                }
                out.flush();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    } else if (fileOut != null) {
                        fileOut.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
