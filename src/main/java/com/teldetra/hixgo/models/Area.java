/*
 * Three-level region tree: data lists Province entries, each Province lists City children, and
 * each City lists District children. Every level carries a no code and a name.
 */
package com.teldetra.hixgo.models;

import java.util.ArrayList;

/**
 * 地区分类信息
 */
public class Area {

    public ArrayList<Area.Province> data;

    /**
     * 省
     */
    public class Province {
        public String no;
        public String name;
        public ArrayList<City> children;

        /**
         * Returns only name, so turning any level of the tree into a string shows just its name;
         * the same holds for City and District.
         */
        @Override
        public String toString() {
            return name;
        }

        public class City {
            public String no;
            public String name;
            public ArrayList<District> children;

            @Override
            public String toString() {
                return name;
            }

            public class District {
                public String no;
                public String name;

                @Override
                public String toString() {
                    return name;
                }
            }
        }
    }

}
