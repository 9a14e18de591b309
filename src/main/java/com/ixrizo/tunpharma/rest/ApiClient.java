package com.ixrizo.tunpharma.rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The back end's address: the system property "tunpharma.api.url" where it is set, else the
     * placeholder host.
     */
    public static final String BASE_URL = System.getProperty("tunpharma.api.url", "http://www.drugstore-finder.example/api/");
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
