/*
 * Holds how data is to be presented: one load behavior plus texts for the loading, empty,
 * network-error and service-error states.
 */
package no.lanlelin.network.control;

public class DataPresentation {
	public enum DataPresentationBehavior {
		/**
		 * Each value carries a distinct bit (0, 1, 2, 4, 8) from getBit, so several can be
		 * combined in an int mask.
		 */
		DataPresentationBehaviorLoadNothing(0x0),
		DataPresentationBehaviorLoadFromServer(0x1),
		DataPresentationBehaviorLoadFromServerForced(0x2),
		DataPresentationBehaviorLoadFromCacheImmediate(0x4),
		DataPresentationBehaviorLoadFromCacheOnError(0x8);
		
		private final int bit;
		
		DataPresentationBehavior(int bit) {
			this.bit = bit;
		}
		
		private int bit() { return bit;}
		
		public int getBit()  { 
			return bit();
		}
	}
	
	/**
	 * presentation behavior
	 */
	public DataPresentationBehavior presentationBehavior;
    
	public String loadingText;
    public String emptyText;
    public String networkErrorText;
    public String serviceErrorText;
    
    public DataPresentation() {}
}
