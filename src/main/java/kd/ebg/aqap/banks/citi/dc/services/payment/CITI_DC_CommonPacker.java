/*
 * Builds the two header parts of an ISO 20022 pain.001.001.03 credit-transfer message with JDOM,
 * under a caller-supplied CstmrCdtTrfInitn element. The group header and the payment-information
 * block both take their batch-level values from the first PaymentInfo in the list, so callers pass
 * one non-empty batch from a single debit account. The payment-information part also reads the
 * account's payer name, street, BIC and bank country from BankBusinessConfig. It throws a service
 * exception when a required one of these is missing.
 */
package kd.ebg.aqap.banks.citi.dc.services.payment;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.citi.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.citi.dc.utils.Helper;
import kd.ebg.aqap.business.payment.utils.PaymentUtil;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class CITI_DC_CommonPacker {

    /**
     * An empty list fails at get(0) with IndexOutOfBoundsException; every element is placed in the
     * given ns1 namespace.
     */
    public static Element packPayXmlhead(List<PaymentInfo> paymentInfos, Element CstmrCdtTrfInitn, Namespace ns1) {

        //拆包
        PaymentInfo paymentInfo = paymentInfos.get(0);

        //构建 GrpHdr
        Element GrpHdr = JDomUtils.addChild(CstmrCdtTrfInitn, "GrpHdr").setNamespace(ns1);
        // 【MsgId】（M||Max35Text）报文标识；批量报文标识 4
        JDomUtils.addChild(GrpHdr, "MsgId", paymentInfo.getBankBatchSeqId()).setNamespace(ns1);
        // 【CreDtTm】（M||ISODateTime）报文创建日期和时间 5
        JDomUtils.addChild(GrpHdr, "CreDtTm",
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")))
                .setNamespace(ns1);
        // 【NbOfTxs】（M||Max15NumericText）交易总笔数 6
        Element NbOfTxs = JDomUtils.addChild(GrpHdr, "NbOfTxs").setNamespace(ns1);
        // The transaction count is the list size, so three payments give "3"; CtrlSum below is
        // left empty because the total is optional.
        NbOfTxs.addContent(String.valueOf(paymentInfos.size()));
        // 【CtrlSum】（M||DecimalNumber）总金额控制要求为非必输项
        JDomUtils.addChild(GrpHdr, "CtrlSum").setNamespace(ns1);
        // 【InitgPty】 (M) 发起方。
        Element InitgPty = JDomUtils.addChild(GrpHdr, "InitgPty").setNamespace(ns1);
        // The initiating party name comes from the first payment's account name, not from the
        // configured English company name used for Dbtr.
        JDomUtils.addChild(InitgPty, "Nm", paymentInfo.getAccName()).setNamespace(ns1);

        return GrpHdr;
    }

    public static Element packPayXmlPmtInfo(List<PaymentInfo> paymentInfos, Element CstmrCdtTrfInitn) {
        //拆包
        PaymentInfo paymentInfo = paymentInfos.get(0);

        String serviceLevel = paymentInfo.getServiceLevel();
        String accNo = paymentInfo.getAccNo();
        String use = paymentInfo.getUseCn();

        // The namespace is built here rather than passed in, with the default prefix and the
        // pain.001.001.03 URI, so this block matches that schema version.
        Namespace ns1 = Namespace.getNamespace("", "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");

        // 构建 PmtInf
        Element PmtInf = JDomUtils.addChild(CstmrCdtTrfInitn, "PmtInf").setNamespace(ns1);
        //【PmtInfId】（M||Max35Text）付款信息标识
        JDomUtils.addChild(PmtInf, "PmtInfId", paymentInfo.getBankBatchSeqId()).setNamespace(ns1);
        //【PmtMtd】(M||PaymentMethod3Code) 付款方式
        JDomUtils.addChild(PmtInf, "PmtMtd", "TRF").setNamespace(ns1);
        //【PmtTpInf】（M||PaymentTypeInformation19）支付类型信息
        Element PmtTpInf = JDomUtils.addChild(PmtInf, "PmtTpInf").setNamespace(ns1);
        //【SvcLvl】（M||ServiceLevel8Choice）快速付款指示
        Element SvcLvl = JDomUtils.addChild(PmtTpInf, "SvcLvl").setNamespace(ns1);
        // A non-empty service level on the payment always wins. Otherwise, ACH use defaults to
        // NURG, and any other use, including null, defaults to URGP.
        if ("ACH".equals(use)) {
            //定期付款指示
            JDomUtils.addChild(SvcLvl, "Cd",
                    StringUtils.isEmpty(serviceLevel) ? "NURG" : serviceLevel, ns1);
        } else {
            //快速付款指示
            JDomUtils.addChild(SvcLvl, "Cd",
                    StringUtils.isEmpty(serviceLevel) ? "URGP" : serviceLevel, ns1);
        }

        //【ReqdExctnDt】（M||Max11Text）请求执行日期
        JDomUtils.addChild(PmtInf, "ReqdExctnDt",
                paymentInfo.getBookingTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")))
                .setNamespace(ns1);
        //判断是否实时发送报文
        PaymentUtil.setBookPayFlag(paymentInfos);

        // Dbtr is attached before the name check, so a thrown exception leaves a partly built
        // PmtInf inside CstmrCdtTrfInitn.
        Element Dbtr = JDomUtils.addChild(PmtInf, "Dbtr").setNamespace(ns1);
        String nm =BankBusinessConfig.getPayCompany(paymentInfo.getAccNo()) ;
        if(StringUtils.isEmpty(nm)){
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("付款公司名称（英文）不能为空，请在银企云帐号管理-附加属性中维护。",
                "CITI_DC_CommonPacker_0", "ebg-aqap-banks-citi-dc"));
        }
        JDomUtils.addChild(Dbtr, "Nm", nm).setNamespace(ns1);
        Element PstlAdr = JDomUtils.addChild(Dbtr, "PstlAdr").setNamespace(ns1);
        // The configured street is not checked for emptiness here; Helper.addressSplit receives it
        // and fills PstlAdr.
        new Helper().addressSplit(PstlAdr, BankBusinessConfig.getPayCompanyStreet(accNo), ns1);
        Element DbtrAcct = JDomUtils.addChild(PmtInf, "DbtrAcct").setNamespace(ns1);
        Element DbtrAcct_Id = JDomUtils.addChild(DbtrAcct, "Id").setNamespace(ns1);
        Element DbtrAcct_Othr = JDomUtils.addChild(DbtrAcct_Id, "Othr").setNamespace(ns1);
        // The debit account is identified through Othr/Id with the raw account number, which is
        // also the key for every configuration lookup.
        JDomUtils.addChild(DbtrAcct_Othr, "Id", accNo).setNamespace(ns1);
        Element DbtrAgt = JDomUtils.addChild(PmtInf, "DbtrAgt").setNamespace(ns1);
        Element FinInstnId = JDomUtils.addChild(DbtrAgt, "FinInstnId").setNamespace(ns1);
        String bic = BankBusinessConfig.getBicCode(accNo);
        if(StringUtils.isEmpty(bic)){
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("付款银行的BIC swift code不能为空，请在银企云帐号管理-附加属性中维护。",
                "CITI_DC_CommonPacker_1", "ebg-aqap-banks-citi-dc"));
        }
        JDomUtils.addChild(FinInstnId, "BIC", bic).setNamespace(ns1);
        Element FinInstnId_PstlAdr = JDomUtils.addChild(FinInstnId, "PstlAdr").setNamespace(ns1);
        // This is the value of the bank-city item, written as the country element Ctry; an empty
        // value stops the build.
        String ctry =BankBusinessConfig.getBankCity(accNo) ;
        if(StringUtils.isEmpty(ctry)){
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("付款银行国家/地区不能为空，请在银企云帐号管理-附加属性中维护",
                            "CITI_DC_CommonPacker_2",
                            "ebg-aqap-banks-citi-dc"));
        }
        JDomUtils.addChild(FinInstnId_PstlAdr, "Ctry", ctry).setNamespace(ns1);


        // Returns PmtInf so the caller can add further content under it.
        return PmtInf;
    }


}
