/*
 * Response envelope listing collected-product groups by type. Each group holds Product records
 * whose fields, ids and stock included, are all strings.
 */
package com.teldetra.hixgo.models;

import java.util.ArrayList;
import java.util.List;

public class CollectProductList extends BaseArrayObjectEntity<CollectProductList.CollectProductListData> {
    public class CollectProductListData {
        public List<Product> product;
        public String type;

        /**
         * Starts product as an empty list, so it is non-null until it is replaced.
         */
        public CollectProductListData() {
            product = new ArrayList<Product>();
        }
    }

    public class Product {
        public String collectDate;
        public String id;
        public String productId;
        public String productLogo;
        public String productName;
        public String startDate;
        public String status;
        public String stock;
    }
}
