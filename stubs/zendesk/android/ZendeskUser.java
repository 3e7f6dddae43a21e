/* Stand-in for the Zendesk SDK's signed-in user (no Zendesk account exists here, so its ids are empty). */
package zendesk.android;

public final class ZendeskUser {
    private final String id;
    private final String externalId;

    public ZendeskUser(String id, String externalId) {
        this.id = id;
        this.externalId = externalId;
    }

    public String getId() {
        return id;
    }

    public String getExternalId() {
        return externalId;
    }
}
