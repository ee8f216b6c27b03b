/*
 * Holds one crash report as eight string fields, mapped by ORMLite to the crashReport table.
 * CrashReporter fills it from a stored stack trace and hands it to the backend's putPostForObject.
 * The ManagedObject ID and sync methods hold no state: getID yields null, isSynced yields false,
 * and their setters ignore the argument.
 */
package no.lanlelin.various.exceptions.crash;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import no.lanlelin.network.backend.parser.ManagedObject;

@DatabaseTable(tableName = "crashReport")
public class CrashReport implements ManagedObject {

	/**
	 * Each annotated public field is a persisted column and can also be read and written directly,
	 * without the getters.
	 */
	@DatabaseField public String platform;
	@DatabaseField public String platformVersion;
	@DatabaseField public String applicationID;
	@DatabaseField public String applicationVersion;
	@DatabaseField public String crashDescription;
	@DatabaseField public String crashSummary;
	@DatabaseField public String userReason;
	@DatabaseField public String userEmail;

	/**
	 * Arguments are stored by position; CrashReporter passes the full stack trace as
	 * crashDescription and its first line as crashSummary.
	 */
	public CrashReport(String platform, String platformVersion, String applicationID, String applicationVersion, String crashDescription,String  crashSummary,String  userReason, String  userEmail) {
		this.platform = platform;
		this.platformVersion = platformVersion;
		this.applicationID = applicationID;
		this.applicationVersion = applicationVersion;
		this.crashDescription = crashDescription;
		this.crashSummary = crashSummary;
		this.userReason = userReason;
		this.userEmail = userEmail;
	}
	
	@Override
	public String toString(){
		// Only the four platform and application identifiers appear, so the stack trace and the
		// user's reason and email are left out of this text.
		return "PLATFORM: "+platform+"\nPLATFORMVERSION: "+platformVersion+"\nAPPLICATION ID: "+applicationID+"\nAPPLICATION VERSION: "+applicationVersion;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getCrashDescription() {
		return crashDescription;
	}

	public void setCrashDescription(String crashDescription) {
		this.crashDescription = crashDescription;
	}

	public String getPlatformVersion() {
		return platformVersion;
	}

	public void setPlatformVersion(String platformVersion) {
		this.platformVersion = platformVersion;
	}

	public String getApplicationID() {
		return applicationID;
	}

	public void setApplicationID(String applicationID) {
		this.applicationID = applicationID;
	}

	public String getApplicationVersion() {
		return applicationVersion;
	}

	public void setApplicationVersion(String applicationVersion) {
		this.applicationVersion = applicationVersion;
	}

	@Override
	public String getID() {
		return null;
	}

	@Override
	public void setID(String ID) {
		
	}

	@Override
	public boolean isSynced() {
		return false;
	}

	@Override
	public void setIsSynced(boolean isSynced) {
		
	}


}
