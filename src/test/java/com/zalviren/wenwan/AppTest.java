package com.zalviren.wenwan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;
import backend.ChatServer;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.mine.bean.UserInfoBean;
import com.zjw.base.config.BasicConfig;
import com.zjw.base.net.NetworkManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Base of the app's tests: a fresh backend stand-in and live-room chat server on loopback for each
 * test, with BasicConfig pointed at them, and waits that run the main looper until the app has had
 * its answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer backend;
    protected ChatServer chat;

    @Before
    public void startBackend() throws ReflectiveOperationException {
        // ButterKnife turns clicks back on through the main looper: a test that ended right after
        // a click left them off for the tests after it.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // A fresh default EventBus: screens of earlier tests stay subscribed to the old one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        backend = BackendServer.start();
        BasicConfig.INSTANCE.setBaseUrl(backend.baseUrl());
        BasicConfig.INSTANCE.setLiveUrl(backend.liveUrl());
        chat = ChatServer.start(0);
        BasicConfig.INSTANCE.setChatUrl(chat.url());
    }

    @After
    public void stopBackend() throws InterruptedException {
        backend.stop();
        chat.stop(1000);
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * Runs the main looper until every request that NetworkManager sent has been answered and its
     * answer handled, including requests that the answers sent in turn.
     */
    public static void waitForAnswers() throws ReflectiveOperationException {
        Field client = NetworkManager.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(NetworkManager.INSTANCE)).dispatcher();
        do {
            waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
    }

    /** Signs the seeded member in as the app does after a login: key and profile stored. */
    protected JsonObject loginAs(String memberId) {
        JsonObject member = backend.store.find("members", "member_id", memberId);
        member.addProperty("key", "key-" + memberId);
        UserHelper.saveUserKey("key-" + memberId);
        UserHelper.saveUserInfo(new Gson().fromJson(member, UserInfoBean.class));
        return member;
    }
}
