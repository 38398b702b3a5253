/*
 * Stand-in for GPUImage's GPUImagePosterizeFilter: with no OpenGL ES under Robolectric it keeps its strength and draws nothing.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePosterizeFilter extends GPUImageFilter {
    private int mColorLevels;

    public void setColorLevels(int colorLevels) {
        mColorLevels = colorLevels;
    }
}
