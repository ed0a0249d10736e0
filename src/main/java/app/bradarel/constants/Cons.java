package app.bradarel.constants;

/**
 * Server addresses. HOST is the one setting: host and port of the plantation service, its image
 * files and the SMS gateway (this machine's stand-ins by default; -Dplantation.host overrides it).
 */
public class Cons {
    public static String HOST = System.getProperty("plantation.host", "127.0.0.1:8089");
    public static String serverUrl_new = "http://" + HOST + "/PlantationService.svc/";
    public static String IMAGE_URL = "http://" + HOST + "/PlantationImage/Department/";
}
