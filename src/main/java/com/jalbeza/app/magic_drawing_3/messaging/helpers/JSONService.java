/*
 * Retrofit API: getJson sends a GET to this path under the client's base URL and parses the reply
 * as a NewContentData list.
 */
package com.jalbeza.app.magic_drawing_3.messaging.helpers;

import com.jalbeza.app.magic_drawing_3.messaging.data.NewContentData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface JSONService {
    @GET("com.jalbeza.app.magic_drawing_3/")
    Call<List<NewContentData>> getJson();
}
