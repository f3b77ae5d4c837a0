/*
 * Wraps a Retrofit service for four server endpoints behind one lazily built instance. The client
 * gets its auth headers from RetrofitHelper, and Gson converts bodies with underscored field
 * names. Each public method takes the Retrofit result and sets its subscription and delivery
 * schedulers through AppSchedulers, so tests can swap both through the Rx plugin hooks.
 */
package com.mingle.twine.preferences;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.mingle.dateinasia.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.OnBoarding;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.net.RetrofitHelper;
import com.mingle.twine.utils.rx.AppSchedulers;

import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's server. Its address is the string tw_api_url, or the system property twine.api.url
 * when that is set. Each call runs in the background and answers on the main thread.
 */
public class TwineApi {
    /**
     * Built on the first getInstance call and kept for the life of the process.
     */
    private static TwineApi instance;

    private final Service service;

    private TwineApi(String baseUrl) {
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(RetrofitHelper.configure(new OkHttpClient.Builder()).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                .build()
                .create(Service.class);
    }

    /**
     * The address is read only once, on the first call, so setting twine.api.url afterwards has no
     * effect; Start and TestSupport therefore set it before any request. Synchronization stops two
     * threads from building two clients.
     */
    public static synchronized TwineApi getInstance() {
        if (instance == null) {
            instance = new TwineApi(System.getProperty("twine.api.url",
                    TwineApplication.getInstance().getString(R.string.tw_api_url)));
        }
        return instance;
    }

    public Single<OnBoarding> getOnBoarding(Map<String, Object> params) {
        return service.getOnBoarding(params).subscribeOn(AppSchedulers.background()).observeOn(AppSchedulers.main());
    }

    /**
     * loginType goes as the login_type query parameter, beside the map body.
     */
    public Single<User> register(Register register, int loginType) {
        return service.register(register.getParams(), loginType)
                .subscribeOn(AppSchedulers.background()).observeOn(AppSchedulers.main());
    }

    /**
     * The whole User object is the body, serialized with the underscore policy.
     */
    public Observable<User> updateUser(int id, User user) {
        return service.updateUser(id, user).subscribeOn(AppSchedulers.background()).observeOn(AppSchedulers.main());
    }

    public Completable updateInvitee(int id, Map<String, Object> params) {
        return service.updateInvitee(id, params).subscribeOn(AppSchedulers.background()).observeOn(AppSchedulers.main());
    }

    /**
     * Package-private; Retrofit builds its implementation in the constructor.
     */
    interface Service {
        @POST("onboarding")
        Single<OnBoarding> getOnBoarding(@Body Map<String, Object> params);

        @POST("users")
        Single<User> register(@Body Map<String, Object> params, @Query("login_type") int loginType);

        @PUT("users/{id}")
        Observable<User> updateUser(@Path("id") int id, @Body User user);

        @POST("users/{id}/invitee")
        Completable updateInvitee(@Path("id") int id, @Body Map<String, Object> params);
    }
}
