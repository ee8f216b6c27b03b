/*
 * Builds the particle shader program from the small-point shader pair, passing the pixel size of
 * DrawableIds.primaryDrawable as its point size.
 */
package render.gl;

import android.content.Context;

import precipitation4.DrawableIds;
import precipitation4.ShaderResources;

public class SmallPointParticleProgram extends ParticleShaderProgram {

    public SmallPointParticleProgram(Context context) {
        super(context, ShaderResources.smallPointVertexShader, ShaderResources.smallPointFragmentShader,
                context.getResources().getDimensionPixelSize(DrawableIds.primaryDrawable));
    }

}
