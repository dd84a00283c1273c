package com.pritatec.sdk.m4399;

/**
 * The custom "m4399" section of the config.
 */
public class M4399Config {
    public String game_key;
}
