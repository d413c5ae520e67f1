package unnamed;

public class ConfigStrings {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }

    // hands back what it is given
    public static String get(String value) {
        return value;
    }
}
