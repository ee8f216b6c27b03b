/*
 * Callback that receives the parsed ManagedHashMap list once parsing ends.
 */
package no.lanlelin.network.backend.parser;

import java.util.List;

public interface ManagedHashMapDelegate
{
	void didFinishParsing(List<ManagedHashMap> maps);
}
