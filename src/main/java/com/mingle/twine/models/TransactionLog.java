/*
 * Holds the four values given at construction and writes them as one info line to the Android log
 * under the tag TransactionLog; nothing else reads the fields.
 */
package com.mingle.twine.models;

import android.util.Log;

/**
 * The store's currency and the user's countries at a purchase, written to the log.
 */
public class TransactionLog {
    private final String currency;
    private final String currencyCountryCode;
    private final String networkCountryCode;
    private final String actualCountryCode;

    public TransactionLog(String currency, String currencyCountryCode, String networkCountryCode, String actualCountryCode) {
        this.currency = currency;
        this.currencyCountryCode = currencyCountryCode;
        this.networkCountryCode = networkCountryCode;
        this.actualCountryCode = actualCountryCode;
    }

    /**
     * Values are joined as they are, so a null prints as the text null, e.g. currency=USD
     * currency_country=US network_country=null actual_country=PH.
     */
    public void log() {
        Log.i("TransactionLog", "currency=" + currency + " currency_country=" + currencyCountryCode
                + " network_country=" + networkCountryCode + " actual_country=" + actualCountryCode);
    }
}
