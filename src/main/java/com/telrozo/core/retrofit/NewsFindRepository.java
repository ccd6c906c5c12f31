/*
 * Runs news searches over HTTP with Retrofit and returns each result as LiveData. The single
 * repository instance keeps the latest call, so a new search cancels the one before it. A shared
 * Retrofit client is built on first use; it reads its base URL from resources and delivers
 * callbacks on one background thread, which is why results are posted rather than set.
 */
package com.telrozo.core.retrofit;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import com.telrozo.core.R;
import com.telrozo.core.data.NewsItem;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class NewsFindRepository {

    private Call<NewsFindResponse> call;

    /**
     * Built from the first context passed in; later calls reuse it whatever context they pass.
     */
    private static Retrofit retrofit;

    public static NewsFindRepository getInstance() {
        return SingletonHelper.INSTANCE;
    }

    private static class SingletonHelper {
        private static final NewsFindRepository INSTANCE = new NewsFindRepository();
    }

    public static Retrofit getRetrofitClient(Context ctx) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ctx.getString(R.string.base_url_string))
                    .addConverterFactory(LoganSquareConverterFactory.create())
                    .callbackExecutor(Executors.newSingleThreadExecutor())
                    .build();
        }
        return retrofit;
    }

    public LiveData<List<NewsItem>> loadNewsItems(Context context, String query) {
        Timber.d("@34 load news items " + query);
        // Cancelling the earlier request keeps its stale result from arriving after the newer
        // query; its onFailure sees isCanceled and posts nothing.
        if (call != null) {
            call.cancel();
        }

        // Each query gets a fresh LiveData, so observers of a cancelled query's LiveData never
        // receive a value.
        final MutableLiveData<List<NewsItem>> resultLiveData = new MutableLiveData<>();
        call = getRetrofitClient(context)
                .create(NewsFindService.class)
                .findNewsItems(context.getString(R.string.feed_country_code), URLEncoder.encode(query));

        call.enqueue(new Callback<NewsFindResponse>() {
            @Override
            public void onResponse(Call<NewsFindResponse> call, Response<NewsFindResponse> response) {
                NewsFindResponse newsResponse = response.body();
                // A response without a body posts null. A failed request that was not cancelled posts null too.
                resultLiveData.postValue(newsResponse != null ? newsResponse.getArticles() : null);
            }

            @Override
            public void onFailure(Call<NewsFindResponse> call, Throwable t) {
                Timber.d("@34 failure");
                if (!call.isCanceled()) {
                    resultLiveData.postValue(null);
                }
            }
        });

        return resultLiveData;
    }
}
