package unnamed;

public class BundleHelper {

    // hands back what it is given
    public static String decode(Object value) {
        return String.valueOf(value);
    }
}
