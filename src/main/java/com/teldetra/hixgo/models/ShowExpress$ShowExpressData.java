package com.teldetra.hixgo.models;

import java.util.ArrayList;
import java.util.List;

public class ShowExpress$ShowExpressData {

    public long id;
    public String number;
    public String express;
    public String expressLogo;
    public String expressNo;
    public String strExpressStatus;

    public List<ShowExpress$ShowExpressData$item> item;

    final ShowExpress showExpress;

    public ShowExpress$ShowExpressData(ShowExpress showExpress) {
        this.showExpress = showExpress;
        // Starts empty rather than null, so callers can iterate item without a null check unless
        // it is reassigned.
        item = new ArrayList<>();
    }
}
