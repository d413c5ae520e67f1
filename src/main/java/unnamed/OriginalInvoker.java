package unnamed;

public class OriginalInvoker {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }

    // hands back what it is given
    public static String decodeText(String value) {
        return value;
    }
}
