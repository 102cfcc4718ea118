package com.im.chatim.event;

/**
 * Posted by EasemobManager when the peer starts sharing its location (a type-8 message).
 */
public class ShareLocationEvent {
}
