// Stand-in for MPAndroidChart's Description: the description text of a chart (only its on/off
// switch).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
