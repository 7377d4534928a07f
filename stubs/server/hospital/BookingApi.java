// Stand-in hospital server (not part of the app): the doctors, booking, same-day registration and my-appointments group.
package hospital;

import java.util.Map;

public final class BookingApi {
	private BookingApi() {
	}

	static void register(Map<String, Api> routes) {
	}
}
