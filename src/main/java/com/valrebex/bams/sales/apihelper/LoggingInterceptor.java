/*
 * An OkHttp interceptor that logs each request's URL and connection before passing it on down the
 * chain. When the response comes back it logs the elapsed time. Both lines go to the debug log
 * under the tag "TAG". The response is returned as received, so the interceptor only adds logging
 * around each call.
 */
package com.valrebex.bams.sales.apihelper;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();
            // chain.connection() prints as null when no connection is attached to the chain, as is
            // the case for application interceptors.
            String requestLog = String.format("Sending Request %s on %s",
                    request.url(),
                    chain.connection());
            // compareToIgnoreCase returns 0 only for a POST method, and then the logged text gets
            // an extra leading newline. Other methods log the same text without it.
            int typePO = request.method().compareToIgnoreCase("post");
            //For POST only - begin
            String requestText ="";
            if (typePO == 0){
                requestText = "\n"+requestLog;
            } else {
                requestText = requestLog;
            }
            //For POST only - end
            Log.d("TAG","request"+"\n"+requestText);

            // If proceed throws, the IOException passes straight to the caller and no response
            // line is logged.
            Response response = chain.proceed(request);

            long t2 = System.nanoTime();
            // Nanoseconds are divided by 1e6 to get milliseconds, so a 2,500,000 ns round trip
            // prints as 2.5ms.
            String responseLog = String.format("Received response for %s in %.1fms",
                    response.request().url(),
                    (t2 - t1) / 1e6d);

            Log.d("TAG","response"+"\n"+responseLog);

            return response;
        }
    }
