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
     * Builds a new Retrofit and OkHttpClient on every call, with the token fixed inside the
     * interceptor, so a changed token needs a new service. Retrofit rejects a base URL that does
     * not end in "/".
     */
    public static ApiService createService(String token){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service-host.example/v1/Horoscope.svc/")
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

        httpClient.d(30, TimeUnit.SECONDS);
        httpClient.e(30, TimeUnit.SECONDS);
        httpClient.f(30, TimeUnit.SECONDS);
        httpClient.a(loggingInterceptor);
        // Adds the auth, version and culture headers when a token is present
        httpClient.b(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                // With a null or empty token the request goes out unchanged, without any of the
                // three headers.
                if(token != null &&  !token.isEmpty()) {

                    requestBuilder.a("Authorization", token);
                    requestBuilder.a("AppVersion","1.7");
                    requestBuilder.a("culture",getLocaleCulture());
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
