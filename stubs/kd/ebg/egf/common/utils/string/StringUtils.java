// Stand-in for the host platform's StringUtils.
package kd.ebg.egf.common.utils.string;

public class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
