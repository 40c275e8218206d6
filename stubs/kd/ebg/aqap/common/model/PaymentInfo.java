// Stand-in for the host platform's payment record.
package kd.ebg.aqap.common.model;

import java.time.LocalDateTime;

public class PaymentInfo {

    private String accNo;
    private String accName;
    private String bankBatchSeqId;
    private String serviceLevel;
    private String useCn;
    private LocalDateTime bookingTime;
    private boolean bookPay;

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public String getBankBatchSeqId() {
        return bankBatchSeqId;
    }

    public void setBankBatchSeqId(String bankBatchSeqId) {
        this.bankBatchSeqId = bankBatchSeqId;
    }

    public String getServiceLevel() {
        return serviceLevel;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public String getUseCn() {
        return useCn;
    }

    public void setUseCn(String useCn) {
        this.useCn = useCn;
    }

    public LocalDateTime getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(LocalDateTime bookingTime) {
        this.bookingTime = bookingTime;
    }

    /**
     * True when the message is booked for later rather than sent now.
     */
    public void setBookPay(boolean bookPay) {
        this.bookPay = bookPay;
    }
}
