package com.dalmenia.betdroid_lib.viewModel;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The backend's feedback call: the rate-the-app feedback ("text", "rating"). */
public interface FeedbackService {

    @POST("feedback")
    Call<ResponseBody> submitFeedback(@Body Map<String, Object> feedback);
}
