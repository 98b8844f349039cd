package com.dalvovel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;

import java.util.HashSet;
import java.util.Set;

/** The buy and sell tests: each leaves the server's posts as it found them (the server lives for all tests). */
public abstract class BuySellBase extends AppTest {

    private final Set<String> posts = new HashSet<>();

    @Before
    public void notePosts() {
        Flow.server().store().list("sellPosts").forEach(p -> posts.add(p.getAsJsonObject().get("sellId").getAsString()));
    }

    @After
    public void removeNewPosts() {
        JsonArray all = Flow.server().store().list("sellPosts");
        synchronized (Flow.server().store()) {
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonElement p = all.get(i);
                if (!posts.contains(p.getAsJsonObject().get("sellId").getAsString())) {
                    all.remove(i);
                }
            }
        }
    }
}
