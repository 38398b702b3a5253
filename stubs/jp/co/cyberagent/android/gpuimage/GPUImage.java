/*
 * Stand-in for the GPUImage renderer (jp.co.cyberagent.android.gpuimage), which renders only
 * through OpenGL ES; Robolectric has none. It draws no shader: filters are kept but not applied,
 * the camera preview runs without them, and saved pictures are the bitmaps as given.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GPUImage {

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }

    private GPUImageFilter mFilter = new GPUImageFilter();

    public GPUImage(Context context) {
    }

    /**
     * Gives the view a renderer, as a view needs one before its render mode can be set. The
     * renderer draws nothing.
     */
    public void setGLSurfaceView(GLSurfaceView view) {
        view.setEGLContextClientVersion(2);
        view.setRenderer(new GLSurfaceView.Renderer() {
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            public void onSurfaceChanged(GL10 gl, int width, int height) {
            }

            public void onDrawFrame(GL10 gl) {
            }
        });
    }

    /**
     * Starts the camera's preview; the turn and flips would apply to the rendered frames.
     */
    public void setUpCamera(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
        camera.startPreview();
    }

    public void setFilter(GPUImageFilter filter) {
        mFilter = filter;
    }

    /**
     * A copy of the bitmap; the filter's shader is not drawn.
     */
    public Bitmap getBitmapWithFilterAppliedthums(Bitmap bitmap, GPUImageFilter filter) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Writes the bitmap as a JPEG to Pictures/folderName/fileName and reports the file's Uri on
     * the main thread.
     */
    public void saveToPictures(Bitmap bitmap, String folderName, String fileName, final OnPictureSavedListener listener) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        final File file = new File(folder, fileName);
        try {
            folder.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onPictureSaved(Uri.fromFile(file));
                }
            }
        });
    }
}
