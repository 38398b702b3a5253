/*
 * Stand-in for GPUImage's GPUImageHueFilter: with no OpenGL ES under Robolectric it keeps its strength and draws nothing.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueFilter extends GPUImageFilter {
    private float mHue;

    public void setHue(float hue) {
        mHue = hue;
    }
}
