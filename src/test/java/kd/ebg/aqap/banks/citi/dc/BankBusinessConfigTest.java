/*
 * Checks that BankBusinessConfig adds its own property items after any inherited ones and marks
 * the bank as foreign, and how it reads the pay-state timeout in hours, which is set here through
 * system properties.
 */
package kd.ebg.aqap.banks.citi.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;

import org.junit.After;
import org.junit.Test;

public class BankBusinessConfigTest {

    private static final String TIMEOUT = "CITI_DC_PAY_STATE_TIMEOUT";

    @After
    public void clearSettings() {
        // Clearing the timeout after each test keeps a value from one test out of the next, which
        // expects 0 while it is unset.
        System.clearProperty(TIMEOUT);
    }

    @Test
    public void bankItemsFollowTheParentsAndBankIsForeign() {
        BankBusinessConfig config = new BankBusinessConfig();
        List<String> keys = new ArrayList<>();
        for (PropertyConfigItem item : config.getAllPropertyConfigItems()) {
            keys.add(item.getKey());
        }
        // Only the last five keys are compared, in order, so any items ahead of them in the list
        // do not matter.
        assertEquals(Arrays.asList("CITI_DC_BICCODE", "CITI_DC_BANKCITY", "CITI_DC_PAY_COMPANY_ACNT",
                "CITI_DC_PAY_COMPANY_STREET_ACNT", TIMEOUT), keys.subList(keys.size() - 5, keys.size()));
        // Overrides the base class default, which returns false.
        assertTrue(config.isForeignBank());
    }

    @Test
    public void timeoutIsPositiveHoursOrZeroAndNeverFiresAtZero() {
        // A year back lies beyond any timeout set in this test, so only the timeout value decides
        // the result.
        LocalDateTime longAgo = LocalDateTime.now().minusYears(1);
        assertEquals(0, BankBusinessConfig.getPayStateTimeout());
        assertFalse(BankBusinessConfig.isPayStateTimeout(longAgo));
        // An empty, negative or non-numeric value each reads as 0, and 0 means the timeout never
        // fires.
        for (String invalid : new String[] {"", "-3", "abc"}) {
            System.setProperty(TIMEOUT, invalid);
            assertEquals(invalid, 0, BankBusinessConfig.getPayStateTimeout());
            assertFalse(invalid, BankBusinessConfig.isPayStateTimeout(longAgo));
        }
        // With 24 hours, a booking 25 hours ago has timed out and one 23 hours ago has not;
        // exactly 24 is not tested.
        System.setProperty(TIMEOUT, "24");
        assertEquals(24, BankBusinessConfig.getPayStateTimeout());
        assertTrue(BankBusinessConfig.isPayStateTimeout(LocalDateTime.now().minusHours(25)));
        assertFalse(BankBusinessConfig.isPayStateTimeout(LocalDateTime.now().minusHours(23)));
    }
}
