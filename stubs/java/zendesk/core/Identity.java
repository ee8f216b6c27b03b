// Stand-in for the Zendesk SDK's identity (the Zendesk SDK is not served).
package zendesk.core;

public interface Identity {
}
