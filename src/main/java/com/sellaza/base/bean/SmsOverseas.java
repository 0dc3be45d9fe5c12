package com.sellaza.base.bean;

/**
 * Answer to a sent SMS code: the id the code check must quote.
 */
public class SmsOverseas {

    private String smsId;

    public String getSmsId() {
        return smsId;
    }
}
