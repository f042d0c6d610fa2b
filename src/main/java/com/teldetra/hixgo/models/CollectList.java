/*
 * Response envelope listing collection groups. Each group has a type, a status and a product list
 * of collected items.
 */
package com.teldetra.hixgo.models;

import java.util.ArrayList;

public class CollectList extends BaseArrayObjectEntity<CollectList.CollectListData> {
    public class CollectListData {
        public ArrayList<CollectListData.products> product;
        public int status;
        public String type;

        /**
         * Collected item with collect, start and end dates, price, product id, name, logo, selling
         * point, status and a knowledgeUrl.
         */
        public class products {
            public String collectDate;
            public String endDate;
            public int id;
            public String knowledgeUrl;
            public double price;
            public int productId;
            public String productLogo;
            public String productName;
            public String sellingPoint;
            public String startDate;
            public int status;
        }
    }
}
