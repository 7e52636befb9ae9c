/*
 * Mutable holder of a gift's icon string and a selected flag, which starts false.
 */
package com.pellalio.baselib.bean;

public class GiftBean {

    private String icon;
    private boolean selected;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
