// Stand-in for the host platform's MultiLangEnumBridge; nothing in the plug-in reads its text back.
package kd.ebg.egf.common.framework.lang;

public class MultiLangEnumBridge {

    /**
     * A text with its resource id and project.
     */
    public MultiLangEnumBridge(String text, String resourceId, String project) {
    }
}
