/*
 * Stand-in for the Easemob IM client's message body (com.hyphenate.chat), part of the in-process
 * message switch (see EMClient).
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
