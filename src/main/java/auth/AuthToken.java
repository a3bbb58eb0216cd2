/*
 * Builds a token holder from a string with a "gauth|" prefix: parse passes the rest to MapParser
 * and reads its token and auth entries.
 */
package auth;

import java.io.IOException;
import java.util.Map;

public class AuthToken {
    private final String token;
    private final Map auth;

    public AuthToken(String token, Map auth) {
        this.token = token;
        this.auth = auth;
    }

    public static AuthToken parse(String value) {
        // Input without the prefix yields null rather than an exception.
        if(!value.startsWith("gauth|")) return null;

        // Six is the prefix length, so "gauth|x" gives the payload "x".
        String payload = value.substring(6);
        try {
            Map m = MapParser.parse(payload);
            String token = (String) m.get("token");
            Map auth = (Map) m.get("auth");
            return new AuthToken(token, auth);
        } catch (IOException e) {
            throw new RuntimeException("Failed to parse gauth token", e);
        }
    }


    public Map getAuth() {
        return auth;
    }

    public String getToken() {
        return token;
    }
}
