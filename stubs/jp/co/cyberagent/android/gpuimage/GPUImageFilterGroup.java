/*
 * Stand-in for GPUImage's GPUImageFilterGroup: with no OpenGL ES under Robolectric it keeps the filters it chains and draws nothing.
 */
package jp.co.cyberagent.android.gpuimage;

import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> mFilters;

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        mFilters = filters;
    }
}
