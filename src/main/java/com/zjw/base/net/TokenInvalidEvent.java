package com.zjw.base.net;

/**
 * Posted on the main thread when the server refuses the stored key.
 */
public class TokenInvalidEvent {
}
