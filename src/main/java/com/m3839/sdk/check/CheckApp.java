package com.m3839.sdk.check;

/**
 * An app named in the check config's lists.
 */
public class CheckApp {
    public String packageName;
    public String appName;
}
