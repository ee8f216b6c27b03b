/*
 * Builds the particle shader program from the large-point shader pair, passing the pixel size of
 * DrawableIds.secondaryDrawable as its point size.
 */
package render.gl;

import android.content.Context;

import precipitation4.DrawableIds;
import precipitation4.ShaderResources;

public class LargePointParticleProgram extends ParticleShaderProgram {

    public LargePointParticleProgram(Context context) {
        super(context, ShaderResources.largePointVertexShader, ShaderResources.largePointFragmentShader,
                context.getResources().getDimensionPixelSize(DrawableIds.secondaryDrawable));
    }

}
