package com.teldetra.hixgo.models;

public class ShowExpress$ShowExpressData$item {

    /**
     * Package-private with no accessors, so only code in com.teldetra.hixgo.models can read these.
     */
    String time;
    String context;
    String status;

    final ShowExpress$ShowExpressData showExpressData;

    public ShowExpress$ShowExpressData$item(ShowExpress$ShowExpressData showExpressData) {
        this.showExpressData = showExpressData;
    }
}
