/*
 * Stand-in for GPUImage's GPUImageSharpenFilter: with no OpenGL ES under Robolectric it keeps its strength and draws nothing.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSharpenFilter extends GPUImageFilter {
    private float mSharpness;

    public void setSharpness(float sharpness) {
        mSharpness = sharpness;
    }
}
