package com.zjw.base.config;

/**
 * Server addresses. Each is a setting: a start or a test points them at its own servers before
 * the first request (Apis reads the base URL once, when it is first loaded).
 */
public enum BasicConfig {
    INSTANCE;

    /** Shop backend; ends in "/". The API is base + "mobile/index.php", the web pages base + "wap/tmpl/". */
    private String baseUrl = System.getProperty("wenwan.baseUrl", "https://wenwan.example/");
    /** Live ("SiSi") backend; ends in "/". */
    private String liveUrl = System.getProperty("wenwan.liveUrl", "https://live.example/");
    /** Live-room chat server; ends in "/". */
    private String chatUrl = System.getProperty("wenwan.chatUrl", "ws://meet.xpro.im:8080/xgate/websocket/");

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getChatUrl() {
        return chatUrl;
    }

    public void setChatUrl(String chatUrl) {
        this.chatUrl = chatUrl;
    }
}
