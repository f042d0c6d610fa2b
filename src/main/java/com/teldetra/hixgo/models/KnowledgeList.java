/*
 * Response envelope listing knowledge entries. Each entry has its own id, a knowledgeId, and a
 * name, description, logo, url and collect date.
 */
package com.teldetra.hixgo.models;

public class KnowledgeList extends BaseArrayObjectEntity<KnowledgeList.KnowledgeListdata> {

    public class KnowledgeListdata {
        public String collectDate;
        public int id;
        public String knowledgeDesc;
        public int knowledgeId;
        public String knowledgeLogo;
        public String knowledgeName;
        public String knowledgeUrl;

        public KnowledgeListdata() {
        }
    }
}
