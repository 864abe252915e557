// Stand-in for the Pluto debug tool's network plugin: an OkHttp interceptor that passes every request
// through unchanged (nothing is recorded).
package com.pluto.plugins.network;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

public class PlutoInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
