/*
 * Stand-in for GPUImage's filter base class: with no OpenGL ES under Robolectric a filter holds
 * its settings and draws nothing.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
