// Stand-in for the host platform's ResManager; no translations are shipped.
package kd.bos.dataentity.resource;

public class ResManager {

    /**
     * Returns the text itself.
     */
    public static String loadKDString(String text, String resourceId, String project) {
        return text;
    }
}
