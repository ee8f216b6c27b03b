package no.renrolor.yr.opengl.vertexdata;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import no.renrolor.yr.opengl.util.Constants;

/**
 * Container for an array of raw vertex attribute data. This stores all the
 * information in a native-order FloatBuffer, ready to be passed to OpenGL ES.
 * Use the {@link #setVertexAttributePointer(int, int, int, int)} method
 * to associate parts of this array with the corresponding attributes
 * in a shader program.
 * 
 */
public class VertexArray {

	private final FloatBuffer floatBuffer;

	public VertexArray(float[] vertices) {
		// Direct, native-order storage so GL can read the floats. After put the position sits at
		// the end of the data.
		this.floatBuffer = ByteBuffer.allocateDirect(vertices.length * Constants.BYTES_PER_FLOAT).order(ByteOrder.nativeOrder()).asFloatBuffer().put(vertices);
	}

	/**
	 * Writes from the buffer's current position, so the array must fit in the space remaining.
	 */
	public void update(float vertices[]) {
		floatBuffer.put(vertices);
	}

	/**
	 * Associate a part of this array with an attribute.
	 * <p>
	 * This will associate this array's float buffer from the specified offset
	 * with an attribute in a shader program. The attribute is
	 * assumed to be stored as consecutive sets of the specified number of
	 * components, separated by the given stride.</p> 
	 * @param offset The offset, in array elements (not bytes!), from where in the data set items are located
	 * @param attributeLocation  The attribute location obtained from the shader program
	 * @param componentCount Number of components we are going to fetch
	 * @param stride The number of bytes to offset between each attribute.
	 */
	public void setVertexAttributePointer(int offset, int attributeLocation,
			int componentCount, int stride) {
		// The position marks where this attribute starts, counted in floats rather than bytes.
		floatBuffer.position(offset);
		GLES20.glVertexAttribPointer(attributeLocation, componentCount, GLES20.GL_FLOAT,
				false, stride, floatBuffer);
		GLES20.glEnableVertexAttribArray(attributeLocation);

		// Leaves the position at 0, which is where the next update() starts writing.
		floatBuffer.position(0);
	}
}
