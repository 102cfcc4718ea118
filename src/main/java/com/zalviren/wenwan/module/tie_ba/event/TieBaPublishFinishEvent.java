package com.zalviren.wenwan.module.tie_ba.event;

/**
 * @describe 帖吧内容发布完成event
 */
public class TieBaPublishFinishEvent {
}
