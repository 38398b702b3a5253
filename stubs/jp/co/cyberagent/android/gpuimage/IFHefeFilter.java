/*
 * Stand-in for GPUImage's IFHefeFilter: with no OpenGL ES under Robolectric it is a filter of its own class and draws nothing.
 */
package jp.co.cyberagent.android.gpuimage;

public class IFHefeFilter extends GPUImageFilter {
}
