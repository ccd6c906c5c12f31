package com.telrozo.core.retrofit;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The news search of the feed host: the articles that match the words of a query.
 */
public interface NewsFindService {

    /**
     * The query comes URL-encoded already (NewsFindRepository encodes it), so Retrofit passes it
     * on as it is.
     */
    @GET("feeds/m/{country}/news-find/1/default/")
    Call<NewsFindResponse> findNewsItems(@Path("country") String countryCode, @Query(value = "q", encoded = true) String query);
}
