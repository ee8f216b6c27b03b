// Stand-in for the Zendesk SDK's core (the Zendesk SDK is not served): keeps the settings and identity; no network.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private Context context;
    private String zendeskUrl;
    private String applicationId;
    private String oauthClientId;
    private Identity identity;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.zendeskUrl = zendeskUrl;
        this.applicationId = applicationId;
        this.oauthClientId = oauthClientId;
    }

    public boolean isInitialized() {
        return context != null;
    }

    public Context getContext() {
        return context;
    }

    public String getZendeskUrl() {
        return zendeskUrl;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }
}
