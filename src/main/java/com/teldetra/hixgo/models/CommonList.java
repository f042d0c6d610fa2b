/*
 * Response envelope listing name and url pairs.
 */
package com.teldetra.hixgo.models;

public class CommonList extends BaseArrayObjectEntity<CommonList.CommonListData> {
    public class CommonListData {
        public String name;
        public String url;

        public CommonListData() {
        }
    }
}
