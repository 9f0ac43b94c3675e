package com.telrotia.jinwanlicai.activity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the server stand-in whether a trade password is the user's, as the change request does. */
final class TradePasswordCheck {

    private TradePasswordCheck() {
    }

    static boolean isTradePassword(String origin, String token, String password) throws Exception {
        Request request = new Request.Builder().url(origin + "/rest/userSafePwdUpdate")
                .post(new FormBody.Builder().add("token", token).add("oldPassword", password).add("newPassword", password).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string().contains("\"R0001\"");
        }
    }
}
