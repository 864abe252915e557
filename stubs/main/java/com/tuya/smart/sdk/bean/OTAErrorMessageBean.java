// Stand-in for the Tuya SDK's OTAErrorMessageBean: readable text of a firmware upgrade failure.
package com.tuya.smart.sdk.bean;

public class OTAErrorMessageBean {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
