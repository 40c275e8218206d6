// Stand-in for the host platform's PaymentUtil.
package kd.ebg.aqap.business.payment.utils;

import java.time.LocalDate;
import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;

public class PaymentUtil {

    /**
     * Flags each payment whose booking date lies after today as booked for later.
     */
    public static void setBookPayFlag(List<PaymentInfo> paymentInfos) {
        for (PaymentInfo paymentInfo : paymentInfos) {
            paymentInfo.setBookPay(paymentInfo.getBookingTime().toLocalDate().isAfter(LocalDate.now()));
        }
    }
}
