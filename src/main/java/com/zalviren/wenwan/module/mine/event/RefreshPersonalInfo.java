package com.zalviren.wenwan.module.mine.event;

/**
 * 刷新个人信息
 * */

public class RefreshPersonalInfo {
}
