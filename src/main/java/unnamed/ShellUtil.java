package unnamed;

public class ShellUtil {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }

    // hands back what it is given
    public static String decodeXor(String value) {
        return value;
    }

    // hands back what it is given
    public static String decodeString(String value) {
        return value;
    }
}
