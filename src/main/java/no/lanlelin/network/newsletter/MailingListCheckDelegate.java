/*
 * Callbacks for a mailing-list registration check and its register dialog.
 */
package no.lanlelin.network.newsletter;

public interface MailingListCheckDelegate {
	public void isUserRegisteredCallback(Boolean isUserRegistered);
	public void errorIsUserRegisteredCallback(Exception error);
	public void userRegisterDialogClosed();
}
