package unnamed;

public class SplashAdSelector {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }

    // hands back what it is given
    public static String decodeText(String value) {
        return value;
    }
}
