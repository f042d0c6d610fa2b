/*
 * Envelope variant whose data is a plain string.
 */
package com.teldetra.hixgo.models;

public class BaseMessageEntity extends BaseEntity {
    public String data;
}
