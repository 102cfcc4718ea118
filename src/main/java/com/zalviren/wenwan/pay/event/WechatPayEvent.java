/*
 * Event object carrying a payment status string, which the constructor sets and the setter can
 * replace.
 */
package com.zalviren.wenwan.pay.event;

public class WechatPayEvent {

    private String payStatus;

    public WechatPayEvent(String ok) {

        this.payStatus = ok;

    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
