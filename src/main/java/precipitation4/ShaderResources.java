package precipitation4;

import no.renrolor.yr.R;

/**
 * Raw GLSL resources of the precipitation programs: small points are rain, large points snow and
 * the tails the wind lines.
 */
public final class ShaderResources {
    public static final int smallPointVertexShader = R.raw.rain_vertex_shader;
    public static final int smallPointFragmentShader = R.raw.rain_fragment_shader;
    public static final int largePointVertexShader = R.raw.snow_vertex_shader;
    public static final int largePointFragmentShader = R.raw.snow_fragment_shader;
    public static final int tailVertexShader = R.raw.wind_vertex_shader;
    public static final int tailFragmentShader = R.raw.wind_fragment_shader;

    private ShaderResources() {
    }
}
