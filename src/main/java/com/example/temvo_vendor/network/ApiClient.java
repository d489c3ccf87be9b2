/*
 * Process-wide Retrofit client for the vendor backend. getInstance builds one instance lazily from
 * the application context; the constructor reads ApiConfig once for base URL, timeouts and log
 * level, chains a logging and a session interceptor into OkHttp, and creates the ApiService proxy.
 * Callers take getApiService, pick an endpoint method and execute or enqueue the returned Call,
 * supplying the Authorization and POS key header values themselves where a method asks for them.
 * Every endpoint path is relative, so it resolves under the configured base URL.
 */
package com.example.temvo_vendor.network;

import android.content.Context;

import com.example.temvo_vendor.network.models.BalanceResponse;
import com.example.temvo_vendor.network.models.ChangePasswordRequest;
import com.example.temvo_vendor.network.models.ChangePasswordResponse;
import com.example.temvo_vendor.network.models.ForgotPasswordResetRequest;
import com.example.temvo_vendor.network.models.ForgotPasswordResetResponse;
import com.example.temvo_vendor.network.models.ForgotPasswordVerifyOtpResponse;
import com.example.temvo_vendor.network.models.LoginRequest;
import com.example.temvo_vendor.network.models.LoginResponse;
import com.example.temvo_vendor.network.models.PurchaseRequest;
import com.example.temvo_vendor.network.models.PurchaseResponse;
import com.example.temvo_vendor.network.models.SelfFundingRequest;
import com.example.temvo_vendor.network.models.SelfFundingResponse;
import com.example.temvo_vendor.network.models.SendOtpRequest;
import com.example.temvo_vendor.network.models.SendOtpResponse;
import com.example.temvo_vendor.network.models.SetPinRequest;
import com.example.temvo_vendor.network.models.SetPinResponse;
import com.example.temvo_vendor.network.models.StudentsResponse;
import com.example.temvo_vendor.network.models.TermsResponse;
import com.example.temvo_vendor.network.models.TransactionStatusResponse;
import com.example.temvo_vendor.network.models.TransactionsResponse;
import com.example.temvo_vendor.network.models.TransferRequest;
import com.example.temvo_vendor.network.models.TransferResponse;
import com.example.temvo_vendor.network.models.UnassignedWristbandsResponse;
import com.example.temvo_vendor.network.models.VerifyOtpRequest;
import com.example.temvo_vendor.network.models.VerifyOtpResponse;
import com.example.temvo_vendor.network.models.VersionCheckResponse;
import com.example.temvo_vendor.network.models.WalletTransactionResponse;
import com.example.temvo_vendor.network.models.WithdrawalRequest;
import com.example.temvo_vendor.network.models.WithdrawalResponse;
import com.example.temvo_vendor.network.models.WristbandRegistrationRequest;
import com.example.temvo_vendor.network.models.WristbandRegistrationResponse;
import com.example.temvo_vendor.network.models.WristbandScanRequest;
import com.example.temvo_vendor.network.models.WristbandScanResponse;
import com.example.temvo_vendor.network.models.WristbandTransactionRequest;
import com.example.temvo_vendor.network.models.WristbandTransactionResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ApiClient {

    /**
     * volatile makes a fully built instance visible to other threads before they skip the lock in
     * getInstance.
     */
    private static volatile ApiClient instance;
    private final Retrofit retrofit;
    private final OkHttpClient okHttpClient;
    private final ApiService apiService;
    /**
     * Always the application context, because getInstance passes getApplicationContext; keeping it
     * for the life of the process therefore holds no activity.
     */
    private final Context context;

    private ApiClient(Context context) {
        this.context = context;

        // Setup logging interceptor
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Read only here, so calling ApiConfig.setDevelopmentMode after the first getInstance
        // changes neither logging, base URL nor timeouts of this client.
        if (ApiConfig.isDebugLoggingEnabled()) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        // Keep credentials out of the logs
        loggingInterceptor.redactHeader("Authorization");
        // OkHttp matches redacted header names case-insensitively, so either spelling of these
        // headers is masked.
        loggingInterceptor.redactHeader("X-POS-API-KEY");

        // Setup session interceptor
        SessionInterceptor sessionInterceptor = new SessionInterceptor(context);

        // Build OkHttpClient
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(sessionInterceptor)
                .connectTimeout(ApiConfig.getTimeout(), TimeUnit.SECONDS)
                .readTimeout(ApiConfig.getTimeout(), TimeUnit.SECONDS)
                .writeTimeout(ApiConfig.getTimeout(), TimeUnit.SECONDS)
                .build();

        // Build Retrofit
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Create API service
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Double-checked locking: the first check skips the lock once an instance exists, and the
     * second, inside the lock, stops two threads that both saw null from each building a client.
     * The context from the first call wins; later contexts are ignored.
     */
    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Exposes the shared Retrofit, so other service interfaces can be created against the same
     * OkHttp client and base URL.
     */
    public static Retrofit getClient(Context context) {
        return getInstance(context).retrofit;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public interface ApiService {

        // Authentication endpoints
        @POST("api/v1/auth/login")
        Call<LoginResponse> login(@Body LoginRequest loginRequest);

        /**
         * Shares SendOtpRequest and SendOtpResponse with the forgot-password send-otp call below.
         */
        @POST("api/v1/auth/send-otp")
        Call<SendOtpResponse> sendOtp(@Body SendOtpRequest sendOtpRequest);

        @POST("api/v1/auth/verify-otp")
        Call<VerifyOtpResponse> verifyOtp(@Body VerifyOtpRequest verifyOtpRequest);

        /**
         * Unlike the sign-in and OTP calls above, terms takes a bearer token header.
         */
        @GET("api/v1/terms")
        Call<TermsResponse> getTermsOfService(@Header("Authorization") String token);

        // Forgot Password endpoints
        @POST("api/v1/auth/forgot-password/send-otp")
        Call<SendOtpResponse> forgotPasswordSendOtp(@Body SendOtpRequest sendOtpRequest);

        /**
         * Sends the same VerifyOtpRequest as the sign-in verify-otp call but parses a dedicated
         * response type.
         */
        @POST("api/v1/auth/forgot-password/verify-otp")
        Call<ForgotPasswordVerifyOtpResponse> forgotPasswordVerifyOtp(@Body VerifyOtpRequest verifyOtpRequest);

        @POST("api/v1/auth/forgot-password/reset-password")
        Call<ForgotPasswordResetResponse> forgotPasswordResetPassword(@Body ForgotPasswordResetRequest resetPasswordRequest);

        // Version Check endpoint
        @GET("api/v1/versions/pos/current")
        Call<VersionCheckResponse> checkVersion(@Header("X-POS-API-KEY") String posApiKey, @Header("Authorization") String token);

        // Wallet transaction endpoint
        @GET("api/v1/wallets/{userId}/transactions")
        Call<TransactionsResponse> getWalletTransactions(
                @Path("userId") long userId,
                @Query("from") String from,
                @Query("to") String to,
                @Header("Authorization") String token
        );

        // Wallet balance endpoint
        @GET("api/v1/wallets/{userId}/balance")
        Call<BalanceResponse> getWalletBalance(
                @Path("userId") long userId,
                @Header("Authorization") String token
        );

        // Set PIN endpoint
        @POST("api/v1/wallets/{userId}/set-pin")
        Call<SetPinResponse> setPin(
                @Path("userId") long userId,
                @Header("Authorization") String token,
                @Body SetPinRequest setPinRequest
        );

        @POST("api/v1/users/change-password")
        Call<ChangePasswordResponse> changePassword(
                @Header("Authorization") String token,
                @Body ChangePasswordRequest changePasswordRequest
        );


        /**
         * Like set-pin, withdraw and fund, this takes the user ID as a long path segment plus the
         * token header and a JSON body.
         */
        @POST("api/v1/wallets/{userId}/transfer")
        Call<TransferResponse> transferFunds(
                @Path("userId") long userId,
                @Header("Authorization") String token,
                @Body TransferRequest transferRequest
        );

        @POST("api/v1/wallets/{userId}/withdraw")
        Call<WithdrawalResponse> withdrawFromWallet(
                @Path("userId") long userId,
                @Header("Authorization") String token,
                @Body WithdrawalRequest withdrawalRequest
        );

        /**
         * Two path placeholders; Retrofit URL-encodes the transaction reference before
         * substituting it.
         */
        @GET("api/v1/wallets/{userId}/transactions/{transactionReference}/status")
        Call<TransactionStatusResponse> getTransactionStatus(
                @Path("userId") long userId,
                @Path("transactionReference") String transactionReference,
                @Header("Authorization") String token
        );

        @POST("api/v1/wallets/{userId}/fund")
        Call<SelfFundingResponse> selfFundWallet(
                @Path("userId") long userId,
                @Header("Authorization") String token,
                @Body SelfFundingRequest selfFundingRequest
        );

        /**
         * Parameters come as body, POS key, token; the header names, not their positions, decide
         * where each value goes.
         */
        @POST("api/v1/pos-operation/wristband/scan")
        Call<WristbandScanResponse> scanWristband(
                @Body WristbandScanRequest scanRequest,
                @Header("X-POS-API-KEY") String posApiKey,
                @Header("Authorization") String token
        );

        /**
         * Sends and receives the Purchase model types on the student-withdraw path.
         */
        @POST("api/v1/pos-operation/wallet/student-withdraw")
        Call<PurchaseResponse> studentWithdraw(
                @Header("Authorization") String token,
                @Body PurchaseRequest purchaseRequest
        );

        @POST("api/v1/pos-operation/wristband/transaction")
        Call<WristbandTransactionResponse> processWristbandTransaction(
                @Header("Authorization") String token,
                @Body WristbandTransactionRequest transactionRequest
        );

        // Paginated Wallet Transactions endpoint
        @GET("api/v1/wallets/{userId}/transactions")
        Call<WalletTransactionResponse> getWalletTransactions(
                @Path("userId") long userId,
                @Query("page") int page,
                @Query("size") int size,
                @Query("from") String from,
                @Query("to") String to,
                @Query("search") String search,
                @Query("type") String type,
                @Header("Authorization") String token
        );

        // Wristband Registration endpoint
        @POST("api/v1/wristbands")
        Call<WristbandRegistrationResponse> registerWristband(
                @Header("Authorization") String token,
                @Body WristbandRegistrationRequest registrationRequest
        );
        
        // Unassigned Wristbands endpoint
        @GET("api/v1/wristbands/unassigned")
        Call<UnassignedWristbandsResponse> getUnassignedWristbands(
                @Query("page") int page,
                @Query("size") int size,
                @Header("Authorization") String token
        );

        // Students endpoint
        @GET("api/v1/students/school/{schoolId}")
        Call<StudentsResponse> getStudents(
                @Path("schoolId") long schoolId,
                @Header("Authorization") String token
        );
    }
}
