/*
 * Realm model holding one keyword string, reachable through its public field or the getter and
 * setter.
 */
package com.zalviren.wenwan.module.home.bean;

import io.realm.RealmObject;

public class HistoryKeyWordBean extends RealmObject {
    public String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
