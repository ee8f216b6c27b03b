// Stand-in for the Zendesk Support SDK (not served): feedback requests are appended to a local file in the app's files dir; never a network call.
package zendesk.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;

/**
 * createRequest in this stub ignores every CreateRequest field except subject, description and
 * tags, so custom fields and attachments are not kept. The stored request gets a random UUID as
 * its id, where the SDK's id comes from the Zendesk server. A failed write reaches the callback as
 * an ErrorResponseAdapter built from the exception message alone.
 */
public enum Support {
    INSTANCE;

    /** One JSON object a line, in the app's files dir. */
    public static final String REQUESTS_FILE = "zendesk_requests.jsonl";

    private Zendesk zendesk;
    private ProviderStore providerStore;

    public void init(Zendesk zendesk) {
        this.zendesk = zendesk;
        this.providerStore = zendesk.isInitialized() ? new LocalProviderStore() : null;
    }

    public boolean isInitialized() {
        return providerStore != null;
    }

    /** Null until init is called with an initialised Zendesk, as in the SDK. */
    public ProviderStore provider() {
        return providerStore;
    }

    private final class LocalProviderStore implements ProviderStore {
        private final RequestProvider requestProvider = new LocalRequestProvider();

        @Override
        public RequestProvider requestProvider() {
            return requestProvider;
        }
    }

    private final class LocalRequestProvider implements RequestProvider {
        @Override
        public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
            Context context = zendesk.getContext();
            List<String> tags = request.getTags() == null ? new ArrayList<>() : new ArrayList<>(request.getTags());
            Request stored = new Request(UUID.randomUUID().toString(), request.getSubject(), request.getDescription(), tags, new Date());
            String failure = null;
            try {
                JSONObject line = new JSONObject();
                line.put("id", stored.getId());
                line.put("subject", stored.getSubject());
                line.put("description", stored.getDescription());
                line.put("tags", new JSONArray(tags));
                line.put("createdAt", stored.getCreatedAt().getTime());
                Identity identity = zendesk.getIdentity();
                if (identity instanceof AnonymousIdentity) {
                    line.put("email", ((AnonymousIdentity) identity).getEmail());
                }
                File file = new File(context.getFilesDir(), REQUESTS_FILE);
                try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                    writer.write(line.toString());
                    writer.write('\n');
                }
            } catch (IOException | JSONException e) {
                failure = "Could not store the request: " + e.getMessage();
            }
            if (callback == null) {
                return;
            }
            // The SDK answers on the main thread after createRequest has returned.
            final String error = failure;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (error == null) {
                    callback.onSuccess(stored);
                } else {
                    callback.onError(new ErrorResponseAdapter(error));
                }
            });
        }
    }
}
