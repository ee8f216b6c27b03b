// Stand-in for the Zendesk SDK's callback (the Zendesk SDK is not served).
package com.zendesk.service;

public abstract class ZendeskCallback<E> {
    public abstract void onSuccess(E result);

    public abstract void onError(ErrorResponse errorResponse);
}
