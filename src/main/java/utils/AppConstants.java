package utils;

/**
 * Keys and values shared by the screens and the remote configuration task
 */
public final class AppConstants {
    public static final String FONT_SIZE_KEY = "font_size";
    public static final int FONT_SIZE_DEFAULT = 18;
    public static final int FONT_SIZE_MIN = 14;
    public static final int FONT_SIZE_MAX = 30;
    public static final int FONT_SIZE_STEP = 4;

    public static final String EXTRA_MODE = "mode";
    public static final int MODE_FROM_VERSES = 1;
    /** Chapter, juz or topic number opened by a list screen. */
    public static final String EXTRA_NUMBER = "number";
    public static final String AUDIO_FOLDER = "audio";

    /**
     * The config server and the geo lookup. The system property config.server points them at
     * another host; the default is the stand-in of stubs/server on this machine.
     */
    public static String CONFIG_SERVER = System.getProperty("config.server", "http://127.0.0.1:8080");
    public static String CONFIG_URL = CONFIG_SERVER + "/config";
    public static String CONFIG_URL_LEGACY = CONFIG_SERVER + "/config-legacy";
    public static String GEO_INFO_URL = CONFIG_SERVER + "/geo";
    public static final int CONFIG_TIMEOUT = 15000;

    public static final String COUNTRY_LIST_KEY = "country_list";
    public static final String SECONDARY_COUNTRY_LIST_KEY = "secondary_country_list";
    public static final String LIST_SEPARATOR = ",";
    public static final String COUNTRY_LIST_MATCH_KEY = "country_list_match";
    public static final String SECONDARY_COUNTRY_MATCH_KEY = "secondary_country_list_match";
    public static final String FALLBACK_TRANSLATION_KEY = "fallback_translation";
    public static final String FALLBACK_TRANSLATION_PREF = "fallback_translation";
    public static final int FALLBACK_TRANSLATION_DEFAULT = 1;
    public static final int FALLBACK_TRANSLATION_ALTERNATIVE = 2;
    public static final String AUDIO_RATE_LIMIT_KEY = "audio_rate_limit";
    public static final String AUDIO_RATE_LIMIT_PREF = "audio_rate_limit";
}
