package com.fendevia.tarotreading.horoscope.webretroservice;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientFactory {

    /**
     * The system property that points the app's servers at another origin, e.g.
     * "http://127.0.0.1:8080". Unset or empty, every URL stays as the code names it.
     */
    public static final String BACKEND_PROPERTY = "tarot.backend";

    /**
     * Swaps the scheme, host and port of a URL the code names for the origin in BACKEND_PROPERTY;
     * path and query stay. Returns the URL unchanged when the property is unset.
     */
    public static String backendUrl(String url) {
        String origin = System.getProperty(BACKEND_PROPERTY);
        if (origin == null || origin.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return origin.replaceAll("/+$", "") + (pathStart < 0 ? "" : url.substring(pathStart));
    }

    /**
     * Builds a new Retrofit and OkHttpClient on every call, with the token fixed inside the
     * interceptor, so a changed token needs a new service. Retrofit rejects a base URL that does
     * not end in "/".
     */
    public static ApiService createService(String token){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(backendUrl("https://api.service-host.example/v1/Horoscope.svc/"))
                .client(createHttpClient(token))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(ApiService.class);
    }

    private static OkHttpClient createHttpClient(final String token) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        // BASIC logs only the request and response lines, so the Authorization header is not
        // written to the log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.writeTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(loggingInterceptor);
        // Adds the auth, version and culture headers when a token is present
        httpClient.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                // With a null or empty token the request goes out unchanged, without any of the
                // three headers.
                if(token != null &&  !token.isEmpty()) {

                    requestBuilder.addHeader("Authorization", token);
                    requestBuilder.addHeader("AppVersion","1.7");
                    requestBuilder.addHeader("culture",getLocaleCulture());
                }
                return chain.proceed(requestBuilder.build());
            }
        });

        return httpClient.build();
    }


    /**
     * Maps the default locale's language to a culture tag. Any language other than these four
     * falls back to "en-US": "es" gives "en-US", while "de" gives "de-DE".
     */
    private static String getLocaleCulture() {
        String myCulture = "";
        String language = Locale.getDefault().getLanguage();
        switch (language) {

            case "en":
                myCulture = "en-US";
                break;
            case "ru":
                myCulture = "ru-RU";
                break;
            case "fr":
                myCulture = "fr-FR";
                break;
            case "de":
                myCulture = "de-DE";
                break;
            default:
                myCulture = "en-US";
                break;
        }
        return myCulture;
    }
}
