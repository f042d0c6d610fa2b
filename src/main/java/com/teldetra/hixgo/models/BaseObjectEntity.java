/*
 * Envelope variant whose data is a single T object.
 */
package com.teldetra.hixgo.models;

public class BaseObjectEntity<T> extends BaseEntity {
    public T data;
}
