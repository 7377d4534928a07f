// Stand-in hospital server (not part of the app): the drug and test prices, triage and reports group.
package hospital;

import java.util.Map;

public final class PriceApi {
	private PriceApi() {
	}

	static void register(Map<String, Api> routes) {
	}
}
