/*
 * Stand-in for GPUImage's GPUImageMonochromeFilter: with no OpenGL ES under Robolectric it keeps its strength and draws nothing.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageMonochromeFilter extends GPUImageFilter {
    private float mIntensity;

    public void setIntensity(float intensity) {
        mIntensity = intensity;
    }
}
