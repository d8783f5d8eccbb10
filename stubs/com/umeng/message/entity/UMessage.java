// Stand-in for the Umeng push SDK (not the SDK): UMessage, a pushed message; custom holds a custom message's text.
package com.umeng.message.entity;

public class UMessage {
    public String custom;
}
