/*
 * Carries a type string and a name-modified flag, both set only in the constructor and exposed
 * solely through getters, so an instance never changes after creation.
 */
package com.zalviren.wenwan.module.mine.event;

/**
 * 修改个人信息
 * */

public class MemberInfoModifyEvent {
    private String type;
    private boolean isModifyName;

    public MemberInfoModifyEvent(String type,boolean isModifyName) {
        this.type = type;
        this.isModifyName = isModifyName;
    }

    public String getType() {
        return type;
    }


    public boolean isModifyName() {
        return isModifyName;
    }

}
