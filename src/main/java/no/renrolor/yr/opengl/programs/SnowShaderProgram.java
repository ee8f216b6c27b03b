/*
 * Particle program built from the snow shader resources, with point size from the snow_point_size
 * dimension in whole pixels.
 */
package no.renrolor.yr.opengl.programs;

import android.content.Context;

import no.renrolor.yr.opengl.R;

public class SnowShaderProgram extends ParticleShaderProgram {

    public SnowShaderProgram(Context context) {
        super(context, R.raw.snow_vertex_shader, R.raw.snow_fragment_shader, context.getResources().getDimensionPixelSize(R.dimen.snow_point_size));
    }
}
