package buffers;

import static android.opengl.GLES20.GL_FLOAT;
import static android.opengl.GLES20.glEnableVertexAttribArray;
import static android.opengl.GLES20.glVertexAttribPointer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Interleaved float vertex data in native-order direct memory, pointed at shader attributes with
 * setAttribute. setData overwrites the contents from the start.
 */
public class VertexBuffer {
    private final FloatBuffer floatBuffer;

    public VertexBuffer(float[] data) {
        floatBuffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        setData(data);
    }

    public void setData(float[] data) {
        floatBuffer.position(0);
        floatBuffer.put(data);
        floatBuffer.position(0);
    }

    /** dataOffset counts floats; stride counts bytes. */
    public void setAttribute(int dataOffset, int attributeLocation, int componentCount, int stride) {
        floatBuffer.position(dataOffset);
        glVertexAttribPointer(attributeLocation, componentCount, GL_FLOAT, false, stride, floatBuffer);
        glEnableVertexAttribArray(attributeLocation);
        floatBuffer.position(0);
    }
}
