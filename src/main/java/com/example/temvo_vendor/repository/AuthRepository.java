package com.example.temvo_vendor.repository;

import android.content.Context;

import com.example.temvo_vendor.network.ApiClient;
import com.example.temvo_vendor.network.models.LoginRequest;
import com.example.temvo_vendor.network.models.LoginResponse;
import com.example.temvo_vendor.network.models.User;
import com.example.temvo_vendor.utils.ErrorHandler;
import com.example.temvo_vendor.utils.PreferencesManager;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Repository class for handling authentication operations.
 * Implements the Repository pattern to abstract data sources and provide
 * a clean API for the ViewModel layer.
 */
public class AuthRepository {
    private final ApiClient apiClient;
    private final PreferencesManager preferencesManager;
    private final Context context;
    
    public AuthRepository(PreferencesManager preferencesManager, Context context) {
        this.preferencesManager = preferencesManager;
        this.context = context;
        this.apiClient = ApiClient.getInstance(context);
    }
    
    /**
     * Authenticate vendor with username and password.
     * The network call runs on a background thread.
     * 
     * @param username Vendor username
     * @param password Vendor password
     * @return future completed with the LoginResponse, or completed exceptionally if login fails
     */
    public CompletableFuture<LoginResponse> login(String username, String password) {
        // Each call starts its own thread and returns at once. Dependent stages added without an
        // executor may run on that worker thread, so UI work must be posted back to the main
        // thread.
        CompletableFuture<LoginResponse> future = new CompletableFuture<>();
        
        // Run network call in background thread to avoid NetworkOnMainThreadException
        new Thread(() -> {
            try {
                LoginRequest loginRequest = new LoginRequest(username, password);
                
                // Make API call using execute() instead of enqueue() to run on background thread
                Call<LoginResponse> call = apiClient.getApiService().login(loginRequest);
                // This blocks the worker thread until the response arrives or an IOException is
                // thrown.
                Response<LoginResponse> response = call.execute();
                
                // Success needs both a 2xx code and a non-null body. A 2xx with an empty body goes
                // to the failure branch.
                if (response.isSuccessful() && response.body() != null) {
                    LoginResponse loginResponse = response.body();
                    
                    // Save login data to preferences
                    preferencesManager.saveLoginResponse(loginResponse);
                    
                    future.complete(loginResponse);
                } else {
                    // Extract specific error message from response
                    String errorMessage = "Login failed. Please check your credentials and try again.";
                    
                    // Try to get more specific error message from response body
                    if (response.body() != null) {
                        LoginResponse errorResponse = response.body();
                        if (errorResponse.getMessage() != null && !errorResponse.getMessage().isEmpty()) {
                            errorMessage = errorResponse.getMessage();
                        }
                    } else if (response.errorBody() != null) {
                        try {
                            // string() consumes the error body, so it can be read only once.
                            String errorBody = response.errorBody().string();
                            // Simple text matching on the error body
                            if (errorBody.contains("message")) {
                                if (errorBody.contains("Invalid credentials") || errorBody.contains("invalid credentials")) {
                                    errorMessage = "Invalid username or password. Please try again.";
                                } else if (errorBody.contains("User not found") || errorBody.contains("user not found")) {
                                    errorMessage = "User not found. Please check your username and try again.";
                                } else if (errorBody.contains("Account locked") || errorBody.contains("account locked")) {
                                    errorMessage = "Your account has been locked. Please contact support.";
                                }
                            }
                        } catch (Exception e) {
                            // If we can't read error body, use default message
                        }
                    }
                    
                    // For HTTP status codes, provide user-friendly messages
                    String userFriendlyMessage = errorMessage;
                    // For 401, 403, 404 and 500 the status code overrides any text-derived
                    // message. For example, a 404 whose body says "Account locked" still reports
                    // user not found.
                    switch (response.code()) {
                        case 401:
                            userFriendlyMessage = "Invalid username or password. Please try again.";
                            break;
                        case 403:
                            userFriendlyMessage = "Access denied. Please contact your administrator.";
                            break;
                        case 404:
                            userFriendlyMessage = "User not found. Please check your username and try again.";
                            break;
                        case 500:
                            userFriendlyMessage = "Server error. Please try again later.";
                            break;
                        default:
                            // Keep the specific message we extracted or the default
                            userFriendlyMessage = errorMessage;
                            break;
                    }
                    
                    // Every failure from this branch is prefixed with "Login failed: ".
                    future.completeExceptionally(new Exception("Login failed: " + userFriendlyMessage));
                }
            } catch (IOException e) {
                // Network or IO errors
                String friendlyMessage = ErrorHandler.getNetworkErrorMessage(e, 
                    "Network error. Please check your connection.");
                future.completeExceptionally(new Exception("Login failed: " + friendlyMessage));
            } catch (Exception e) {
                // Handle errors whose message mentions NetworkOnMainThreadException
                if (e.getMessage() != null && e.getMessage().contains("NetworkOnMainThreadException")) {
                    future.completeExceptionally(new Exception("Login failed: Network error. Please try again."));
                } else {
                    // Unlike the other branches, the prefix goes into the fallback passed to
                    // ErrorHandler instead of being added around its result.
                    String friendlyMessage = ErrorHandler.getNetworkErrorMessage(e, 
                        "Login failed: " + e.getMessage());
                    future.completeExceptionally(new Exception(friendlyMessage));
                }
            }
        }).start();
        
        // The future returned here is usually still pending while the network call runs.
        return future;
    }
    
    /**
     * Get stored user data from preferences.
     * 
     * @return User object with stored data
     */
    public User getUserData() {
        return preferencesManager.getUserData();
    }
    
    /**
     * Get access token for API authentication.
     * 
     * @return Access token
     */
    public String getAccessToken() {
        return preferencesManager.getAccessToken();
    }
    
    /**
     * Check if this is the first time login.
     * 
     * @return true if first time login
     */
    public boolean isFirstTimeLogin() {
        return preferencesManager.isFirstTimeLogin();
    }
    
    /**
     * Logout by clearing all stored user data.
     */
    public void logout() {
        // This clears only local preferences. No server call is made.
        preferencesManager.clearUserData();
    }
}
