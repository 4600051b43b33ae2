package com.velvetec.ecomsdk;

import com.velvetec.ecomsdk.data.style.AppStyle;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ErrorMappingCallAdapterFactory;
import unnamed.PaymentApi;

/**
 * The SDK's entry points. The calling app gives the payment server's address (and whether Google
 * Pay runs in test mode) through initialize, and its style through setAppStyle.
 */
public final class VelvetecSDK {
    private static AppStyle appStyle;
    private static PaymentApi paymentApi;

    private VelvetecSDK() {
    }

    /**
     * serverAddress is the payment server's base address, for example "https://pay.example/api/".
     */
    public static void initialize(String serverAddress) {
        paymentApi = new Retrofit.Builder()
                .baseUrl(serverAddress.endsWith("/") ? serverAddress : serverAddress + "/")
                .addCallAdapterFactory(new ErrorMappingCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PaymentApi.class);
    }

    public static PaymentApi getPaymentApi() {
        return paymentApi;
    }

    public static AppStyle getAppStyle() {
        return appStyle;
    }

    public static void setAppStyle(AppStyle style) {
        appStyle = style;
    }
}
