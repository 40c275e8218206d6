// Stand-in for the host platform's MultiLangEnumBridge; keeps the text only.
package kd.ebg.egf.common.framework.lang;

public class MultiLangEnumBridge {

    private final String text;

    /**
     * A text with its resource id and project.
     */
    public MultiLangEnumBridge(String text, String resourceId, String project) {
        this.text = text;
    }
}
