/*
 * Envelope variant whose data is a list of T records.
 */
package com.teldetra.hixgo.models;

import java.util.ArrayList;

public class BaseArrayObjectEntity<T> extends BaseEntity {
    public ArrayList<T> data;
}
