package com.teldetra.hixgo.models;

/**
 * Response wrapper for one UserShow$UserShowdata, typed through BaseObjectEntity.
 */
public class UserShow extends BaseObjectEntity<UserShow$UserShowdata> {}
