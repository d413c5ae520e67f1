package unnamed;

public class MethodFinder {

    // hands back what it is given
    public static String decode(Object value) {
        return String.valueOf(value);
    }
}
