// Stand-in for the Zendesk SDK's request provider (the Zendesk SDK is not served).
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

public interface RequestProvider {
    void createRequest(CreateRequest request, ZendeskCallback<Request> callback);
}
