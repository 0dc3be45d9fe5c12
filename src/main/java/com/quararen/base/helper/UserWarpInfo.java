package com.quararen.base.helper;

/**
 * The logged-in user's balances as last known here: flowers (accountBalance) and luck coins.
 */
public class UserWarpInfo {

    private long accountBalance;
    private long accountLuckCoin;

    public long getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(long accountBalance) {
        this.accountBalance = accountBalance;
    }

    public long getAccountLuckCoin() {
        return accountLuckCoin;
    }

    public void setAccountLuckCoin(long accountLuckCoin) {
        this.accountLuckCoin = accountLuckCoin;
    }
}
