// Stand-in for MPAndroidChart's Legend: the series legend of a chart (only its on/off switch).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
