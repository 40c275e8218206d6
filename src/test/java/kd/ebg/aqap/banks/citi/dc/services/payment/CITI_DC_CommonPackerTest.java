/*
 * Tests the pain.001 packing in CITI_DC_CommonPacker. The group header is built from the whole
 * payment list, and the payment information from settings stored per account. The tests also cover
 * the choice of service level and the errors raised for missing settings. Settings are system
 * properties named key + "." + accNo, so configure must run before packing and clearSettings must
 * remove them afterwards.
 */
package kd.ebg.aqap.banks.citi.dc.services.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;

import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.filter.Filters;
import org.junit.After;
import org.junit.Test;

public class CITI_DC_CommonPackerTest {

    /**
     * Default-prefixed namespace; child() looks up every step of a path in it.
     */
    private static final Namespace PAIN = Namespace.getNamespace("", "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");
    /**
     * At 121 characters this splits into AdrLines of 70 and 51.
     */
    private static final String STREET = "Unit 1201, 12/F, Example Tower, 88 Queensway, Admiralty, Hong Kong Island, "
            + "Hong Kong Special Administrative Region, China";

    @After
    public void clearSettings() {
        // Removes every CITI_DC_ property, global or per account. The missing-settings test also
        // calls it before each case so values from the last case cannot fill the gap.
        System.getProperties().keySet().removeIf(key -> key.toString().startsWith("CITI_DC_"));
    }

    /**
     * A null value leaves that key unset for the account, which is how a missing setting is
     * simulated; for example, configure("6222001", null, ...) leaves
     * CITI_DC_PAY_COMPANY_ACNT.6222001 absent.
     */
    private static void configure(String accNo, String company, String street, String bic, String city) {
        String[][] settings = {{"CITI_DC_PAY_COMPANY_ACNT", company}, {"CITI_DC_PAY_COMPANY_STREET_ACNT", street},
            {"CITI_DC_BICCODE", bic}, {"CITI_DC_BANKCITY", city}};
        for (String[] setting : settings) {
            if (setting[1] != null) {
                System.setProperty(setting[0] + "." + accNo, setting[1]);
            }
        }
    }

    /**
     * The account is always 6222001, matching the first configured account, and the booking time
     * is fixed so the requested execution date is predictable.
     */
    private static PaymentInfo payment(String batch, String accName, String use, String serviceLevel) {
        PaymentInfo payment = new PaymentInfo();
        payment.setAccNo("6222001");
        payment.setAccName(accName);
        payment.setBankBatchSeqId(batch);
        payment.setUseCn(use);
        payment.setServiceLevel(serviceLevel);
        payment.setBookingTime(LocalDateTime.of(2026, 12, 18, 9, 30));
        return payment;
    }

    /**
     * Packs one payment into a fresh CstmrCdtTrfInitn and returns the PmtInf element that the
     * packer returns.
     */
    private static Element packPmtInf(PaymentInfo payment) {
        return CITI_DC_CommonPacker.packPayXmlPmtInfo(Collections.singletonList(payment),
                new Element("CstmrCdtTrfInitn", PAIN));
    }

    /**
     * A missing step gives null, and the next getChild then throws NullPointerException, which
     * fails the test.
     */
    private static Element child(Element parent, String path) {
        for (String name : path.split("/")) {
            parent = parent.getChild(name, PAIN);
        }
        return parent;
    }

    @Test
    public void groupHeaderTakesTheBatchFromTheFirstPayment() {
        Namespace ns = Namespace.getNamespace("ns1", "urn:example");
        List<PaymentInfo> payments = Arrays.asList(payment("B1", "First Co", "ACH", null),
                payment("B2", "Second Co", "ACH", null), payment("B3", "Third Co", "ACH", null));
        Element grpHdr = CITI_DC_CommonPacker.packPayXmlhead(payments, new Element("CstmrCdtTrfInitn", ns), ns);
        assertEquals("B1", grpHdr.getChildText("MsgId", ns));
        assertEquals("3", grpHdr.getChildText("NbOfTxs", ns));
        assertTrue(grpHdr.getChildText("CreDtTm", ns).matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}"));
        assertEquals("", grpHdr.getChildText("CtrlSum", ns));
        assertEquals("First Co", grpHdr.getChild("InitgPty", ns).getChildText("Nm", ns));
        // Every element must use the namespace passed in, including its "ns1" prefix, rather than
        // a fixed one.
        for (Element e : grpHdr.getDescendants(Filters.element())) {
            assertEquals(ns, e.getNamespace());
        }
    }

    @Test
    public void paymentInformationTakesTheAccountsSettings() {
        configure("6222001", "Example Trading Co Ltd", STREET, "CITIHKHX", "HK");
        // A second account with different values shows that settings are picked by the payment's
        // own account number.
        configure("6222002", "Other Co", "Other Street", "CITISGSG", "SG");
        Element pmtInf = packPmtInf(payment("B1", "First Co", "ACH", null));
        assertEquals("B1", child(pmtInf, "PmtInfId").getText());
        assertEquals("TRF", child(pmtInf, "PmtMtd").getText());
        // The date part of the booking time 2026-12-18T09:30.
        assertEquals("2026-12-18", child(pmtInf, "ReqdExctnDt").getText());
        // The debtor name comes from the configured company name, not from the payment's accName
        // "First Co".
        assertEquals("Example Trading Co Ltd", child(pmtInf, "Dbtr/Nm").getText());
        StringBuilder street = new StringBuilder();
        List<Element> lines = child(pmtInf, "Dbtr/PstlAdr").getChildren("AdrLine", PAIN);
        for (Element line : lines) {
            assertTrue(line.getText().length() <= 70);
            street.append(line.getText());
        }
        // Two lines that rejoin to STREET mean no characters were trimmed or lost at the cut.
        assertEquals(2, lines.size());
        assertEquals(STREET, street.toString());
        assertEquals("6222001", child(pmtInf, "DbtrAcct/Id/Othr/Id").getText());
        assertEquals("CITIHKHX", child(pmtInf, "DbtrAgt/FinInstnId/BIC").getText());
        // The country code comes from the CITI_DC_BANKCITY setting.
        assertEquals("HK", child(pmtInf, "DbtrAgt/FinInstnId/PstlAdr/Ctry").getText());
    }

    @Test
    public void ownServiceLevelWinsElseAchIsNurgAndOtherUseIsUrgp() {
        configure("6222001", "Example Trading Co Ltd", STREET, "CITIHKHX", "HK");
        // Each case is {use, service level, expected code}. A non-empty service level wins.
        // Otherwise ACH gives NURG, and any other use, including null, gives URGP. An empty level
        // counts as absent.
        String[][] cases = {{"ACH", "SDVA", "SDVA"}, {"DFT", "SDVA", "SDVA"}, {"ACH", null, "NURG"},
            {"ACH", "", "NURG"}, {"DFT", null, "URGP"}, {null, null, "URGP"}};
        for (String[] c : cases) {
            Element pmtInf = packPmtInf(payment("B1", "First Co", c[0], c[1]));
            assertEquals(Arrays.toString(c), c[2], child(pmtInf, "PmtTpInf/SvcLvl/Cd").getText());
        }
    }

    @Test
    public void missingSettingsFailWithTheirOwnMessageButAnEmptyStreetDoesNot() {
        // Each case drops one setting and gives the message fragment expected for it; the street
        // is always set.
        String[][] cases = {{null, "CITIHKHX", "HK", "付款公司名称"}, {"Co", null, "HK", "BIC swift code"},
            {"Co", "CITIHKHX", null, "付款银行国家/地区"}};
        for (String[] c : cases) {
            clearSettings();
            configure("6222001", c[0], STREET, c[1], c[2]);
            try {
                packPmtInf(payment("B1", "First Co", "ACH", null));
                // fail throws AssertionError, which is not a RuntimeException, so the catch below
                // cannot swallow it.
                fail(c[3]);
            } catch (RuntimeException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(c[3]));
            }
        }
        clearSettings();
        // An empty street is allowed: the postal address is created but has no AdrLine children.
        configure("6222001", "Co", "", "CITIHKHX", "HK");
        Element pmtInf = packPmtInf(payment("B1", "First Co", "ACH", null));
        assertTrue(child(pmtInf, "Dbtr/PstlAdr").getChildren().isEmpty());
    }
}
