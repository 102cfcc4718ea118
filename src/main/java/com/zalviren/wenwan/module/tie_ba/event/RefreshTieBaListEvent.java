package com.zalviren.wenwan.module.tie_ba.event;

/**
 * 刷新贴吧列表Event
 */

public class RefreshTieBaListEvent {
}
