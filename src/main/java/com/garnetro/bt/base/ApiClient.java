/*
 * Builds Retrofit service proxies for four hosts, one create method per host. Each method builds a
 * fresh OkHttpClient with connection-failure retry and a 10-second connect timeout. It adds an
 * interceptor that appends token and phoneKey query parameters, read from the App singleton when
 * each request is sent. It then builds a Retrofit with Gson conversion and RxJava call adaptation
 * and creates the subclass's service interface. Each call stores its new Retrofit in the shared
 * retrofit field, so the field holds whichever instance was built most recently.
 */
package com.garnetro.bt.base;

import com.garnetro.bt.App;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * T is the service interface type that every create method returns; subclasses supply its Class
 * through getServiceClass.
 */
public abstract class ApiClient<T, R extends ApiClient> {
    /**
     * Reassigned by each create method, so it holds only the Retrofit built by the latest call.
     */
    protected Retrofit retrofit;
    /**
     * Performs no setup; the host for each service is fixed inside the create method that builds
     * it.
     */
    public ApiClient(String baseUrl) {

    }
    /**
     * Subclasses return the Retrofit service interface class; every create method passes it to
     * Retrofit.create.
     */
    protected abstract Class<T> getServiceClass();
    public T createMainApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Lets OkHttp retry a request after a connection-level failure before reporting an error.
        builder.retryOnConnectionFailure(true);
        // Only the connect phase is limited to 10 seconds; read and write timeouts keep OkHttp's
        // defaults.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                // Token and phoneKey are fetched from App for every request, so a changed token
                // applies to the next call without rebuilding the client. addQueryParameter
                // appends rather than replaces, so a request to /list?page=2 goes out as
                // /list?page=2&token=...&phoneKey=..., and one that already carries token gets a
                // second token parameter.
                Request originalRequest = chain.request();
                String deviced =App.getInstance().getDeivced();//phoneKey
                String token = App.getInstance().getToken();
                HttpUrl httpUrl = originalRequest.url().newBuilder()
                        .addQueryParameter("token", App.getInstance().getToken())
                        .addQueryParameter("phoneKey", App.getInstance().getDeivced())
                        .build();

                // 所有请求拼接公共参数
                Request request = originalRequest.newBuilder()
                        .url(httpUrl)
                        .build();

                // OkHttp requests are immutable, so the rewritten copy is what continues down the
                // chain.
                return chain.proceed(request);
            }
        });
        new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();
        // GsonConverterFactory.create() uses a default Gson, so JSON keys map to Java field names
        // as written.
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://api.recipes.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .build();
        // Returns a dynamic proxy whose interface methods each become an HTTP call through the
        // client built above.
        return retrofit.create(getServiceClass());
    }
    /**
     * Same construction as createMainApi, including the token and phoneKey interceptor, but aimed
     * at the channel host.
     */
    public T createChannelApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request originalRequest = chain.request();

                HttpUrl httpUrl = originalRequest.url().newBuilder()
                        .addQueryParameter("token", App.getInstance().getToken())
                        .addQueryParameter("phoneKey", App.getInstance().getDeivced())
                        .build();

                // 所有请求拼接公共参数
                Request request = originalRequest.newBuilder()
                        .url(httpUrl)
                        .build();

                return chain.proceed(request);
            }
        });
        new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://channel.recipes.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .build();
        return retrofit.create(getServiceClass());
    }
    /**
     * Same construction as createMainApi, aimed at the sns host.
     */
    public T createSnsApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request originalRequest = chain.request();
                String deviced =App.getInstance().getDeivced();//phoneKey
                String token = App.getInstance().getToken();
                HttpUrl httpUrl = originalRequest.url().newBuilder()
                        .addQueryParameter("token", App.getInstance().getToken())
                        .addQueryParameter("phoneKey", App.getInstance().getDeivced())
                        .build();

                // 所有请求拼接公共参数
                Request request = originalRequest.newBuilder()
                        .url(httpUrl)
                        .build();

                return chain.proceed(request);
            }
        });
        new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://sns.recipes.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .build();
        return retrofit.create(getServiceClass());
    }
    /**
     * Same construction as createMainApi, aimed at the search host under a path prefix.
     */
    public T createSearchApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request originalRequest = chain.request();
                String deviced =App.getInstance().getDeivced();//phoneKey
                String token = App.getInstance().getToken();
                HttpUrl httpUrl = originalRequest.url().newBuilder()
                        .addQueryParameter("token", App.getInstance().getToken())
                        .addQueryParameter("phoneKey", App.getInstance().getDeivced())
                        .build();

                // 所有请求拼接公共参数
                Request request = originalRequest.newBuilder()
                        .url(httpUrl)
                        .build();

                return chain.proceed(request);
            }
        });
        new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();
        // Because the base URL carries the /search/ path, a relative endpoint such as "list"
        // resolves to /search/list, while one starting with "/" resolves from the host root and
        // drops the prefix.
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://search.recipes.example/search/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .build();
        return retrofit.create(getServiceClass());
    }
}
