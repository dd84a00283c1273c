package com.pritatec.sdk;

/**
 * The stages of an ad event that a handler reports through its callback.
 */
public enum AdResult {
    create, loaded, open, complete, click, close, error
}
