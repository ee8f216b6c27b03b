/*
 * Holds a GL program handle built from a vertex and a fragment shader read as raw resources, so
 * subclasses can look up their locations against it.
 */
package render.gl;

import static android.opengl.GLES20.*;

import android.content.Context;

import app.util.ResourceReader;
import app.util.ShaderHelper;

public abstract class ShaderProgram {

    final int program;

    ShaderProgram(Context context, int vertexShaderResource, int fragmentShaderResource) {
        program = ShaderHelper.createProgram(
                ResourceReader.readRawResource(context, vertexShaderResource),
                ResourceReader.readRawResource(context, fragmentShaderResource)
        );
    }

    /**
     * Must run before a subclass's draw, because glUniform calls act on whichever program is
     * current.
     */
    public void useProgram() {
        // Set the current OpenGL shader program to this program.
        glUseProgram(program);
    }

}
