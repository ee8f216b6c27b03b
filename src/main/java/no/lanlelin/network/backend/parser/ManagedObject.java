/*
 * A backend-stored object: a string ID, a synced flag, and the field names used for both.
 */
package no.lanlelin.network.backend.parser;

public interface ManagedObject
{
	public final static String idFieldName = "ID";
	public final static String syncedFieldName = "isSynced";
	public String getID();
	public void setID(String identifier);
    public boolean isSynced();
    public void setIsSynced(boolean isSynced);
}
