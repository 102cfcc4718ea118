package com.im.chatim.event;

/**
 * Posted by the chat screen once it shows that the peer shares its location.
 */
public class ThemShareLocationEvent {
}
