/*
 * Stand-in for GPUImage's GPUImageEmbossFilter: with no OpenGL ES under Robolectric it keeps its strength and draws nothing.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageEmbossFilter extends GPUImageFilter {
    private float mIntensity;

    public void setIntensity(float intensity) {
        mIntensity = intensity;
    }
}
