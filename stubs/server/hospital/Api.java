// Stand-in hospital server (not part of the app): one endpoint of the server's api/UserApi/<Name> family.
package hospital;

import com.google.gson.JsonObject;

/**
 * One endpoint. {@code body} is the posted JSON object (empty for a GET or an empty body); its values
 * are strings or null as the app sends them (read them with {@link Json#str}). The handler runs while
 * holding the lock of {@code state}, and returns the reply object, never null.
 */
public interface Api {
	JsonObject call(JsonObject body, Hospital state);
}
