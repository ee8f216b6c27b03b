// Stand-in for the Zendesk SDK's error response (the Zendesk SDK is not served).
package com.zendesk.service;

public interface ErrorResponse {
    boolean isNetworkError();

    String getReason();

    int getStatus();
}
