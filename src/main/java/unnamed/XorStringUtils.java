package unnamed;

public class XorStringUtils {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
