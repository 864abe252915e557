// Stand-in for the Tuya SDK's ProductStandardConfig: the standard (cloud) description of a product's
// status codes, including the strategy used to map standard codes onto device data points.
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductStandardConfig {
    private List<StatusSchemaBean> statusSchemaList = new ArrayList<>();

    public List<StatusSchemaBean> getStatusSchemaList() {
        return statusSchemaList;
    }

    public void setStatusSchemaList(List<StatusSchemaBean> statusSchemaList) {
        this.statusSchemaList = statusSchemaList;
    }

    /** A standard function: a JSON strategy (code to value, "$" = the given value) and code-to-dp-id relations. */
    public static class FunctionSchemaBean {
        private String strategyValue;
        private Map<String, Integer> relationDpIdMaps;

        public String getStrategyValue() {
            return strategyValue;
        }

        public void setStrategyValue(String strategyValue) {
            this.strategyValue = strategyValue;
        }

        public Map<String, Integer> getRelationDpIdMaps() {
            return relationDpIdMaps;
        }

        public void setRelationDpIdMaps(Map<String, Integer> relationDpIdMaps) {
            this.relationDpIdMaps = relationDpIdMaps;
        }
    }

    /** A standard status code of the product. */
    public static class StatusSchemaBean {
        private String dpCode;
        private String standardType;
        private String strategyValue;
        private Map<String, Integer> relationDpIdMaps;

        public String getDpCode() {
            return dpCode;
        }

        public void setDpCode(String dpCode) {
            this.dpCode = dpCode;
        }

        /** "Boolean", "Integer", "Enum" or "String". */
        public String getStandardType() {
            return standardType;
        }

        public void setStandardType(String standardType) {
            this.standardType = standardType;
        }

        public String getStrategyValue() {
            return strategyValue;
        }

        public void setStrategyValue(String strategyValue) {
            this.strategyValue = strategyValue;
        }

        public Map<String, Integer> getRelationDpIdMaps() {
            return relationDpIdMaps;
        }

        public void setRelationDpIdMaps(Map<String, Integer> relationDpIdMaps) {
            this.relationDpIdMaps = relationDpIdMaps;
        }
    }
}
