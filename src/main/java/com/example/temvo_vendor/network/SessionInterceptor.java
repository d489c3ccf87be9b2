package com.example.temvo_vendor.network;

import android.content.Context;

import com.example.temvo_vendor.utils.SessionManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Ends the session when the server answers 401 to a signed-in call; every response passes on
 * unchanged. A 401 to the login call itself is a wrong password, not an expired session.
 */
public class SessionInterceptor implements Interceptor {
    private final Context context;

    public SessionInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 401 && chain.request().header("Authorization") != null) {
            new SessionManager(context).handleSessionExpiration(true);
        }
        return response;
    }
}
