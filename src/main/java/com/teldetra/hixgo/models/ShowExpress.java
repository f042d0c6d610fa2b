package com.teldetra.hixgo.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper whose elements are ShowExpress.ShowExpressData, typed through
 * BaseArrayObjectEntity.
 */
public class ShowExpress extends BaseArrayObjectEntity<ShowExpress.ShowExpressData> {

public static class ShowExpressData {

    public long id;
    public String number;
    public String express;
    public String expressLogo;
    public String expressNo;
    public String strExpressStatus;

    public List<ShowExpress.ShowExpressData.item> item;

    final ShowExpress showExpress;

    public ShowExpressData(ShowExpress showExpress) {
        this.showExpress = showExpress;
        // Starts empty rather than null, so callers can iterate item without a null check unless
        // it is reassigned.
        item = new ArrayList<>();
    }

public static class item {

    /**
     * Package-private with no accessors, so only code in com.teldetra.hixgo.models can read these.
     */
    String time;
    String context;
    String status;

    final ShowExpressData showExpressData;

    public item(ShowExpressData showExpressData) {
        this.showExpressData = showExpressData;
    }
}
}
}
