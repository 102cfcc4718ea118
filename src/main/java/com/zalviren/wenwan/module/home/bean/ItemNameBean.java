/*
 * Plain data holder with the string lists columneName and columneID and the string-to-string map
 * MallType; each setter stores the given reference as is, with no checks.
 */
package com.zalviren.wenwan.module.home.bean;

import java.util.HashMap;
import java.util.List;

public class ItemNameBean {
    private List<String> columneName;
    private List<String> columneID;
    /**
     * Package-private, unlike the two lists; setMallType assigns it without this because its
     * parameter is spelled mallType.
     */
    HashMap<String,String> MallType ;

    public List<String> getColumneName() {
        return columneName;
    }

    public void setColumneName(List<String> columneName) {
        this.columneName = columneName;
    }

    public List<String> getColumneID() {
        return columneID;
    }

    public void setColumneID(List<String> columneID) {
        this.columneID = columneID;
    }

    public HashMap<String, String> getMallType() {
        return MallType;
    }

    public void setMallType(HashMap<String, String> mallType) {
        MallType = mallType;
    }
}
