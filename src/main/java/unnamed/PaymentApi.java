package unnamed;

import com.google.gson.JsonObject;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The payment server's calls. Built by VelvetecSDK with ErrorMappingCallAdapterFactory and Gson.
 */
public interface PaymentApi {
    @POST("commission")
    Single<JsonObject> getCommission(@Body JsonObject body);

    @POST("bill")
    Single<JsonObject> createBill(@Body JsonObject body);

    @POST("pay")
    Single<PaymentResponse> pay(@Body JsonObject body);

    @POST("verify")
    Single<PaymentResponse> verify(@Body JsonObject body);
}
