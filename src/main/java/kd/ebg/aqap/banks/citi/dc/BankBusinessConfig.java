/*
 * Declares the Citi DC bank's extra properties: four per-account text items (SWIFT code, bank
 * city, payer company name and payer street) and one global integer timeout in hours.
 * getAllPropertyConfigItems appends these five items after the parent's items so they can be
 * configured. The static getters read the current value for a given account number. The timeout
 * getter turns the raw value into a positive hour count or 0, and isPayStateTimeout uses that
 * count to decide whether a submitted payment has waited past its deadline.
 */
package kd.ebg.aqap.banks.citi.dc;

import com.google.common.collect.Lists;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

/**
 * 银行对接属性配置
 */
public class BankBusinessConfig extends BankPropertyConfig {

    /**
     * 派生类判断本银行是否是外资行
     */
    @Override
    public boolean isForeignBank() {
        // Always true, so every account of this bank is treated as a foreign bank.
        return true;
    }


    /**
     * Set per account (isAccNo) and read back with the account number; the payment packer rejects
     * a payment when this value is empty.
     */
    public static final PropertyConfigItem CITI_DC_BICCODE
        = PropertyConfigItem.builder()
        .key("CITI_DC_BICCODE")
        .mlName(new MultiLangEnumBridge("SWIFT CODE", "BankBusinessConfig_0", "ebg-aqap-banks-citi-dc"))
        .mlDesc(Lists.newArrayList(
            new MultiLangEnumBridge("SWIFT Code（银行国际代码）：跨境支付/境内外币业务使用，通常由8或11位数字和字母组成。", "BankBusinessConfig_9", "ebg-aqap-banks-citi-dc"),
            new MultiLangEnumBridge("此配置使用接口有：ACH、CBFT、DFT接口。", "BankBusinessConfig_10", "ebg-aqap-banks-citi-dc")))
        .isAccNo(true)
        .build();

    /**
     * Read per account; the packer writes this value into the Ctry element of the debtor agent's
     * postal address and fails when it is empty.
     */
    public static final PropertyConfigItem CITI_DC_BANKCITY
        = PropertyConfigItem.builder()
        .key("CITI_DC_BANKCITY")
        .mlName(new MultiLangEnumBridge("付款银行城市（英文）", "BankBusinessConfig_1", "ebg-aqap-banks-citi-dc"))
        .mlDesc(Lists.newArrayList(
            new MultiLangEnumBridge("付款银行城市（英文）", "BankBusinessConfig_1", "ebg-aqap-banks-citi-dc")))
        .isAccNo(true)
        .build();

    /**
     用于填充dbtr节点下nm节点文本值
     */
    public static final PropertyConfigItem CITI_DC_PAY_COMPANY_ACNT
            = PropertyConfigItem.builder()
            .key("CITI_DC_PAY_COMPANY_ACNT")
            .mlName(new MultiLangEnumBridge("付款公司名称（英文）", "BankBusinessConfig_2", "ebg-aqap-banks-citi-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("付款公司名称（英文）", "BankBusinessConfig_2", "ebg-aqap-banks-citi-dc")))
            .isAccNo(true)
            .build();

    /**
     用于填充dbtr节点下pstlAdr节点
     */
    public static final PropertyConfigItem CITI_DC_PAY_COMPANY_STREET_ACNT
            = PropertyConfigItem.builder()
            .key("CITI_DC_PAY_COMPANY_STREET_ACNT")
            .mlName(new MultiLangEnumBridge("付款公司街道名称（英文）", "BankBusinessConfig_3", "ebg-aqap-banks-citi-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("付款公司街道名称（英文）", "BankBusinessConfig_3", "ebg-aqap-banks-citi-dc")))
            .isAccNo(true)
            .build();

    /**
     * Private and read with getCurrentValue rather than per account, so one value applies to all
     * accounts; only getPayStateTimeout and isPayStateTimeout expose it.
     */
    private static final PropertyConfigItem CITI_DC_PAY_STATE_TIMEOUT = PropertyConfigItem
            .builder()
            .key("CITI_DC_PAY_STATE_TIMEOUT")
            .mlName(new MultiLangEnumBridge("付款状态超时时间。", "BankBusinessConfig_7", "ebg-aqap-banks-citi-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("付款提交超过配置的时间未得到银行响应，将付款状态置为交易未确认。配置大于0的数字，单位：小时。不设置则不修改交易状态。",
                            "BankBusinessConfig_8",
                            "ebg-aqap-banks-citi-dc")))
            .set2Integer()
            .build();

    /**
     * 获取该银行对接所需的所有配置项
     */
    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        //获取银行账户配置参见父类
        List<PropertyConfigItem> lists = getBankAddtionalPropertyConfigItems(false, false, false);
        List<PropertyConfigItem> propertyConfigItems = Lists.newArrayList(
                CITI_DC_BICCODE,
                CITI_DC_BANKCITY,
                CITI_DC_PAY_COMPANY_ACNT,
                CITI_DC_PAY_COMPANY_STREET_ACNT,
                CITI_DC_PAY_STATE_TIMEOUT
        );
        // The bank's own items come after the parent's items in the returned list, in the order
        // given above.
        lists.addAll(propertyConfigItems);
        return lists;
    }

    /**
     * 根据accNo返回bic配置值
     */
    public static String getBicCode(String accNo) {
        return CITI_DC_BICCODE.getCurrentValueWithObjectID(accNo);
    }

    /**
     * 根据accNo返回bankCity配置值
     */
    public static String getBankCity(String accNo) {
        return CITI_DC_BANKCITY.getCurrentValueWithObjectID(accNo);
    }

    /**
     * 根据 accNo 返回付款公司配置值
     */
    public static String getPayCompany(String accNo) {
        return CITI_DC_PAY_COMPANY_ACNT.getCurrentValueWithObjectID(accNo);
    }

    /**
     * 根据 accNo 返回付款公司街道配置值
     */
    public static String getPayCompanyStreet(String accNo) {
        return CITI_DC_PAY_COMPANY_STREET_ACNT.getCurrentValueWithObjectID(accNo);
    }

    /**
     * 获取付款状态超时时间
     * @return 小时
     */
    public static int getPayStateTimeout() {
        String rawTimeout = CITI_DC_PAY_STATE_TIMEOUT.getCurrentValue();
        int timeout = 0;
        // Null, empty, non-numeric and non-positive values all leave timeout at 0. For example,
        // "24" gives 24, while "-3" or "abc" give 0 because the parse exception is swallowed.
        if (null != rawTimeout && rawTimeout.length() > 0) {
            try {
                if (Integer.parseInt(rawTimeout) > 0) {
                    timeout = Integer.parseInt(rawTimeout);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return timeout;
    }

    /**
     * 获取付款提交时间是否超过配置的时间未得到银行响应
     * @param submitSuccessTime 付款提交时间
     * @return true表示已超过配置的时间，未配置或未超过时为false
     */
    public static boolean isPayStateTimeout(LocalDateTime submitSuccessTime) {
        int payStateTimeout = getPayStateTimeout();
        // A result of 0 means the timeout is unconfigured or invalid, so no payment is ever
        // reported as timed out.
        if (payStateTimeout <= 0) {
            return false;
        }
        LocalDateTime deadlineTime = submitSuccessTime.plus(payStateTimeout, ChronoUnit.HOURS);
        // The result is true only strictly after the deadline. For example, a payment submitted at
        // 10:00 with a 2-hour timeout has a deadline of 12:00, and the result becomes true only
        // once now is past 12:00.
        return deadlineTime.isBefore(LocalDateTime.now());
    }
}
