/*
 * Declares a single string keyword property as a realmGet$/realmSet$ accessor pair.
 */
package io.realm;

public interface HistoryKeyWordBeanRealmProxyInterface {
    public String realmGet$keyWord();
    public void realmSet$keyWord(String value);
}
