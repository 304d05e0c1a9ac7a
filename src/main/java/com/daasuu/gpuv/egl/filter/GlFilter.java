package com.daasuu.gpuv.egl.filter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.SystemClock;

import com.daasuu.gpuv.egl.MyGLUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A GLES 2.0 shader filter drawn over the camera texture (sTexture) on a quad that fills the frame.
 * Every frame it sets iResolution (the frame size) and iGlobalTime (seconds since setup).
 * Given images (raw resources, or pictures from paths) are shown one after another in a second
 * texture, sTexture2, each for speed frames, with colorToReplace, thresholdSensitivity and
 * smoothing for a chroma-key shader; the message is drawn on each image when showMessage is true.
 * The GL pipeline calls setup(), setFrameSize() and draw() on its GL thread, and release() at the
 * end; subclasses set their own uniforms in onDraw().
 */
public class GlFilter {
    /**
     * aPosition takes x, y, z from the buffer, and its w defaults to 1; only u and v of
     * aTextureCoord are used.
     */
    public static final String DEFAULT_VERTEX_SHADER =
            "attribute highp vec4 aPosition;\n" +
            "attribute highp vec4 aTextureCoord;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "gl_Position = aPosition;\n" +
            "vTextureCoord = aTextureCoord.xy;\n" +
            "}\n";

    public static final String DEFAULT_FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "void main() {\n" +
            "gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    /**
     * x, y, z, u, v of a triangle strip over the whole frame; v is 0 at the top, as in a bitmap.
     */
    private static final float[] VERTICES = {
            -1f, 1f, 0f, 0f, 0f,
            1f, 1f, 0f, 1f, 0f,
            -1f, -1f, 0f, 0f, 1f,
            1f, -1f, 0f, 1f, 1f,
    };
    private static final int FLOAT_SIZE = 4;
    /**
     * 5 floats per vertex give a stride of 20 bytes; u and v start at byte 12.
     */
    private static final int STRIDE = 5 * FLOAT_SIZE;

    // For the forms that give no key: pure green, a threshold of 40 (0.4) and 2 frames an image.
    private static final int DEFAULT_COLOR_GREEN = Color.GREEN;
    /**
     * bindImage divides by 100, so 40 becomes a thresholdSensitivity of 0.4.
     */
    private static final int DEFAULT_SENSITIVITY = 40;
    private static final int DEFAULT_SPEED = 2;
    private static final float SMOOTHING = 0.1f;

    private final Context context;
    private final int imageSize;
    private final String vertexShaderSource;
    private final String fragmentShaderSource;
    private final int[] resid;
    private final ArrayList<String> photos;
    private final int imageCount;
    final String message;
    final boolean showMessage;
    private final int colorGreen;
    private final int speed;
    private final int sensitivity;

    /**
     * Locations of the current program, including -1 for names it lacks. release() clears them,
     * because they belong to one program.
     */
    private final HashMap<String, Integer> handles = new HashMap<>();
    private int program;
    private int vertexBuffer;
    private int imageTexture;
    private long startTime;
    private int frames;
    /**
     * -1 is never a frame's index, so the first draw after setup always loads an image.
     */
    int shownImage = -1;
    int width;
    int height;

    public GlFilter() {
        this(DEFAULT_VERTEX_SHADER, DEFAULT_FRAGMENT_SHADER);
    }

    public GlFilter(final String vertexShader, final String fragmentShader) {
        this(null, 0, vertexShader, fragmentShader);
    }

    /**
     * imageSize is the length in pixels of the longer side that each image is scaled to.
     */
    public GlFilter(final Context context, final int imageSize, final String vertexShader, final String fragmentShader) {
        this(context, imageSize, vertexShader, fragmentShader, null);
    }

    public GlFilter(final Context context, final int imageSize, final String vertexShader, final String fragmentShader, final int[] resid) {
        this(context, imageSize, vertexShader, fragmentShader, resid, null, false);
    }

    public GlFilter(final Context context, final int imageSize, final String vertexShader, final String fragmentShader, final int[] resid,
                    final String message, final boolean showMessage) {
        this(context, imageSize, vertexShader, fragmentShader, resid, message, showMessage, DEFAULT_COLOR_GREEN, DEFAULT_SPEED, DEFAULT_SENSITIVITY);
    }

    /**
     * colorGreen is the colour to key out (an ARGB int), speed the frames that each image
     * stays, sensitivity the key's threshold in hundredths.
     */
    public GlFilter(final Context context, final int imageSize, final String vertexShader, final String fragmentShader, final int[] resid,
                    final String message, final boolean showMessage, final int colorGreen, final int speed, final int sensitivity) {
        this(context, imageSize, vertexShader, fragmentShader, resid, message, showMessage, colorGreen, null, 0, speed, sensitivity);
    }

    /**
     * The first imglength pictures of photos (file paths) take the place of the raw images.
     */
    public GlFilter(final Context context, final int imageSize, final String vertexShader, final String fragmentShader, final int[] resid,
                    final String message, final boolean showMessage, final int colorGreen, final ArrayList<String> photos,
                    final int imglength, final int speed, final int sensitivity) {
        this.context = context;
        this.imageSize = imageSize;
        this.vertexShaderSource = vertexShader;
        this.fragmentShaderSource = fragmentShader;
        this.resid = resid;
        this.photos = photos;
        this.message = message;
        this.showMessage = showMessage;
        this.colorGreen = colorGreen;
        // Clamped so that frames / speed never divides by zero; 0 or a negative speed changes the
        // image every frame.
        this.speed = Math.max(1, speed);
        this.sensitivity = sensitivity;
        if (photos != null) {
            // When photos is given, even empty, resid is ignored. An imglength beyond the list is
            // cut to its size, and 0 means no images.
            imageCount = Math.min(imglength, photos.size());
        } else {
            // With no images, no second texture is made and sTexture2 and the key uniforms are
            // never set.
            imageCount = resid == null ? 0 : resid.length;
        }
    }

    /**
     * Needs a current GL context. It releases first, so calling it again frees the old program,
     * buffer and texture.
     */
    public void setup() {
        release();
        program = MyGLUtils.buildProgram(vertexShaderSource, fragmentShaderSource);
        int[] names = new int[1];
        GLES20.glGenBuffers(1, names, 0);
        vertexBuffer = names[0];
        FloatBuffer data = ByteBuffer.allocateDirect(VERTICES.length * FLOAT_SIZE)
                .order(ByteOrder.nativeOrder()).asFloatBuffer().put(VERTICES);
        // put() leaves the position at the end, and glBufferData reads from the position, so it is
        // rewound first.
        data.position(0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, VERTICES.length * FLOAT_SIZE, data, GLES20.GL_STATIC_DRAW);
        // Unbound so that GL calls made elsewhere don't write into or read from this buffer.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        if (imageCount > 0) {
            imageTexture = createTexture();
        }
        // A new setup starts again at the first image and at time 0.
        shownImage = -1;
        frames = 0;
        startTime = SystemClock.uptimeMillis();
    }

    /**
     * Makes no GL calls; the size reaches the shader as iResolution on the next draw.
     */
    public void setFrameSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Draws the frame from the camera texture texName (a GL_TEXTURE_2D) through this filter.
     */
    public void draw(final int texName) {
        GLES20.glUseProgram(program);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer);
        int position = getHandle("aPosition");
        int textureCoord = getHandle("aTextureCoord");
        GLES20.glEnableVertexAttribArray(position);
        // Offsets are bytes into the bound buffer: the position is 3 floats at 0, and u, v are 2
        // floats at 12.
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, STRIDE, 0);
        GLES20.glEnableVertexAttribArray(textureCoord);
        GLES20.glVertexAttribPointer(textureCoord, 2, GLES20.GL_FLOAT, false, STRIDE, 3 * FLOAT_SIZE);
        // For a name the shader lacks, getHandle gives -1, and GL ignores glUniform calls at
        // location -1, so every shader may leave out these uniforms.
        GLES20.glUniform3f(getHandle("iResolution"), width, height, 1f);
        // Seconds as a float: 2500 ms after setup gives 2.5.
        GLES20.glUniform1f(getHandle("iGlobalTime"), (SystemClock.uptimeMillis() - startTime) / 1000f);
        if (imageCount > 0) {
            bindImage();
        }
        // bindImage leaves unit 1 active, so unit 0 has to be selected again before the camera
        // texture is bound.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texName);
        GLES20.glUniform1i(getHandle("sTexture"), 0);

        // Called with the program in use and both textures bound, so a subclass may set samplers
        // on other units.
        onDraw();

        // 4 vertices as a strip make the two triangles of the full-frame quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(textureCoord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        // Counts draws since setup; bindImage picks the image from it.
        frames++;
    }

    /**
     * Called in each draw, with this filter's program in use, to set a subclass's own uniforms.
     */
    public void onDraw() {
    }

    /**
     * Before setup, program is 0 and no GL object is touched. Deleting texture name 0 is ignored
     * by GL, so no image texture is needed.
     */
    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            GLES20.glDeleteBuffers(1, new int[]{vertexBuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{imageTexture}, 0);
        }
        program = 0;
        vertexBuffer = 0;
        imageTexture = 0;
        handles.clear();
    }

    /**
     * The location of an attribute or, where there is none of that name, a uniform.
     */
    protected final int getHandle(final String name) {
        // A miss (-1) is cached as well, so a missing name is queried only once per program.
        Integer handle = handles.get(name);
        if (handle == null) {
            handle = GLES20.glGetAttribLocation(program, name);
            if (handle == -1) {
                // A name that is neither an attribute nor a uniform stays -1.
                handle = GLES20.glGetUniformLocation(program, name);
            }
            handles.put(name, handle);
        }
        return handle;
    }

    /**
     * Images have any size, and GLES 2.0 samples non-power-of-two textures only with clamp-to-edge
     * and no mipmaps, so linear filtering is used. The texture stays bound on the active unit.
     */
    protected static int createTexture() {
        int[] names = new int[1];
        GLES20.glGenTextures(1, names, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, names[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return names[0];
    }

    /**
     * Puts the image of this frame in sTexture2 (loading it when it changes) with the key values.
     */
    private void bindImage() {
        // With speed 2 and 3 images, frames 0-1 show image 0, 2-3 image 1, 4-5 image 2, and frame
        // 6 is back to image 0.
        int index = (frames / speed) % imageCount;
        // Unit 1 is made active before binding, so the upload below goes into imageTexture and not
        // into the camera texture.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imageTexture);
        // Decodes only when the index changes. An image that fails to load still sets shownImage,
        // so it isn't retried every frame and the texture keeps the previous image.
        if (index != shownImage) {
            Bitmap image = loadImage(index);
            if (image != null) {
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);
                // GL has its own copy after texImage2D, so the bitmap can be freed.
                image.recycle();
            }
            shownImage = index;
        }
        GLES20.glUniform1i(getHandle("sTexture2"), 1);
        // ARGB int to 0..1 per channel with alpha dropped: Color.GREEN gives (0, 1, 0).
        GLES20.glUniform3f(getHandle("colorToReplace"), Color.red(colorGreen) / 255f,
                Color.green(colorGreen) / 255f, Color.blue(colorGreen) / 255f);
        GLES20.glUniform1f(getHandle("thresholdSensitivity"), sensitivity / 100f);
        GLES20.glUniform1f(getHandle("smoothing"), SMOOTHING);
    }

    /**
     * Image index scaled to imageSize on its longer side, with the message drawn on it when showMessage
     * is true; null when it can't be read (a raw id of 0 among them).
     */
    Bitmap loadImage(final int index) {
        Bitmap decoded;
        // Photos take precedence over resid; raw resources need a non-null context.
        try (InputStream in = photos != null ? new FileInputStream(photos.get(index))
                : context.getResources().openRawResource(resid[index])) {
            decoded = BitmapFactory.decodeStream(in);
        } catch (IOException | Resources.NotFoundException e) {
            return null;
        }
        // decodeStream returns null for data it can't decode.
        if (decoded == null) {
            return null;
        }
        Bitmap image = decoded;
        if (imageSize > 0) {
            // Scales up as well as down: 40x20 with imageSize 500 gives a scale of 12.5 and
            // 500x250. max(1, ...) keeps the short side at least 1 pixel.
            float scale = (float) imageSize / Math.max(decoded.getWidth(), decoded.getHeight());
            image = Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(decoded.getWidth() * scale)),
                    Math.max(1, Math.round(decoded.getHeight() * scale)), true);
        }
        // A mutable ARGB_8888 copy, so a Canvas can draw the message on it.
        image = image.copy(Bitmap.Config.ARGB_8888, true);
        if (showMessage && message != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            // The text is 1/16 of the height, 31.25 px for a 500 px image. It is drawn half a text
            // size from the left, and its baseline sits one text size above the bottom.
            paint.setTextSize(image.getHeight() / 16f);
            paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
            new Canvas(image).drawText(message, paint.getTextSize() / 2, image.getHeight() - paint.getTextSize(), paint);
        }
        return image;
    }
}
