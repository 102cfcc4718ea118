package com.zalviren.wenwan.module.mine.bean;

/**
 * A recharge package (info of get_recharge_package); checked marks the one chosen on screen.
 */
public class MyAccountItemBean {
    private String id;
    private String diamond_num;
    private String money_num;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getDiamond_num() {
        return diamond_num;
    }

    public String getMoney_num() {
        return money_num;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
