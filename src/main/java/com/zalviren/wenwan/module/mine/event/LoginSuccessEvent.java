/*
 * Declares an empty class whose instances carry no data, only their type.
 */
package com.zalviren.wenwan.module.mine.event;

public class LoginSuccessEvent {
}
