// Stand-in for the Tuya SDK's SchemaBean: description of one device data point.
package com.tuya.smart.android.device.bean;

public class SchemaBean {
    private String id;
    private String code;
    private String type;
    private String schemaType;
    private String property;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** "obj" (typed value) or "raw". */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** "bool", "value", "enum" or "string". */
    public String getSchemaType() {
        return schemaType;
    }

    public void setSchemaType(String schemaType) {
        this.schemaType = schemaType;
    }

    /** JSON with the value constraints (min/max/step/scale, range, maxlen). */
    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }
}
