// Stand-in hospital server (not part of the app): the home tab, hospital, articles and departments group.
package hospital;

import java.util.Map;

public final class HomeApi {
	private HomeApi() {
	}

	static void register(Map<String, Api> routes) {
	}
}
