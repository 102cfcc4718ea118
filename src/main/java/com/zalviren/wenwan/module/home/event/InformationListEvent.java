/*
 * Carries one list of InformationListBean objects; the constructor stores it through setListBean,
 * and the getter and setter read or replace the same package-private field.
 */
package com.zalviren.wenwan.module.home.event;

import com.zalviren.wenwan.module.home.bean.InformationListBean;

import java.util.List;

public class InformationListEvent {

    public List<InformationListBean> getListBean() {
        return listBean;
    }

    public void setListBean(List<InformationListBean> listBean) {
        this.listBean = listBean;
    }

    public InformationListEvent(List<InformationListBean> listBean) {
        setListBean(listBean);
    }

    List<InformationListBean> listBean;
}
