// Stand-in for the host platform's EBExceiptionUtil.
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {

    /**
     * An unchecked exception carrying the message, for the caller to throw.
     */
    public static RuntimeException serviceException(String message) {
        return new RuntimeException(message);
    }
}
