/*
 * Carries an integer control type through EventBus; ChatFragment posts one with type 1 when its
 * person icon is tapped.
 */
package com.im.chatim.event;

public class ChatControllerEvent {
    /*
    chat界面控制事件
     */
    private int controllerType;

    public ChatControllerEvent(int controllerType){
        this.controllerType = controllerType;
    }

    public int getControllerType() {
        return controllerType;
    }

    public void setControllerType(int controllerType) {
        this.controllerType = controllerType;
    }
}
