// Stand-in for the host platform's PropertyConfigItem; its settings store is the system properties.
package kd.ebg.aqap.common.framework.properties;

import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class PropertyConfigItem {

    private String key;

    /**
     * Starts a new item.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getKey() {
        return key;
    }

    /**
     * The global value, stored under the key; null when unset.
     */
    public String getCurrentValue() {
        return System.getProperty(key);
    }

    /**
     * The value for one account, stored under key + "." + accNo; null when unset.
     */
    public String getCurrentValueWithObjectID(String accNo) {
        return System.getProperty(key + "." + accNo);
    }

    /**
     * Builds a PropertyConfigItem; the stand-in keeps only the key, which its look-ups use.
     */
    public static class Builder {

        private final PropertyConfigItem item = new PropertyConfigItem();

        public Builder key(String key) {
            item.key = key;
            return this;
        }

        public Builder mlName(MultiLangEnumBridge mlName) {
            return this;
        }

        public Builder mlDesc(List<MultiLangEnumBridge> mlDesc) {
            return this;
        }

        public Builder isAccNo(boolean accNo) {
            return this;
        }

        public Builder set2Integer() {
            return this;
        }

        public PropertyConfigItem build() {
            return item;
        }
    }
}
