// Stand-in for the host platform's BankPropertyConfig.
package kd.ebg.aqap.common.framework.properties;

import java.util.ArrayList;
import java.util.List;

public abstract class BankPropertyConfig {

    /**
     * Whether the bank is a foreign bank; false unless the bank says so.
     */
    public boolean isForeignBank() {
        return false;
    }

    /**
     * Every item the bank can be configured with.
     */
    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    /**
     * A new mutable list of the platform's own account items; the stand-in has none.
     */
    public List<PropertyConfigItem> getBankAddtionalPropertyConfigItems(boolean a, boolean b, boolean c) {
        return new ArrayList<>();
    }
}
