/*
 * Splits a street address into ISO 20022 AdrLine children of a postal-address element, each at
 * most 70 characters long.
 */
package kd.ebg.aqap.banks.citi.dc.utils;

import com.google.common.base.Splitter;

import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * 报文组装辅助
 */
public class Helper {

    /** AdrLine（Max70Text）的最大长度 */
    private static final int ADR_LINE_MAX_LENGTH = 70;

    /**
     * 将街道地址按每段最多70个字符依次拆成 pstlAdr 下的 AdrLine 节点；地址为空时不添加任何节点
     */
    public void addressSplit(Element pstlAdr, String street, Namespace ns) {
        // A null or empty street adds nothing, so the postal address stays an empty element rather
        // than holding a blank line.
        if (StringUtils.isEmpty(street)) {
            return;
        }
        // Splitter cuts every 70 characters with no trimming, even mid-word, so a 121-character
        // street gives lines of 70 and 51 that rejoin to the exact input.
        for (String line : Splitter.fixedLength(ADR_LINE_MAX_LENGTH).split(street)) {
            JDomUtils.addChild(pstlAdr, "AdrLine", line, ns);
        }
    }
}
