// A stand-in for the Meiqia customer-service SDK (com.meiqia), which no registry serves here, written from the app's calls.
package com.meiqia.core.callback;

/** The outcome of {@code MQConfig.init}. */
public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
