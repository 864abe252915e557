// Stand-in for MPAndroidChart's ComponentBase: a chart part (axis, legend, description) that can be
// switched on or off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
