/*
 * Serializable holder for one payment request: payee, bill number, description, five free
 * attributes, a pre-authorisation flag, and the bill amount with its currency. Besides the current
 * amount, it keeps an original amount and currency, which setAmount updates only for currencies
 * other than UAH. After a switch to UAH, the earlier non-UAH values therefore remain available.
 * The copy constructor rebuilds an instance from another instance's getters.
 */
package unnamed;

import java.io.Serializable;

public class BasePaymentParams implements Serializable {
    public String payeeId;
    public String attribute1;
    public String attribute2;
    public String attribute3;
    public String attribute4;
    public String attribute5;
    public String billNumber;
    public String description;

    /**
     * The original currency stays null, and the original amount stays 0.0, until setAmount runs
     * with a currency other than UAH.
     */
    public String originalBillCurrency;
    public double originalBillAmount;

    public String billCurrency;
    public double billAmount;
    public boolean preAuth;

    public BasePaymentParams(String payeeId, String billNumber,
                             boolean preAuth, String billCurrency,
                             String attribute1, String attribute2, String attribute3,
                             String attribute4, String attribute5,
                             double billAmount, String description) {
        // Delegating first means setAmount has already run before the attributes are assigned.
        this(payeeId, billNumber,preAuth,  billCurrency, billAmount, description);
        this.attribute1 = attribute1;
        this.attribute2 = attribute2;
        this.attribute3 = attribute3;
        this.attribute4 = attribute4;
        this.attribute5 = attribute5;
    }

    public BasePaymentParams(String payeeId, String billNumber, boolean preAuth,
                             String billCurrency,
                             double billAmount, String description) {
        this.payeeId = payeeId;
        this.billNumber = billNumber;
        this.preAuth = preAuth;
        this.billCurrency = billCurrency;
        // billAmount and billCurrency are set here and set again by setAmount, whose added work is
        // recording the original values.
        this.billAmount = billAmount;
        this.description = description;

        setAmount(billAmount, billCurrency);
    }

    /**
     * Copies through the full constructor, so the copy's original amount and currency are
     * recomputed from the current bill values, not copied. Example: a source that went from 100.0
     * EUR to 2500.0 UAH yields a copy whose original fields are still null and 0.0.
     */
    public BasePaymentParams(BasePaymentParams original) {
        this(
                original.getPayeeId(),
                original.getBillNumber(),
                original.preAuth,
                original.getBillCurrency(),
                original.getAttribute1(),
                original.getAttribute2(),
                original.getAttribute3(),
                original.getAttribute4(),
                original.getAttribute5(),
                original.getBillAmount(),
                original.getDescription()
        );
    }

    public String getAttribute1() {
        return attribute1;
    }

    public String getAttribute2() {
        return attribute2;
    }

    public String getAttribute3() {
        return attribute3;
    }

    public String getAttribute4() {
        return attribute4;
    }

    public String getAttribute5() {
        return attribute5;
    }

    public String getBillCurrency() {
        return billCurrency;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getPayeeId() {
        return payeeId;
    }

    /**
     * Returns the flag as the string Y or N.
     */
    public String getPreAuth() {
        return preAuth ? "Y" : "N";
    }

    public double getBillAmount() {
        return billAmount;
    }

    public String getOriginalBillCurrency() {
        return originalBillCurrency;
    }

    public double getOriginalBillAmount() {
        return originalBillAmount;
    }

    public void setAmount(final double amount,
                          final String currency) {
        // Example: setAmount(100.0, "EUR") sets both pairs to 100.0 EUR. A later setAmount(2500.0,
        // "UAH") changes only billAmount and billCurrency and leaves 100.0 EUR as the original.
        if (!CommonUtils.isEqual(currency, "UAH")) {
            originalBillAmount = amount;
            originalBillCurrency = currency;
        }

        this.billAmount = amount;
        this.billCurrency = currency;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    public void setAttribute2(String attribute2) {
        this.attribute2 = attribute2;
    }

    public void setAttribute3(String attribute3) {
        this.attribute3 = attribute3;
    }

    public void setAttribute4(String attribute4) {
        this.attribute4 = attribute4;
    }

    public void setAttribute5(String attribute5) {
        this.attribute5 = attribute5;
    }

    /**
     * Unlike setAmount, this changes only the current currency and never the original one.
     */
    public void setBillCurrency(String currency) {
        this.billCurrency = currency;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public void setPreAuth(boolean preAuth) {
        this.preAuth = preAuth;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BasePaymentParams{");
        sb.append("payeeId='").append(payeeId).append('\'');
        sb.append(", attribute1='").append(attribute1).append('\'');
        sb.append(", attribute2='").append(attribute2).append('\'');
        sb.append(", attribute3='").append(attribute3).append('\'');
        sb.append(", attribute4='").append(attribute4).append('\'');
        sb.append(", attribute5='").append(attribute5).append('\'');
        sb.append(", billNumber='").append(billNumber).append('\'');
        sb.append(", preAuth=").append(preAuth);
        sb.append(", billCurrency='").append(billCurrency).append('\'');
        sb.append(", billAmount=").append(billAmount);
        sb.append(", description='").append(description).append('\'');
        sb.append(", originalBillCurrency='").append(originalBillCurrency).append('\'');
        sb.append(", originalBillAmount=").append(originalBillAmount);
        sb.append('}');
        return sb.toString();
    }
}
