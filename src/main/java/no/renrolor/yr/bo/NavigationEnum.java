/*
 * Navigation targets, each fixed to an index from 1 to 4 that index() returns.
 */
package no.renrolor.yr.bo;

public enum NavigationEnum {
	overview(1), 
	hourbyhour(2),
	longterm(3),
	map(4);
	 
	private int index;
	 
	private NavigationEnum(int index) {
		this.index = index;
	}
	 
	public int index() {
		return index;
	}
}
