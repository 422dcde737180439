// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// Whether a chart shows the colour and label of each line below it.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
