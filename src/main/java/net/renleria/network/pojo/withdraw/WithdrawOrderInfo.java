package net.renleria.network.pojo.withdraw;

import java.io.Serializable;

/**
 * A withdraw order checked by the server.
 */
public class WithdrawOrderInfo implements Serializable {

    private String transactionCode;

    public String getTransactionCode() {
        return transactionCode;
    }
}
