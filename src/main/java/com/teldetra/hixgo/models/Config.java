/*
 * Defines the config response as a BaseObjectEntity typed with ConfigData. ConfigData holds each
 * value as a public field. The update flags isNeedUpdate and isMustUpdate are ints, while
 * cartCount is a String.
 */
package com.teldetra.hixgo.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Start-up config. data is cached with PreferenceUtil.putObject, so ConfigData is Serializable.
 */
public class Config extends BaseObjectEntity<Config.ConfigData> {

    /**
     * Every field type here must stay Serializable, as String, int and ArrayList of String are, or
     * serializing the cached object fails.
     */
    public static class ConfigData implements Serializable {
        public String userToken;
        public int isNeedUpdate;
        public int isMustUpdate;
        public String updateUrl;
        public String updateContent;
        public String cartCount;
        public String helpUrl;
        public String integralUrl;
        public String integralDetailUrl;
        public String inviteFriendUrl;
        public String csPhone;
        public String appUrl;
        public String searchWords;
        public ArrayList<String> keyWords;
    }
}
