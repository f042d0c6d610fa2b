package com.teldetra.hixgo.models;

/**
 * Response wrapper for one Register$RegisterData, typed through BaseObjectEntity.
 */
public class Register extends BaseObjectEntity<Register$RegisterData> {}
