package com.meltara.onefox.ui.HomePage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One point of a chart curve: valueX/valueY as drawn, count the number of items shown in the marker.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyData implements Serializable {
    private float valueX;
    private float valueY;
    private int count;

    public float getValueX() {
        return valueX;
    }

    public void setValueX(float valueX) {
        this.valueX = valueX;
    }

    public float getValueY() {
        return valueY;
    }

    public void setValueY(float valueY) {
        this.valueY = valueY;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
