package com.teldetra.hixgo.models;

/**
 * Response wrapper for one ResetPwd$ResetPwdData, typed through BaseObjectEntity.
 */
public class ResetPwd extends BaseObjectEntity<ResetPwd$ResetPwdData> {}
