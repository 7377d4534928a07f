// Stand-in hospital server (not part of the app): the orders, payments, bills and fees group.
package hospital;

import java.util.Map;

public final class PayApi {
	private PayApi() {
	}

	static void register(Map<String, Api> routes) {
	}
}
