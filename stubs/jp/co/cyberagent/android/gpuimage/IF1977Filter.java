/*
 * Stand-in for GPUImage's IF1977Filter: with no OpenGL ES under Robolectric it is a filter of its own class and draws nothing.
 */
package jp.co.cyberagent.android.gpuimage;

public class IF1977Filter extends GPUImageFilter {
}
