/*
 * Holds one bill's details as public fields and is Serializable. It can be built from just the two
 * amounts, or copied from a BillResponse. The copy turns the response's pay-date string into epoch
 * milliseconds. Setters exist only for receiptUrl, status and token, though every field can also
 * be written directly.
 */
package com.velvetec.ecomsdk.data;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;

import unnamed.BillResponse;
import unnamed.Formats;

public class Bill implements Serializable {
    public String billId;
    public double billAmount;
    public String status;
    public String receiptUrl;
    public String contractNumber;
    public String cardMask;
    public String payeeName;
    public String token;
    public double commissionAmount;
    public long payDate;

    public String attr1;
    public String attr2;
    public String attr3;
    public String attr4;

    /**
     * Builds a bill from amounts alone. The strings stay null and payDate stays 0 until they are
     * assigned.
     */
    public Bill(double billAmount, double commissionAmount) {
        this.billAmount = billAmount;
        this.commissionAmount = commissionAmount;
    }

    public String getAttr1() {
        return attr1;
    }

    public String getAttr2() {
        return attr2;
    }

    public String getAttr3() {
        return attr3;
    }

    public String getAttr4() {
        return attr4;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public String getBillId() {
        return billId;
    }

    public String getCardMask() {
        return cardMask;
    }

    public double getCommissionAmount() {
        return commissionAmount;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public long getPayDate() {
        return payDate;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public void setReceiptUrl(String receiptUrl) {
        this.receiptUrl = receiptUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "Bill{" +
                "\nbillId='" + billId + '\'' +
                ",\nstatus='" + status + '\'' +
                ",\nbillAmount=" + billAmount +
                ",\ncardMask='" + cardMask + '\'' +
                ",\ncommissionAmount=" + commissionAmount +
                ",\nreceiptUrl='" + receiptUrl + '\'' +
                ",\ncontractNumber='" + contractNumber + '\'' +
                ",\npayDate=" + payDate +
                ",\npayeeName='" + payeeName + '\'' +
                ",\ntoken='" + token + '\'' +
                "\n}";
    }

    /**
     * Copies each BillResponse field one to one, except payDate, which is parsed from text.
     */
    public Bill(BillResponse billResponse) {
        this.billId = billResponse.billId;
        this.status = billResponse.status;
        this.receiptUrl = billResponse.receiptUrl;
        this.contractNumber = billResponse.contractNumber;
        Calendar calendar = Calendar.getInstance();
        // This local default is written to the field only once, after the try block. A null date
        // string or a failed parse therefore leaves payDate at 0 rather than throwing.
        long payDate = 0;
        try {
            String payDateStr = billResponse.payDate;
            if (payDateStr != null) {
                // Formats.DATE_FORMAT decides the accepted text. After setTime, getTimeInMillis
                // returns the parsed instant as milliseconds since the epoch.
                calendar.setTime(Formats.DATE_FORMAT.parse(payDateStr));
                payDate = calendar.getTimeInMillis();
            }
        } catch (ParseException e) {
            // A date that does not parse only prints a stack trace, and the bill is still built.
            e.printStackTrace();
        }
        this.payDate = payDate;
        this.payeeName = billResponse.payeeName;
        this.token = billResponse.token;
        this.billAmount = billResponse.billAmount;
        this.cardMask = billResponse.cardMask;
        this.commissionAmount = billResponse.commissionAmount;
        this.attr1 = billResponse.attr1;
        this.attr2 = billResponse.attr2;
        this.attr3 = billResponse.attr3;
        this.attr4 = billResponse.attr4;
    }
}
