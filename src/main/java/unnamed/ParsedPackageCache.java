package unnamed;

public class ParsedPackageCache {

    // hands back what it is given
    public static String resolve(Object value) {
        return String.valueOf(value);
    }
}
