/*
 * Stand-in for GPUImage's GPUImageHighlightShadowFilter: with no OpenGL ES under Robolectric it keeps its strength and draws nothing.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    private float mShadows;
    private float mHighlights;

    public void setShadows(float shadows) {
        mShadows = shadows;
    }

    public void setHighlights(float highlights) {
        mHighlights = highlights;
    }
}
