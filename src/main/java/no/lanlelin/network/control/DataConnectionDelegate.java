package no.lanlelin.network.control;

public interface DataConnectionDelegate {
	/**
	 * Called just before start of action
	 */
	public void dataConnectionDidStart();
	
	/**
	 * Called once the data has been downloaded and parsed
	 */
    public void dataConnectionDidFinishParsingObject(Object object);
    
	/** 
	 * Called when error happened
	 */
    public void dataConnectionDidFailWithError(Exception e);
}
