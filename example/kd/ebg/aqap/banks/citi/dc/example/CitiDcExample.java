// Plays the host platform's part: loads the settings, lists the bank's items and packs one batch.
package kd.ebg.aqap.banks.citi.dc.example;

import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import kd.ebg.aqap.banks.citi.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.citi.dc.services.payment.CITI_DC_CommonPacker;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.PaymentInfo;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Runs the configuration and packer from the command line. Args are a settings file, a payments
 * file and an ISO date-time, and one pain.001 document is written to standard output.
 */
public class CitiDcExample {

    /**
     * Arguments: a settings file, a payments file and a submit time.
     */
    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (FileReader reader = new FileReader(args[0])) {
            settings.load(reader);
        }
        // Settings are copied into the system properties because PropertyConfigItem reads its
        // values from there. This must happen before the config or packer is used, or every
        // setting reads as null.
        System.getProperties().putAll(settings);

        List<PaymentInfo> payments = new ArrayList<>();
        // Each line is one payment with six comma-separated fields; a blank line or a line with
        // fewer fields throws ArrayIndexOutOfBoundsException.
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            // accNo,accName,bankBatchSeqId,bookingTime,useCn,serviceLevel
            String[] f = line.split(",", -1);
            PaymentInfo payment = new PaymentInfo();
            payment.setAccNo(f[0]);
            payment.setAccName(f[1]);
            payment.setBankBatchSeqId(f[2]);
            // Needs ISO form such as 2026-12-18T09:30; any other form throws
            // DateTimeParseException.
            payment.setBookingTime(LocalDateTime.parse(f[3]));
            payment.setUseCn(f[4]);
            payment.setServiceLevel(f[5]);
            payments.add(payment);
        }

        BankBusinessConfig config = new BankBusinessConfig();
        System.out.println("isForeignBank: " + config.isForeignBank());
        for (PropertyConfigItem item : config.getAllPropertyConfigItems()) {
            System.out.println("item: " + item.getKey());
        }
        System.out.println("payStateTimeout: " + BankBusinessConfig.getPayStateTimeout() + " hours");
        // The same ISO form is expected here; with no timeout configured this prints false.
        System.out.println("isPayStateTimeout: " + BankBusinessConfig.isPayStateTimeout(LocalDateTime.parse(args[2])));

        Namespace ns = Namespace.getNamespace("", "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");
        Element root = new Element("Document", ns);
        Element cstmrCdtTrfInitn = new Element("CstmrCdtTrfInitn", ns);
        root.addContent(cstmrCdtTrfInitn);
        try {
            // The header is packed before the payment information. A missing per-account setting
            // makes the packer throw a RuntimeException, and the process then exits with status 1
            // before any XML is printed.
            CITI_DC_CommonPacker.packPayXmlhead(payments, cstmrCdtTrfInitn, ns);
            CITI_DC_CommonPacker.packPayXmlPmtInfo(payments, cstmrCdtTrfInitn);
        } catch (RuntimeException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
        new XMLOutputter(Format.getPrettyFormat()).output(new Document(root), System.out);
    }
}
