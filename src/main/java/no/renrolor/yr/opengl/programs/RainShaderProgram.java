/*
 * Particle program built from the rain shader resources, with point size from the rain_point_size
 * dimension in whole pixels.
 */
package no.renrolor.yr.opengl.programs;

import android.content.Context;

import no.renrolor.yr.opengl.R;

public class RainShaderProgram extends ParticleShaderProgram {

    public RainShaderProgram(Context context) {
        super(context, R.raw.rain_vertex_shader, R.raw.rain_fragment_shader, context.getResources().getDimensionPixelSize(R.dimen.rain_point_size));
    }
}
