/*
 * Renders the precipitation particles with GLES 2 through the GLSurfaceView.Renderer callbacks.
 * setSurfaceView configures the view and stores the area provider. onSurfaceCreated then builds
 * the three shader programs and two textures, and onSurfaceChanged builds the projection and the
 * rain, snow and wind particle systems from the areas. UI-thread setters write the three Bounds
 * under the renderer's own lock, and onDrawFrame reads and draws under that same lock, so a frame
 * never sees half-set bounds. A kind is drawn only while its bounds' left value is above zero.
 */
package precipitation4

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.graphics.Rect
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.GLUtils
import android.opengl.Matrix
import app.util.GlCoordinateConverter
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import no.renrolor.yr.R
import particles.FloatPair
import particles.FloatRange
import particles.LineParticleSystem
import particles.ParticleRandom
import particles.PointParticleSystem
import render.gl.LargePointParticleProgram
import render.gl.ParticleShaderProgram
import render.gl.SmallPointParticleProgram
import render.gl.TailShaderProgram
import screenarea.PrecipitationArea

/**
 * Draws the sky's precipitation on a GLSurfaceView: rain as small points (primary), snow as large
 * points (secondary) and wind lines around the wind arrow. The fragment sets the amounts from the
 * scrolled forecast; the particle areas are read from the layout once the surface has its size.
 */
class PrecipitationRenderer(private val context: Context?) : GLSurfaceView.Renderer {
    private var surfaceView: GLSurfaceView? = null
    /**
     * Called on the GL thread in onSurfaceChanged to read the particle areas; until it is set, no
     * particle systems are built.
     */
    private var areaProvider: (() -> PrecipitationArea)? = null

    // Written on the UI thread, read on the GL thread each frame.
    private val primaryBounds = Bounds(0f, 0f, 0f, 0f)
    private val secondaryBounds = Bounds(0f, 0f, 0f, 0f)
    private val windBounds = Bounds(0f, 0f, 0f, 0f)
    /**
     * Volatile rather than locked, since each is a single value the GL thread reads on its own.
     */
    @Volatile private var speedScale = 1f
    @Volatile private var paused = false

    private var smallPointProgram: SmallPointParticleProgram? = null
    private var largePointProgram: LargePointParticleProgram? = null
    private var tailProgram: TailShaderProgram? = null
    private var rain: PointParticleSystem? = null
    private var snow: PointParticleSystem? = null
    private var wind: LineParticleSystem? = null
    /**
     * Empty until onSurfaceCreated, and it stays empty if the bitmap does not decode.
     */
    private var rainTextures = IntArray(0)
    private var snowTextures = IntArray(0)
    /**
     * Orthographic matrix set in onSurfaceChanged and all zeros before that; every draw call
     * receives it.
     */
    private val projection = FloatArray(16)

    // Particle time in seconds, advanced by the frame time scaled with speedScale; it stands still while paused.
    private var particleTime = 0f
    /**
     * Wall-clock time of the previous frame in ms; 0 means there is none, so the next frame adds
     * no time.
     */
    private var lastFrame = 0L

    fun setSurfaceView(view: GLSurfaceView, areaProvider: () -> PrecipitationArea) {
        surfaceView = view
        this.areaProvider = areaProvider
        // These must precede setRenderer: GLES 2 and a translucent surface over the sky views.
        view.setEGLContextClientVersion(2)
        // RGBA at 8 bits each, a 16-bit depth buffer and no stencil; the alpha channel lets the
        // transparent clear colour show the views beneath.
        view.setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        view.holder.setFormat(PixelFormat.TRANSLUCENT)
        // Puts the surface above the window, so the particles are drawn over the views instead of
        // under them.
        view.setZOrderOnTop(true)
    }

    fun pause() {
        paused = true
    }

    /**
     * Resetting lastFrame keeps a stretch without frames from being added to particleTime on the
     * first frame after resuming.
     */
    fun resume() {
        paused = false
        lastFrame = 0L
    }

    /**
     * amount goes into left, so 0 or less hides the rain, and windSpeed goes into top; the lock
     * matches the one in onDrawFrame.
     */
    fun setPrimaryOffset(amount: Float, windSpeed: Float) = synchronized(this) {
        primaryBounds.set(amount, windSpeed, 0f, 0f)
    }

    fun setSecondaryOffset(amount: Float, windSpeed: Float) = synchronized(this) {
        secondaryBounds.set(amount, windSpeed, 0f, 0f)
    }

    /**
     * A lineFraction of 0 or less hides the wind lines.
     */
    fun setWindParams(lineFraction: Float, windSpeed: Float, windAngle: Float, tailLength: Float) = synchronized(this) {
        windBounds.set(lineFraction, windSpeed, windAngle, tailLength)
    }

    /**
     * Multiplies the frame time added to particleTime; for example, 0.5 makes a 20 ms frame add 20
     * / 1000 * 0.5 = 0.01 s.
     */
    fun setSpeedScale(scale: Float) {
        speedScale = scale
    }

    /**
     * Without a context, no programs are built, so drawPoints and the wind branch skip every kind.
     */
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        val context = context ?: return
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glEnable(GLES20.GL_BLEND)
        // Standard alpha blending, so the translucent particle textures mix with what is already
        // drawn on the transparent clear.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        smallPointProgram = SmallPointParticleProgram(context)
        largePointProgram = LargePointParticleProgram(context)
        tailProgram = TailShaderProgram(context)
        rainTextures = loadTexture(context, R.drawable.rain_drop_long)
        snowTextures = loadTexture(context, R.drawable.snow_flake)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        val context = context ?: return
        // A zero side would make the scale below infinite.
        if (width == 0 || height == 0) return
        val area = areaProvider?.invoke() ?: return
        // The longer side spans scale * 2 GL units, the shorter one 2, as GlCoordinateConverter assumes.
        val scale = maxOf(width, height).toFloat() / minOf(width, height)
        // For 1080 x 1920, scale is 1920 / 1080 ≈ 1.78, so x runs from -1 to 1 and y from -1.78 to
        // 1.78.
        val halfWidth = if (width < height) 1f else scale
        val halfHeight = if (width < height) scale else 1f
        Matrix.orthoM(projection, 0, -halfWidth, halfWidth, -halfHeight, halfHeight, -1f, 1f)
        val rainArea = area.rainArea()
        // Area coordinates are global screen pixels; the surface covers the rain area.
        val clip = Rect(rainArea.minStart.toInt(), rainArea.maxStart.toInt(),
            (rainArea.minStart + rainArea.spreadX).toInt(), (rainArea.maxStart + rainArea.spreadY).toInt())
        // One converter and random source map all three areas into GL space.
        val random = ParticleRandom(GlCoordinateConverter(width, height, scale, clip))
        // Locked so onDrawFrame never draws with some systems replaced and others not.
        synchronized(this) {
            // createState may return null; that kind then stays null and is skipped when drawn.
            rain = random.createState(rainArea, context)?.let { PointParticleSystem(random, it, FloatPair(0.6f, 1.2f), FloatRange(0.8f)) }
            snow = random.createState(area.snowArea(), context)?.let { PointParticleSystem(random, it, FloatPair(0.1f, 0.3f), FloatRange(1f)) }
            wind = random.createState(area.windArrowArea(), context)?.let { LineParticleSystem(random, it, FloatPair(0.5f, 1f), WIND_LINES) }
        }
    }

    /**
     * For example, a 16 ms gap at speedScale 2 adds 16 / 1000 * 2 = 0.032 s, while nothing is
     * added when paused or on the very first frame.
     */
    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        val now = System.currentTimeMillis()
        if (!paused && lastFrame != 0L) {
            particleTime += (now - lastFrame) / 1000f * speedScale
        }
        lastFrame = now
        synchronized(this) {
            drawPoints(smallPointProgram, rain, rainTextures, primaryBounds)
            drawPoints(largePointProgram, snow, snowTextures, secondaryBounds)
            val tail = tailProgram
            val lines = wind
            if (tail != null && lines != null && windBounds.left > 0f) {
                tail.useProgram()
                // While paused, the lines are still drawn but not updated, so they stand still.
                if (!paused) lines.update(windBounds)
                lines.updateAttributes(tail)
                tail.draw(projection, lines, windBounds)
                lines.draw()
            }
        }
    }

    /**
     * The program is made current first, since GL attribute and draw calls apply to the program in
     * use.
     */
    private fun drawPoints(program: ParticleShaderProgram?, system: PointParticleSystem?, textures: IntArray, bounds: Bounds) {
        if (program == null || system == null || bounds.left <= 0f) return
        program.useProgram()
        system.updateAttributes(program)
        program.draw(projection, particleTime, textures, 1f, system, bounds)
        system.draw()
    }

    /**
     * Returns one GL texture id, or an empty array when the resource does not decode; it needs the
     * GL thread with a current context, as in onSurfaceCreated.
     */
    private fun loadTexture(context: Context, drawable: Int): IntArray {
        val bitmap = BitmapFactory.decodeResource(context.resources, drawable) ?: return IntArray(0)
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        // The pixels are already uploaded to GL, so the bitmap can be freed.
        bitmap.recycle()
        return ids
    }

    private companion object {
        /**
         * Number of lines the wind system draws.
         */
        const val WIND_LINES = 20
    }
}
