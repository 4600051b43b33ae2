package unnamed;

import java.io.Serializable;

/**
 * The bill as the payment server answers it. payDate is text in Formats.DATE_FORMAT.
 */
public class BillResponse implements Serializable {
    public String billId;
    public String status;
    public String receiptUrl;
    public String contractNumber;
    public String payDate;
    public String payeeName;
    public String token;
    public double billAmount;
    public String cardMask;
    public double commissionAmount;
    public String attr1;
    public String attr2;
    public String attr3;
    public String attr4;
}
