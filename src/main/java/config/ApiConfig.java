package config;

/**
 * Where the app-details server lives. The address comes from the "api.base.url" system setting
 * (a test run points it at a server on this machine); without it, a server on this machine is
 * assumed. Retrofit needs the value to end in "/".
 */
public class ApiConfig {
    public static final String BASE_URL_SETTING = "api.base.url";

    public static String baseUrl = System.getProperty(BASE_URL_SETTING, "http://127.0.0.1:8080/");

    private ApiConfig() {
    }
}
