// Stand-in for the Tuya SDK's internal base of light colour strategies (obfuscated name "d"): converts a
// standard function value into data points, and a reported data point back into standard codes.
package com.tuya.smart.centralcontrol;

import com.tuya.smart.sdk.bean.ProductStandardConfig;

import java.util.Map;

public abstract class d {
    /** Standard function value to data points (dp id to value). */
    public abstract Map<String, Object> a(ProductStandardConfig.FunctionSchemaBean schemaBean, Object value);

    /** A reported data point value to standard codes (code to value). */
    public abstract Map<String, Object> a(ProductStandardConfig.StatusSchemaBean statusSchemaBean, int dpId,
            String value);
}
