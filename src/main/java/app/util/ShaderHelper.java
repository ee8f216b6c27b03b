/*
 * Turns a vertex and a fragment GLSL source into one linked GL program id, and checks an existing
 * program with validateProgram. createProgram compiles both shaders through compileShader,
 * attaches them, links, and then reads the link status. Errors are written to the Android log with
 * the GL info log attached.
 */
package app.util;

import static android.opengl.GLES20.*;

import android.util.Log;

/**
 * Compiles and links GLSL sources into a program. Failures are logged and give 0, which GL treats as
 * "no program".
 */
public class ShaderHelper {
    private static final String TAG = "ShaderHelper";

    public static int createProgram(String vertexShaderSource, String fragmentShaderSource) {
        int vertexShader = compileShader(GL_VERTEX_SHADER, vertexShaderSource);
        int fragmentShader = compileShader(GL_FRAGMENT_SHADER, fragmentShaderSource);
        int program = glCreateProgram();
        if (program == 0) {
            Log.w(TAG, "Could not create program");
            glDeleteShader(vertexShader);
            glDeleteShader(fragmentShader);
            return 0;
        }
        glAttachShader(program, vertexShader);
        glAttachShader(program, fragmentShader);
        glLinkProgram(program);
        // GL only flags an attached shader for deletion, so the linked program stays usable and
        // the shader objects are freed together with it.
        glDeleteShader(vertexShader);
        glDeleteShader(fragmentShader);
        int[] status = new int[1];
        glGetProgramiv(program, GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            // The info log is read before glDeleteProgram, because it cannot be queried once the
            // program is deleted.
            Log.w(TAG, "Linking failed: " + glGetProgramInfoLog(program));
            glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /**
     * Checks whether the program can run in the current GL state. The info log is logged at debug
     * level whatever the outcome, and the result is true only for a nonzero validate status.
     */
    public static boolean validateProgram(int program) {
        glValidateProgram(program);
        int[] status = new int[1];
        glGetProgramiv(program, GL_VALIDATE_STATUS, status, 0);
        Log.d(TAG, "Validating program: " + status[0] + " " + glGetProgramInfoLog(program));
        return status[0] != 0;
    }

    private static int compileShader(int type, String source) {
        int shader = glCreateShader(type);
        if (shader == 0) {
            Log.w(TAG, "Could not create shader");
            return 0;
        }
        glShaderSource(shader, source);
        glCompileShader(shader);
        int[] status = new int[1];
        glGetShaderiv(shader, GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            // The log is read before the shader is deleted, for the same reason as in
            // createProgram.
            Log.w(TAG, "Compiling failed: " + glGetShaderInfoLog(shader));
            glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
