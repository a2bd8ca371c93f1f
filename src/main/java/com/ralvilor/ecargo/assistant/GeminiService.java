/*
 * Declares the single chat request: a form-encoded POST of api_token and message to a path
 * relative to the Retrofit base URL, parsed into AiResponse.
 */
package com.ralvilor.ecargo.assistant;

import com.ralvilor.ecargo.data.model.AiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GeminiService {
    @FormUrlEncoded
    @POST("api/assistant/chat_engine.php") // Endpoint API
    Call<AiResponse> chatWithGemini(
            @Field("api_token") String token,
            @Field("message") String message
    );
}
