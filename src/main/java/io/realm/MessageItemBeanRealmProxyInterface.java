/*
 * Declares accessor pairs for a message record: title, message, url and action strings, a read
 * flag, and integer push id and push time, each with a realmGet$ getter and matching realmSet$
 * setter.
 */
package io.realm;

public interface MessageItemBeanRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * The read flag is a primitive boolean, so unlike the string properties it can never hold
     * null.
     */
    public boolean realmGet$isRead();
    public void realmSet$isRead(boolean value);
    public int realmGet$push_id();
    public void realmSet$push_id(int value);
    public int realmGet$push_time();
    public void realmSet$push_time(int value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$action();
    public void realmSet$action(String value);
}
