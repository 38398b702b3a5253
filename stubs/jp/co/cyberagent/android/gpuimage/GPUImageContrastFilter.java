/*
 * Stand-in for GPUImage's GPUImageContrastFilter: with no OpenGL ES under Robolectric it keeps its strength and draws nothing.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {
    private float mContrast;

    public void setContrast(float contrast) {
        mContrast = contrast;
    }
}
