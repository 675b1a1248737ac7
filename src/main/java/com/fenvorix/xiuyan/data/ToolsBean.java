/*
 * Tool entry with an id, an image resource, a free flag and an animation flag.
 */
package com.fenvorix.xiuyan.data;

public class ToolsBean {
    private String id;
    private int resId;
    private boolean isFree;
    private boolean showAnim;

    public ToolsBean(String id, int resId) {
        // The shorter constructors chain to the full one and pass false for any flag left out, so
        // ToolsBean("a", r) is paid and not animated.
        this(id, resId, false, false);
    }

    public ToolsBean(String id, int resId, boolean isFree) {
        this(id, resId, isFree, false);
    }

    public ToolsBean(String id, int resId, boolean isFree, boolean showAnim) {
        this.id = id;
        this.resId = resId;
        this.isFree = isFree;
        this.showAnim = showAnim;
    }

    public String getId() {
        return id;
    }

    public int getResId() {
        return resId;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isShowAnim() {
        return showAnim;
    }
}
