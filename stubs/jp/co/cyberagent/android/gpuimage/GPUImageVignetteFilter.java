/*
 * Stand-in for GPUImage's GPUImageVignetteFilter: with no OpenGL ES under Robolectric it keeps its strength and draws nothing.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageVignetteFilter extends GPUImageFilter {
    private float mVignetteStart;

    public void setVignetteStart(float vignetteStart) {
        mVignetteStart = vignetteStart;
    }
}
