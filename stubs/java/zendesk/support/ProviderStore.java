// Stand-in for the Zendesk SDK's provider store (the Zendesk SDK is not served).
package zendesk.support;

public interface ProviderStore {
    RequestProvider requestProvider();
}
