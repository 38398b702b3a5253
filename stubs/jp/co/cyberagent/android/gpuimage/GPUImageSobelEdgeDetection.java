/*
 * Stand-in for GPUImage's GPUImageSobelEdgeDetection: with no OpenGL ES under Robolectric it keeps its strength and draws nothing.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSobelEdgeDetection extends GPUImageFilter {
    private float mLineSize;

    public void setLineSize(float lineSize) {
        mLineSize = lineSize;
    }
}
