// Stand-in for the Zendesk SDK's stored-request model (the Zendesk SDK is not served).
package zendesk.support;

import java.util.Date;
import java.util.List;

/**
 * Unlike the SDK's Request, this stub carries no status or other server-side fields.
 */
public class Request {
    private final String id;
    private final String subject;
    private final String description;
    private final List<String> tags;
    private final Date createdAt;

    Request(String id, String subject, String description, List<String> tags, Date createdAt) {
        this.id = id;
        this.subject = subject;
        this.description = description;
        this.tags = tags;
        this.createdAt = createdAt;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getTags() {
        return tags;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
