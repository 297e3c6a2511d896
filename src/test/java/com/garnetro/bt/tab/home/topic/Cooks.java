package com.garnetro.bt.tab.home.topic;

import com.garnetro.bt.Screens;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** What the community tests share: another cook's comment. */
public final class Cooks {
    private Cooks() {
    }

    /** Another user (周末大厨) comments on a work, as the app's comment call does. */
    public static void commentAs2(String produceNumber, String content) throws Exception {
        String token = Screens.user("phone", Screens.EMPLOYEE_PHONE).get("token").getAsString();
        Request request = new Request.Builder().url(Screens.backend().base() + "/app/api/v1/comment/save?token=" + token)
                .post(new FormBody.Builder().add("directoryNumber", produceNumber).add("content", content).add("type", "4").build()).build();
        new OkHttpClient().newCall(request).execute().close();
    }
}
