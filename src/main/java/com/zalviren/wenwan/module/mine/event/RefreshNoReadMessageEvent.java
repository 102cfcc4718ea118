package com.zalviren.wenwan.module.mine.event;

/**
 * 刷新未读消息
 * */

public class RefreshNoReadMessageEvent {
}
