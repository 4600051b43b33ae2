/*
 * Keeps the SDK's process-wide state in static fields. initialize builds one Retrofit PaymentApi
 * for the given server and wires the repositories, the validator and both interactors around it,
 * while setAppStyle stores the style on its own. A second initialize replaces the services, so
 * references fetched earlier still point at the old ones. getGPayService hands back the same
 * instance as getCardPaymentService.
 */
package com.velvetec.ecomsdk;

import com.velvetec.ecomsdk.data.style.AppStyle;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.BillRepository;
import unnamed.BinGateway;
import unnamed.CardPaymentInteractor;
import unnamed.CommonUtils;
import unnamed.ErrorFactory;
import unnamed.ErrorMappingCallAdapterFactory;
import unnamed.PaymentAmountRepository;
import unnamed.PaymentApi;
import unnamed.PaymentRepository;
import unnamed.PaymentRequestValidator;
import unnamed.SaveCardInteractor;
import unnamed.SchedulerProvider;
import unnamed.ThreadProvider;
import unnamed.TokenPaymentUseCase;
import unnamed.VerificationRepository;

/**
 * The SDK's entry points. The calling app gives the payment server's address and whether Google
 * Pay runs in test mode through initialize, and its style through setAppStyle. The services are
 * null until initialize.
 */
public final class VelvetecSDK {
    /**
     * Null until setAppStyle; initialize does not touch it.
     */
    private static AppStyle appStyle;
    private static boolean googlePayTestMode;
    private static CardPaymentInteractor cardPaymentService;
    private static SaveCardInteractor saveCardService;

    private VelvetecSDK() {
    }

    /**
     * serverAddress is the payment server's base address, for example "https://pay.example/api/".
     */
    public static void initialize(String serverAddress, boolean googlePayTestMode) {
        VelvetecSDK.googlePayTestMode = googlePayTestMode;
        // Retrofit rejects a base URL whose path does not end in a slash, so one is added when
        // missing: an address ending in "api" becomes "api/". A null address throws a
        // NullPointerException here, after the test-mode flag has already changed.
        PaymentApi paymentApi = new Retrofit.Builder()
                .baseUrl(serverAddress.endsWith("/") ? serverAddress : serverAddress + "/")
                .addCallAdapterFactory(new ErrorMappingCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PaymentApi.class);
        ErrorFactory errorFactory = CommonUtils.getErrorFactory();
        SchedulerProvider schedulerProvider = new SchedulerProvider();
        ThreadProvider threadProvider = new ThreadProvider();
        // The three repositories share one PaymentApi. Each repository instance is handed both to
        // the token payment use case and to the save card interactor.
        BillRepository billRepository = new BillRepository(paymentApi);
        PaymentRepository paymentRepository = new PaymentRepository(paymentApi);
        VerificationRepository verificationRepository = new VerificationRepository(paymentApi);
        PaymentRequestValidator validator = new PaymentRequestValidator(schedulerProvider, threadProvider, errorFactory,
                new BinGateway(new PaymentAmountRepository(paymentApi, errorFactory)),
                new TokenPaymentUseCase(billRepository, paymentRepository, verificationRepository));
        // Both interactors get the same scheduler provider, thread provider and error factory.
        cardPaymentService = new CardPaymentInteractor(schedulerProvider, threadProvider, errorFactory, validator);
        saveCardService = new SaveCardInteractor(schedulerProvider, threadProvider, errorFactory, paymentRepository,
                billRepository, verificationRepository);
    }

    public static boolean isGooglePayTestMode() {
        return googlePayTestMode;
    }

    public static CardPaymentInteractor getCardPaymentService() {
        return cardPaymentService;
    }

    /**
     * The Google Pay payments go through the card payment service too.
     */
    public static CardPaymentInteractor getGPayService() {
        return cardPaymentService;
    }

    public static SaveCardInteractor getSaveCardService() {
        return saveCardService;
    }

    public static AppStyle getAppStyle() {
        return appStyle;
    }

    public static void setAppStyle(AppStyle style) {
        appStyle = style;
    }
}
